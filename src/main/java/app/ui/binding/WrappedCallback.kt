/*
 * A single class implements several listener and callback interfaces. The one target field holds
 * whatever object the current use needs, and each method that uses it casts it to the type it
 * expects: a Type, an AccountViewModel, a Boolean callback, a LogStore, a RequestInfo, a
 * CompletableFuture, an HttpConfig, a list of formats or a binding class. Nothing checks that
 * target matches the method being called, so a mismatch fails with a cast exception at call time.
 * The log methods are synchronized on the instance and open and close the database within each
 * call.
 */
package app.ui.binding

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.Editable
import app.http.DnsStrategy
import app.http.HttpConfig
import app.log.LogStore
import app.logger.Logger
import app.media.ByteReader
import app.media.MediaConstants
import app.record.LogRecord
import app.request.RequestInfo
import app.res.StatisticsManager
import app.util.AppUtils
import com.vellara.driver.util.agreementChecked
import com.vellara.driver.util.loginAccount
import com.vellara.driver.viewmodel.AccountViewModel
import java.lang.reflect.Type
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Optional
import java.util.concurrent.CompletableFuture
import okhttp3.ResponseBody

// action selects the binding handled in k()
class WrappedCallback(val action: Int) :
    androidx.databinding.h_2, Q.d_2, com.tencent.cloud.huiyansdkface.okhttp3.o_2,
    retrofit2.f_2, retrofit2.e_2, retrofit2.j_2, t0.i, u5.k_2 {
    /**
     * The secondary constructor sets this field. With the primary constructor it stays null, and
     * every cast to a non-null type then throws.
     */
    var target: Any? = null

    constructor(target: Any?, action: Int) : this(action) {
        this.target = target
    }

    override fun l(): Type {
        return this.target as Type
    }

    /**
     * On every text change, re-derives two values from the current phone, which may be null, and
     * emits them into passwordVisible and agreementChecked.
     */
    override fun afterTextChanged(s: Editable) {
        val accountViewModel = (this.target as AccountViewModel)
        val phone = accountViewModel.phone.value as String?
        val accountPassword = loginAccount(phone)
        accountViewModel.passwordVisible.tryEmit(accountPassword)

        val loginAgreementChecked = agreementChecked(phone)
        accountViewModel.agreementChecked.tryEmit(loginAgreementChecked)
    }

    /**
     * Unchecked cast: a target that is not a (Boolean) -> Unit fails only when invoked.
     */
    override fun b(value: Boolean) {
        (this.target as (Boolean) -> Unit).invoke(value)
    }

    @Synchronized
    fun insertLogs(logRecords: ArrayList<LogRecord?>) {
        // An empty batch returns before the database is opened.
        if (logRecords.size == 0) {
            return
        }

        var db: SQLiteDatabase? = null
        try {
            db = (this.target as LogStore).writableDatabase
            if (db != null) {
                // All rows in the batch are written inside one transaction.
                db.beginTransaction()
                for (i in logRecords.indices) {
                    val logRecord = logRecords[i]
                    // Null entries are skipped without ending the loop.
                    if (logRecord != null) {
                        val values = ContentValues()
                        values.put("eventId", logRecord.eventId)
                        values.put("priority", logRecord.priority)
                        values.put("content", logRecord.content)
                        values.put("time", logRecord.time)
                        values.put("_index", logRecord.index)
                        val ret = db.insert("log", "", values)
                        // SQLiteDatabase.insert returns -1 when the row was not inserted. The loop
                        // stops there, and rows inserted before it are still committed in the
                        // finally block.
                        if (ret == -1L) {
                            break
                        }
                        Logger.log(
                            "UTSqliteLogStore",
                            "[insert] ",
                            logRecord.index,
                            " isSuccess:",
                            true,
                            "ret",
                            ret
                        )
                    }
                }
            } else {
                Logger.log("UTSqliteLogStore", "db is null")
            }
        } catch (t: Throwable) {
            Logger.error("UTSqliteLogStore", "insert error", t)
            AppUtils.reportError(t)
        } finally {
            // setTransactionSuccessful runs in finally, so whatever was inserted before an
            // exception is committed. Each step swallows its own error so that endTransaction and
            // closeDatabase still run.
            if (db != null) {
                try {
                    db.setTransactionSuccessful()
                } catch (t: Throwable) {
                    // do nothing
                }

                try {
                    db.endTransaction()
                } catch (t: Throwable) {
                    // do nothing
                }
            }
            (this.target as LogStore).closeDatabase(db)
        }
    }

    override fun r(): Boolean {
        return true
    }

    @Synchronized
    fun getLogCount(): Int {
        val db = (this.target as LogStore).writableDatabase
        if (db != null) {
            var cursor: Cursor? = null
            try {
                cursor = db.rawQuery("SELECT count(*) FROM log", null)
                if (cursor != null) {
                    // count(*) always returns exactly one row, so moveToFirst lands on it.
                    // Returning inside try still runs finally, which closes the cursor and the
                    // database.
                    cursor.moveToFirst()
                    return cursor.getInt(0)
                }
            } catch (t: Throwable) {
                // the count stays 0
            } finally {
                closeQuietly(cursor)
                (this.target as LogStore).closeDatabase(db)
            }
        } else {
            Logger.log("UTSqliteLogStore", "db is null")
        }
        // Reached when the database is null or the query threw, so the result is 0 in both cases.
        return 0
    }

    override fun g(j: Long, j2: Long): Long {
        return -9223372036854775807L
    }

    override fun i(j: Long): RequestInfo {
        return this.target as RequestInfo
    }

    /**
     * Completes the target future with t.b when t.a reports success; otherwise completes it
     * exceptionally with a retrofit2.m_2 built from t.
     */
    override fun q(c_: retrofit2.c_2?, t: retrofit2.T<*>) {
        if (t.a.isSuccessful) (this.target as CompletableFuture<Any>).complete(t.b)
        else (this.target as CompletableFuture<*>).completeExceptionally(retrofit2.m_2(t))
    }

    /**
     * Completes a future of the same type y() creates exceptionally with the thrown error.
     */
    override fun j(c_: retrofit2.c_2?, th: Throwable) {
        (this.target as retrofit2.g_2<*>).completeExceptionally(th)
    }

    override fun s(): Long {
        return 0L
    }

    override fun w(j: Long): Long {
        return 1L
    }

    override fun e(j: Long, j2: Long): Long {
        return 0L
    }

    override fun a(j: Long): Long {
        return 0L
    }

    override fun m(j: Long, j2: Long): Long {
        return 0L
    }

    override fun x(j: Long, j2: Long): Long {
        return 1L
    }

    /**
     * Returns its second argument unchanged and ignores the first.
     */
    override fun c(i: Long, i2: Long): Long {
        return i2
    }

    override fun h(body: ResponseBody?): Any {
        // Wrapping in Optional turns a null result from the target's h into Optional.empty instead
        // of null.
        return Optional.ofNullable((this.target as retrofit2.j_2).h(body))
    }

    override fun y(z_: retrofit2.z_2): Any {
        // Builds the future around z_ and passes it to z_.c inside a ModuleDelegate with action 6,
        // then returns it to the caller.
        val completableFuture = retrofit2.g_2(z_)
        z_.c(ModuleDelegate(completableFuture, 6))
        return completableFuture
    }

    override fun lookup(hostname: String?): MutableList<InetAddress> {
        val dnsSwitch = this.target as HttpConfig
        if (hostname == null) {
            // A null hostname is rejected with the same exception type used for lookup failures.
            throw UnknownHostException("hostname == null")
        } else {
            return try {
                val allDns: MutableList<InetAddress> = Arrays.asList(*InetAddress.getAllByName(hostname))
                // Reordering happens only when a mode is set, that mode is not DNS_ORDER, and at
                // least one address came back; otherwise the system order is returned.
                if (dnsSwitch.dnsMode != null && dnsSwitch.dnsMode != DnsStrategy.DNS_ORDER && allDns.isNotEmpty()) {
                    val reorderAddresses = mutableListOf<InetAddress>()
                    val ipv4Addresses = mutableListOf<InetAddress>()
                    val ipv6Addresses = mutableListOf<InetAddress>()

                    // Example: [v6a, v4a, v6b, v4b] with IPV4_FIRST becomes [v4a, v4b, v6a, v6b],
                    // and with IPV6_FIRST becomes [v6a, v6b, v4a, v4b]. Order within each family
                    // is kept.
                    for (address in allDns) {
                        if (address is Inet4Address) {
                            ipv4Addresses.add(address)
                        } else {
                            ipv6Addresses.add(address)
                        }
                    }

                    if (dnsSwitch.dnsMode == DnsStrategy.IPV4_FIRST) {
                        reorderAddresses.addAll(ipv4Addresses)
                        reorderAddresses.addAll(ipv6Addresses)
                    } else if (dnsSwitch.dnsMode == DnsStrategy.IPV6_FIRST) {
                        reorderAddresses.addAll(ipv6Addresses)
                        reorderAddresses.addAll(ipv4Addresses)
                    } else {
                        // Any other mode returns a copy of the addresses in system order.
                        reorderAddresses.addAll(allDns)
                    }

                    reorderAddresses
                } else {
                    allDns
                }

            } catch (e: NullPointerException) {
                // A NullPointerException from getAllByName is rethrown as UnknownHostException
                // with the original as cause, so callers handle a single exception type.
                val unknownHostException =
                    UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                unknownHostException.initCause(e)
                throw unknownHostException
            }
        }
    }

    // Reads the caption service descriptors (tag 134) into CEA-608/708 formats
    fun parseClosedCaptions(info: StatisticsManager): List<Any?>? {
        val reader = ByteReader(info.data as ByteArray)
        // Starts from target, which may be null, and is replaced by a fresh list at each tag-134
        // descriptor. With several such descriptors, only the last one's list is returned.
        var formats = this.target as List<Any?>?
        while (reader.bytesLeft() > 0) {
            val descriptorTag = reader.readUnsignedByte()
            val descriptorLength = reader.readUnsignedByte()
            // nextPosition is taken from the two-byte tag/length header before the body is read,
            // so the setPosition call below always jumps to the next descriptor, however much of
            // the body was consumed.
            val nextPosition = reader.position + descriptorLength
            if (descriptorTag == 134) {
                val list = ArrayList<androidx.media3.common.n_2>()
                formats = list
                // Only the low 5 bits count, so a descriptor lists 0 to 31 entries.
                val count = reader.readUnsignedByte() and 31
                for (index in 0 until count) {
                    // Each entry consumes 6 bytes: 3 for language, one flags byte, one more byte
                    // read into flagsByte, and one skipped.
                    val language = reader.readString(3, StandardCharsets.UTF_8)
                    val flags = reader.readUnsignedByte()
                    // Example: flags 0x85 (133) sets bit 7, so CEA-708 is used with channel 133
                    // and 63 = 5. Flags 0x05 clears bit 7, giving CEA-608 on channel 1.
                    val isDigital = (flags and 128) != 0
                    val channel: Int
                    val mimeType: String
                    if (isDigital) {
                        channel = flags and 63
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        channel = 1
                    }
                    val flagsByte = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)

                    val initializationData: List<ByteArray>? = if (isDigital) {
                        // Bit 6 of flagsByte selects initialization data [1] or [0]; 608 entries
                        // get none.
                        val isEasyReader = (flagsByte.toInt() and 64) != 0
                        MediaConstants.BYTES
                        Collections.singletonList(if (isEasyReader) byteArrayOf(1) else byteArrayOf(0))
                    } else {
                        null
                    }

                    val builder = androidx.media3.common.m_2()
                    builder.m = androidx.media3.common.E_2.m(mimeType)
                    builder.d = language
                    builder.H = channel
                    builder.p = initializationData

                    list.add(androidx.media3.common.n_2(builder))
                }
            }
            reader.setPosition(nextPosition)
        }
        return formats
    }

    /**
     * Each branch reads one widget from its binding and writes the value into that binding's view
     * model, doing nothing when viewModel is null. Any action not listed, including 1, takes the
     * else branch.
     */
    override fun k() {
        when (action) {
            0 -> {
                (this.target as ChangePasswordBinding)
                    .let { binding ->
                        val accountPassword = com.bumptech.glide.d_2.j(binding.inputFirst)
                        binding.viewModel?.loginAccount?.value = accountPassword
                    }

            }

            2 -> {
                (this.target as CityFormBinding)
                    .let { binding ->
                        val teamId = com.bumptech.glide.d_2.j(binding.input)
                        binding.viewModel?.selectedTeamId?.value = teamId
                    }
            }

            3 -> {
                (this.target as ModelSettingBinding)
                    .let { binding ->
                        val enabled = binding.notifySwitch.isChecked
                        binding.viewModel?.rideSharingEnabled?.g(enabled)
                    }
            }

            4 -> {
                (this.target as FragmentLoginStepOneBinding)
                    .let { binding ->
                        val initialized = binding.agreementCheck.isChecked
                        binding.viewModel?.initialized = initialized
                    }
            }

            5 -> {
                (this.target as BaseMoneyDetailBinding)
                    .let { binding ->
                        val status = com.bumptech.glide.d_2.j(binding.titleText)
                        binding.viewModel?.statusFlow?.g(status)
                    }
            }

            else -> {
                (this.target as ServiceTimeItemBinding)
                    .let { binding ->
                        val activityTitle = com.bumptech.glide.d_2.j(binding.rightIcon)
                        binding.viewModel?.activityTitle?.g(activityTitle)
                    }
            }
        }
    }

    companion object {
        /**
         * Close errors are swallowed so that callers in finally blocks still go on to close the
         * database.
         */
        fun closeQuietly(cursor: Cursor?) {
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (t: Throwable) {
                    // do nothing
                }
            }
        }
    }
}
