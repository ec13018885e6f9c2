/*
 * Gives one class many unrelated roles, chosen by the `kind` tag, with the single `value` field
 * holding the object each role works on. A constructor fixes `kind` and fills `value`, and
 * setRsaPublicKey and getInstance can replace `value` afterwards. Each interface or helper method
 * casts `value` to the type its role expects, so calling a method on a Holder built for another
 * role fails with ClassCastException. The roles cover content-info access, Glide data fetchers and
 * model loaders, RSA encryption, menu callbacks, verification frame and finish callbacks,
 * permission results, recursive view drawable reporting, ID3 tag peeking and a lazily built
 * singleton that carries the HTTP configuration.
 */
package app.wrapper

import B0.SwitchListener

import C.TaskRunnable

import D0.ValueListener

import D4.ReflectDataTask

import E0.AudioBuilderCompat

import E3.PermissionStringIds

import J0.ExtractorInput

import L2.AssetFetcherFactory
import L2.DataLoader
import L2.DriverManager
import L2.LoaderFactory
import L2.LoaderRegistry
import L2.UriDataLoader
import L2.UriFetcherFactory

import M2.AdapterLoader

import M4.SybeRoFragment
import M4.FrameListCallback
import M4.ReflectDataCallback

import N4.FinishListener

import R4.AppLogger

import T4.DurationUtil

import U3.EventReporter

import X0.TagDecoder

import X1.PermissionRequest2

import X3.EventReportLog

import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.media.AudioAttributes
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView

import androidx.appcompat.app.H_2
import androidx.appcompat.view.menu.g_2
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.p_2
import androidx.appcompat.view.menu.y_2
import androidx.appcompat.widget.N0_2
import androidx.core.view.f_2
import androidx.lifecycle.Z_2
import androidx.media3.common.C_2

import com.amap.api.col._3nsl.N2_2
import com.amap.api.col._3nsl.t7
import com.vellara.driver.service.ServiceController
import com.vellara.driver.ui.login.LoginPwdCoroutine
import com.vellara.driver.ui.login.LoginWithPwdActivity
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.webview.TakePhotoCoroutine
import com.vellara.driver.webview.WebViewActivity
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param
import com.tencent.cloud.huiyansdkface.okhttp3.L_2

import com.vellara.driver.util.ToastMessage

import e4.ReflectAccessor

import f3.ChangeListener

import f5.Callback

import java.io.EOFException
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers

import l0.ParsableBytes
import l0.Platform

import app.http.HttpConfig
import app.http.LogLevel

import app.face.ResultCallback
import app.face.TaskRunner

import slidingbutton.MatchSelector

import faceverify.Adapter

import y3.PermissionCallback

import y4.VerifyResult

import com.vellara.driver.util.ToastUtil

/**
 * Implements many callback interfaces at once, but only the methods that match the instance's
 * `kind` and the runtime type of `value` can succeed.
 */
