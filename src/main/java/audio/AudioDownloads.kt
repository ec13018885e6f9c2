package audio

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import java.io.File

/**
 * The download cache of the voice prompts, set up once by VellaraDriverHelper.init under this
 * class's lock.
 */
object AudioDownloads {
    var databaseProvider: DatabaseProvider? = null
    lateinit var downloadDirectory: File
    var downloadCache: Cache? = null
    var sourceFactory: CacheDataSource.Factory? = null
    var initialized = false
}
