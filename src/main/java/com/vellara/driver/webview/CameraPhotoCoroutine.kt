/*
 * Gets a fresh, empty photo target for the camera. Earlier temporary photos are deleted from the
 * external cache on the IO dispatcher, then a new timestamped file is named and a FileProvider URI
 * for it is stored in cameraImageUri. That URI is passed to fileChooserLauncher, whose result
 * later reads the same field.
 */
package com.vellara.driver.webview

import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes earlier temporary photos, creates a new photo file in the external cache
 * and starts the camera to fill it.
 */
internal suspend fun WebViewActivity.prepareCameraCapture() {
    // Only the deletion runs on Dispatchers.IO. The naming and the launch after it go back to the
    // caller's context.
    withContext(Dispatchers.IO) {
        val cacheDir = externalCacheDir
        if (cacheDir != null) {
            val files = cacheDir.listFiles()
            if (files != null) {
                for (file in files) {
                    val name = file.name
                    // The prefix matches case-sensitively, and the "temp_images_" names made below
                    // also match it, so each call removes the files left by earlier captures.
                    if (name.startsWith("temp_image", false)) {
                        file.delete()
                    }
                }
            }
        }
    }
    val externalCacheDir = this.externalCacheDir
    val format = Locale.getDefault(Locale.Category.FORMAT)
    // With this pattern the name changes once per second, for example
    // temp_images_<yyyyMMdd>_<HHmmss>.jpg.
    val fileName = "temp_images_" + SimpleDateFormat("yyyyMMdd_HHmmss", format).format(Date()) + ".jpg"
    val file = File(externalCacheDir, fileName)
    // The authority is the package name plus ".fileprovider", so a provider must be declared under
    // that name or getUriForFile throws.
    cameraImageUri = FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
    val cameraImageUri = this.cameraImageUri
    if (cameraImageUri != null) {
        fileChooserLauncher.launch(cameraImageUri)
    }
}