class Holder : ChangeListener, ValueListener, ResultCallback, LoaderFactory, AssetFetcherFactory,
    UriFetcherFactory, FinishListener, y_2, N0_2, f_2, MatchSelector, PermissionCallback, Callback {

    /**
     * Fixed at construction; createModelLoader, onPermissionsResult, onPermissionsFailed and
     * toString branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Shared by every role and left mutable, because getInstance and setRsaPublicKey store into it
     * after construction.
     */
    @JvmField
    var value: Any? = null

    /**
     * The flag is not read and `value` stays null until the caller sets it, as getInstance does
     * with kind 0.
     */
    constructor(t: Int, flag: Boolean) {
        kind = t
    }

    constructor(t: Int) {
        kind = t
        // Kinds 5, 6, 10 and 14 get their own starting object and every other kind gets N2_2(0);
        // for example Holder(6) holds the 10-byte scratch that readId3Tag uses for one ID3 header,
        // and Holder(14) holds the set that removeCallback edits.
        when (t) {
            5 -> value = CopyOnWriteArrayList<Any?>()
            6 -> value = ParsableBytes(10)
            10 -> value = Adapter(10)
            14 -> value = LinkedHashSet<Any?>()
            else -> value = N2_2(0)
        }
    }

    /**
     * Kind 20 wraps the flag in an AtomicBoolean, so it can be read and changed across threads.
     */
    constructor(z: Boolean) {
        kind = 20
        value = AtomicBoolean(z)
    }

    constructor(attributes: androidx.media3.common.d_2) {
        kind = 21
        // The builder starts from unknown content type, media usage and no flags; the `attributes`
        // argument takes no part in it.
        val builder = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setFlags(0)
            .setUsage(AudioAttributes.USAGE_MEDIA)
        val sdkInt = Platform.sdkInt
        // The extra builder steps run only when Platform.sdkInt is at least 29, and at least 32
        // for the second.
        if (sdkInt >= 29) {
            androidx.media3.common.c_2.n(builder)
        }
        if (sdkInt >= 32) {
            AudioBuilderCompat.configure(builder)
        }
        value = builder.build()
    }

    /**
     * Kind 3; the cast throws if the config's logStrategy is not a t7.
     */
    constructor(config: C2.LogConfig) {
        kind = 3
        value = config.logStrategy as t7
    }

    /**
     * General form that stores any object under any tag; fromCollectionItemInfo uses it with kind
     * 12.
     */
    constructor(obj: Any?, t: Int) {
        this.kind = t
        value = obj
    }

    /**
     * Kind 18 is also the only tag toString reports as ContentInfoCompat.
     */
    constructor(ct: ContentInfo) {
        kind = 18
        value = ct
    }

    /**
     * This and the next three accessors read the wrapped ContentInfo, so they work only on a kind
     * 18 holder.
     */
    override fun p(): Int {
        return (value as ContentInfo).source
    }

    override fun a(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun e(): Int {
        return (value as ContentInfo).flags
    }

    override fun k(): ContentInfo {
        return value as ContentInfo
    }

    /**
     * A false state is only logged; on true, `value` must be the LoginWithPwdActivity, which
     * supplies both the launch scope and the coroutine's target.
     */
    override fun onChange(state: Boolean) {
        Log.d("T", "onChange $state")
        if (state) {
            val activity = value as LoginWithPwdActivity
            ScopeHolder.launch(Z_2.f(activity), null, LoginPwdCoroutine(activity, null), 3)
        }
    }

    /**
     * Does not touch `value`; the fetcher is built only from the given manager and path.
     */
    override fun createAssetDataFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(manager, path, 0)
    }

    /**
     * Requires `value` to be the ContentResolver that the fetcher reads the URI through.
     */
    override fun createUriDataFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(
            value as ContentResolver, uri, 0
        )
    }

    /**
     * Kind 7 reads through the stored AssetManager, kind 8 asks the registry for a
     * Uri-to-AssetFileDescriptor loader and pairs it with the stored Resources, kind 9 passes this
     * holder as the factory, and any other kind casts `value` to Adapter, such as the kind 10
     * holder from Holder(10).
     */
    override fun createModelLoader(registry: LoaderRegistry): DataLoader {
        when (kind) {
            7 -> return UriDataLoader(0, value as AssetManager, this)
            8 -> {
                val loader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                return UriDataLoader(value as Resources, loader)
            }
            9 -> return DriverManager(this)
            else -> return AdapterLoader(value as Adapter)
        }
    }

    /**
     * setRsaPublicKey must run first, or the null check throws a checked Exception. With PKCS#1
     * v1.5 padding the input can be at most the key length in bytes minus 11, so a 2048-bit key
     * takes up to 245 bytes, and longer data fails with IllegalBlockSizeException.
     */
    @Throws(Exception::class)
    fun encryptWithRsa(
        data: ByteArray?
    ): ByteArray {
        if (value as RSAPublicKey? == null) {
            throw Exception("加密公钥为空, 请设置")
        }
        return try {
            // A new Cipher is made on every call, so calls do not share cipher state.
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, value as RSAPublicKey)
            cipher.doFinal(data)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            throw RuntimeException(e)
        } catch (e: IllegalBlockSizeException) {
            throw RuntimeException(e)
        } catch (e: BadPaddingException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Locks this holder, so removals from the kind 14 set do not interleave with each other.
     */
    @Synchronized
    fun removeCallback(callback: L_2?) {
        (value as LinkedHashSet<Any?>).remove(callback)
    }

    override fun onSetValue(index: Int) {
        value as PermissionRequest2
    }

    /**
     * Reports the submenu to the window callback with feature id 108 when a callback exists, and
     * returns true in both cases.
     */
    override fun h(subMenu: n_2): Boolean {
        val callback = (value as H_2).l.callback
        if (callback != null) {
            callback.onMenuOpened(108, subMenu)
            return true
        }
        return true
    }

    /**
     * Hands the closed menu to `o` on the H_2 held in `value`; the closing flag is not passed on.
     */
    override fun onCloseMenu(menu: n_2, allMenusAreClosing: Boolean) {
        val delegate = value as H_2
        delegate.o(menu)
    }

    /**
     * Clears every pending message on handler f, finds the closed menu among the h_3 entries by
     * identity and, if it is present, posts a runnable with the entry after it, or null if it is
     * last. For three entries with the menu at index 1, the runnable gets entry 2; at index 2 it
     * gets null.
     */
    override fun c(menu: n_2, item: p_2) {
        val menuPopupHelper = value as h_2
        menuPopupHelper.f.removeCallbacksAndMessages(null)
        val size: Int = menuPopupHelper.h_3.size
        var position = -1
        var i = 0
        while (true) {
            if (i >= size) {
                break
            }
            if (menu === (menuPopupHelper.h_3.get(i) as g_2).b) {
                position = i
                break
            }
            i++
        }
        // A menu that is not among the entries schedules nothing.
        if (position == -1) {
            return
        }
        val nextPosition: Int = position + 1
        val menuItemHolder: g_2? =
            if (nextPosition < menuPopupHelper.h_3.size) menuPopupHelper.h_3.get(
                nextPosition
            ) as g_2 else null
        val runnable = androidx.appcompat.view.menu.f_2(this, menuItemHolder, item, menu)
        // Posting 200 ms ahead with the menu as token lets n() cancel just this runnable before it
        // runs.
        val uptimeMillis: Long = SystemClock.uptimeMillis() + 200
        menuPopupHelper.f.postAtTime(runnable, menu, uptimeMillis)
    }

    /**
     * Drops only messages posted with this menu as token, and leaves other menus' pending work
     * alone.
     */
    override fun n(menu: n_2, item: p_2) {
        (value as h_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Stores the returned frames on the fragment in every case. When frames exist and a reflect
     * config string or the reflect flag is set, it starts ReflectDataTask and returns early.
     * Otherwise, including null or empty results, it uploads the recorder's last frames and not
     * the array received here.
     */
    override fun onResult(result: Any?) {
        val bufDatas = result as Array<ByteArray>?
        AppLogger.info("b", "getFrameList success,get bestImages!")

        val it = value as FrameListCallback
        AppLogger.debug("t", "onReceiveVideoDatas")
        val fragment = it.fragment
        fragment.bestImages = bufDatas
        // Param records "0" for a usable frame list and "1" when the list is null or empty.
        if (bufDatas != null && bufDatas.size != 0) {
            AppLogger.debug("t", "list num: " + bufDatas.size)
            Param.appendBestImgInfo("0")
            if (!TextUtils.isEmpty(fragment.reflectConfig) || fragment.sdkConfig.reflectEnabled) {
                AppLogger.info("t", "getActReflectData")
                val reflectCallback = ReflectDataCallback(fragment)
                AppLogger.info("b", "getActReflectDataOnSubThread")
                TaskRunner.execute(ReflectDataTask(1), Adapter(reflectCallback, 4))
                return
            }
        } else {
            AppLogger.error("t", "videoDatas is null!need Push backup data!")
            Param.appendBestImgInfo("1")
        }
        SybeRoFragment.uploadFrames(fragment, fragment.recorder.lastFrames())
    }

    /**
     * Kind 25 settles the stored CompletableDeferred, and any other kind drives the
     * WebViewActivity's photo flow.
     */
    override fun onPermissionsResult(permissions: ArrayList<*>?, allGranted: Boolean) {
        when (kind) {
            25->{
                val deferred = value as CompletableDeferred<Boolean>
                if (!allGranted) {
                    val resId = PermissionStringIds.common_permission_fail_hint
                    // Failures while showing the toast are caught, so the deferred below is still
                    // completed and a waiting caller does not hang.
                    try {
                        val string = VellaraDriverHelper.getApplication().resources.getString(resId)
                        val toast = ToastMessage(6)
                        toast.text = string
                        toast.duration = 0
                        ToastUtil.show(toast)
                    } catch (e: Exception) {
                    }
                    deferred.complete(false)
                } else {
                    // The deferred is completed before ServiceController.start runs, so the
                    // awaiting caller is released first.
                    deferred.complete(true)
                    ServiceController.start()
                }
            }
            else->{
                val a = value as WebViewActivity
                if (!allGranted) {
                    // Denial answers the pending file chooser with null, so the page's chooser
                    // request still ends.
                    a.filePathCallback?.onReceiveValue(null)
                } else {
                    // Granting launches TakePhotoCoroutine on the main dispatcher in the
                    // activity's scope.
                    ScopeHolder.launch(Z_2.f(a), Dispatchers.Main, TakePhotoCoroutine(a, null), 2)
                }
            }
        }

    }

    /**
     * Uses the same kind split as onPermissionsResult: kind 25 shows the hint and completes with
     * false, and other kinds cancel the file chooser.
     */
    override fun onPermissionsFailed(permissions: ArrayList<*>?, permanently: Boolean) {
        when (kind) {
            25->{
                val resId = PermissionStringIds.common_permission_fail_hint
                try {
                    val string = VellaraDriverHelper.getApplication().resources.getString(resId)
                    val toast = ToastMessage(6)
                    toast.text = string
                    toast.duration = 0
                    ToastUtil.show(toast)
                } catch (e: Exception) {
                }
                (value as CompletableDeferred<Boolean>).complete(false)
            }
            else->{
                Log.d("WebViewActivity", "Permission Fail")
                val a = value as WebViewActivity
                a.filePathCallback?.onReceiveValue(null)
                // Clearing the field after answering keeps a later path from using the callback
                // that was already answered.
                a.filePathCallback = null
            }
        }
    }

    /**
     * Reports the view's background, then its image if it is an ImageView, then each child
     * depth-first, all through the EventReportLog held in `value`. Nothing is reported when
     * collectDrawableParams returns null.
     */
    fun collectViewInfo(view: View) {
        val mEventReportLog = value as EventReportLog
        var unwrapDrawable: Drawable? = view.background
        // Only one wrapper layer is removed; a wrapper nested inside another stays wrapped.
        if (unwrapDrawable is DrawableWrapper) {
            unwrapDrawable = (unwrapDrawable as DrawableWrapper?)!!.drawable
        }
        if (unwrapDrawable != null) {
            val statResultParamMap = EventReportLog.collectDrawableParams(view, unwrapDrawable)
            if (statResultParamMap != null) {
                val resultParamMap = HashMap<String, String?>(statResultParamMap)
                resultParamMap["type"] = "background"
                var viewId = "NoResId"
                val id = view.id
                // Only ids above 0xffff are looked up as resource names; NO_ID (-1), small
                // hand-set ids and failed lookups keep "NoResId".
                if (id > 0xffff) {
                    try {
                        viewId = view.getResources().getResourceName(id)
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }
                resultParamMap["viewId"] = viewId
                EventReporter.report(mEventReportLog.buildReport(view, resultParamMap))
            }
        }
        if (view is ImageView) {
            val imageView = view
            unwrapDrawable = imageView.drawable
            if (unwrapDrawable is DrawableWrapper) {
                unwrapDrawable = (unwrapDrawable as DrawableWrapper?)!!.drawable
            }
            if (unwrapDrawable != null) {
                val statResultParamMap = EventReportLog.collectDrawableParams(view, unwrapDrawable)
                if (statResultParamMap != null) {
                    val resultParamMap = HashMap<String, String?>(
                        statResultParamMap
                    )
                    resultParamMap["type"] = "image"
                    var viewId = "NoResId"
                    val id = view.id
                    if (id > 0xffff) {
                        try {
                            viewId = view.getResources().getResourceName(id)
                        } catch (e: Exception) {
                            e.stackTrace
                        }
                    }
                    resultParamMap["viewId"] = viewId
                    // Starts empty so the resource-name fallback below can tell that no URL was
                    // found.
                    var iUrl: String? = ""
                    val accessor =
                        ReflectAccessor(imageView)
                    try {
                        // 优先通过寻找getImageUrl这个特殊方法的方式来找url
                        var clsWaitExe: Class<*>? = imageView.javaClass
                        val className = clsWaitExe!!.simpleName
                        while (clsWaitExe != Any::class.java && clsWaitExe != ImageView::class.java) {
                            if ("TUrlImageView" == className || "LoadableImageView" == className) {
                                val waitExe = accessor.invoke("getImageUrl")
                                iUrl = waitExe.value as String?
                                if (iUrl != null) {
                                    if (iUrl.startsWith("//")) {
                                        iUrl = "http:$iUrl"
                                    }
                                }
                                break
                            }
                            clsWaitExe = clsWaitExe!!.superclass
                        }
                    } catch (e: Exception) {
                        com.bumptech.glide.d_2.s(
                            e
                        )
                    }

                    // 否则取 mResource 的资源名
                    try {
                        // The reflected mResource field is used only when no URL was found, with
                        // the same 0xffff rule as the view id.
                        if (TextUtils.isEmpty(iUrl)) {
                            val mResourceId =
                                accessor.getField("mResource").value as Int
                            if (mResourceId > 0xffff) {
                                try {
                                    iUrl = imageView.resources.getResourceName(mResourceId)
                                } catch (e: Exception) {
                                    e.stackTrace
                                }
                            }
                        }
                    } catch (e: Exception) {
                        com.bumptech.glide.d_2.s(
                            e
                        )
                    }
                    // The reported src can still be empty or null when neither lookup produced a
                    // value.
                    resultParamMap["src"] = iUrl
                    EventReporter.report(mEventReportLog.buildReport(view, resultParamMap))
                }
            }
        }
        if (view is ViewGroup) {
            val group = view
            // Recursion covers every level of the view tree below this one.
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i) ?: return
                collectViewInfo(child)
            }
        }
    }

    /**
     * Returns the stored string when any candidate equals it, for example "image/png" from
     * ["text/plain", "image/png"]; a null or empty list, or no match, gives null.
     */
    override fun findFirstMatch(candidates: List<*>?, info: androidx.core.view.e_2?): Any? {
        if (candidates != null && candidates.size != 0) {
            for (type: Any? in candidates) {
                val mimeType = value as String
                if (mimeType == type) {
                    return mimeType
                }
            }
        }
        return null
    }

    /**
     * Only kind 18 gets the ContentInfoCompat form; every other kind uses the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            18 -> return "ContentInfoCompat{" +
                    (value as ContentInfo) +
                    "}"
            else -> return super.toString()
        }
    }

    /**
     * Expects a Base64 X.509 SubjectPublicKeyInfo key and replaces `value` with the parsed
     * RSAPublicKey. Malformed Base64 throws IllegalArgumentException from decode, which is not
     * caught here.
     */
    fun setRsaPublicKey(publicKey: String) {
        try {
            val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            value = keyFactory.generatePublic(X509EncodedKeySpec(keyBytes)) as RSAPublicKey
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            throw RuntimeException(e)
        } catch (e: NullPointerException) {
            throw RuntimeException(e)
        }
    }

    /**
     * The cast requires `value` to be a t7; a null tag is logged as "NO_TAG".
     */
    fun printLog(priority: Int, tag: String?, message: String) {
        value as t7
        Log.println(priority, tag ?: "NO_TAG", message)
    }

    /**
     * Splits on the system line separator, drops trailing empty pieces and logs each line with a
     * box-drawing prefix; "a\nb\n" logs "│ a" and "│ b".
     */
    fun printLogLines(priority: Int, tag: String?, message: String) {
        for (str in message.split(System.getProperty("line.separator")!!.toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray<String>()) {
            printLog(priority, tag, "│ $str")
        }
    }

    /**
     * Peeks each ID3 tag at the start of the input, decodes only the first one and steps over the
     * rest. It ends when a 10-byte header cannot be peeked or does not start with the magic value
     * below.
     */
    @Throws(IOException::class)
    fun readId3Tag(input: ExtractorInput, listener: SwitchListener): C_2? {
        val scratch = value as ParsableBytes

        var metadata: C_2? = null
        var totalSize = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }

            scratch.setPosition(0)
            val first3Bytes: Int = scratch.readUnsignedInt24()
            // "ID3"
            if (first3Bytes != 4801587) {
                break
            }

            // Skips the two version bytes and the flags byte so the next read lands on the size.
            scratch.skipBytes(3)
            // The size is synchsafe, using 7 bits per byte: bytes 00 00 02 01 give 2*128+1 = 257,
            // so fullTagSize is 267 with the header.
            val tagSize: Int = scratch.readSynchSafeInt()
            val fullTagSize: Int = tagSize + 10
            if (metadata == null) {
                val id3Data = ByteArray(fullTagSize)
                System.arraycopy(scratch.data, 0, id3Data, 0, 10)
                input.peekFully(id3Data, 10, tagSize, false)
                metadata = TagDecoder(listener)
                    .decode(fullTagSize, id3Data)
            } else {
                input.advancePeekPosition(tagSize, false)
            }
            totalSize += fullTagSize
        }

        // Resetting and then advancing by the total leaves the peek position just past all tags,
        // while the tags themselves are still unread.
        input.peekBufferPosition = 0
        input.advancePeekPosition(totalSize, false)
        return metadata
    }

    companion object {
        @JvmField
        @Volatile
        var instance: Holder? = null

        /**
         * Double-checked locking: the volatile field is checked without the lock and checked again
         * inside it, so only one holder is built.
         */
        @JvmStatic
        fun getInstance(): Holder? {
            if (instance == null) {
                synchronized(Holder::class.java) {
                    if (instance == null) {
                        val holder = Holder(0, false)
                        val c = HttpConfig()
                        holder.value = c
                        val manager = c.requestManager()
                        val clientBuilder = manager.clientBuilder()
                        val unit = TimeUnit.SECONDS
                        // The builder fields t, u and v are each set to 14 seconds after
                        // DurationUtil.checkDuration validates them, and logging is set to BODY
                        // level.
                        clientBuilder.t = DurationUtil.checkDuration(14L, unit)
                        clientBuilder.u = DurationUtil.checkDuration(14L, unit)
                        clientBuilder.v = DurationUtil.checkDuration(14L, unit)
                        manager.configureLogging(LogLevel.BODY, false, t7(20))
                        // The holder is published only after it is fully configured, so other
                        // threads never see a half-built instance through the volatile field.
                        instance = holder
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun fromCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): Holder {
            // Wraps a newly obtained CollectionItemInfo under kind 12.
            return Holder(
                obj = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex, rowSpan, columnIndex, columnSpan, heading, selected
                ),
                t = 12
            )
        }
    }

    /**
     * Marks the verify control finished and, only when a listener exists, reports "0" and passes
     * the payload to it as a VerifyResult. The fragment is closed whether or not a listener
     * exists.
     */
    override fun onFinish() {
        val t = value as TaskRunnable
        val frag = t.target as SybeRoFragment
        val fc = frag.verifyControl
        fc.finished = true
        if (fc.listener != null) {
            fc.report(frag.activity, "0", null)
            (t.target as SybeRoFragment).verifyControl.listener
                .onResult(t.payload as VerifyResult)
        }
        (t.target as SybeRoFragment).close()
    }
}
