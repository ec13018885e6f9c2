/*
 * Holds a type tag plus three untyped slots (payload, extra, other), and the constructor used
 * decides what each slot holds and which methods can work on the instance. Each method casts the
 * slots to the types it needs, so calling a method on an instance built for another role fails
 * with a ClassCastException. The roles grouped here are object pooling, bitmap decoding and
 * image-type detection, drawable transcoding, config composition, reflective SSLSocket calls, HTTP
 * result delivery, face-verify login and result handling, emoji trie matching, and RSA and MD5
 * work on a key. Some methods write their results back into the slots (encryptWithRsa, md5Hex,
 * applyConfig), so later calls read those cached values. The companion adds static helpers that
 * use no slots, except fetchWithRetry, which reads the owner's payload.
 */
package face.verify

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.Choreographer
import android.view.KeyEvent
import androidx.appcompat.app.Q_2
import androidx.databinding.p_2
import androidx.fragment.app.F_2
import app.http.BaseRequest
import app.http.CallbackWrapper
import app.http.ClientHolder
import app.http.ErrorType
import app.res.StringRes
import app.ui.binding.ModuleDelegate
import app.util.AppUtils
import app.wrapper.EventReporter
import bitmap.BitmapResourceWrapper
import bitmap.BufferedImageStream
import bitmappool.BitmapStore
import bitmappool.BytePool
import callback.ResultCallback
import codec.Base64Codec
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.col._3nsl.R6
import com.amap.api.col._3nsl.R7
import com.amap.api.col._3nsl.V0_2
import com.amap.api.col._3nsl.c0_2
import com.amap.api.col._3nsl.c2_2
import com.amap.api.col._3nsl.e2_2
import com.amap.api.col._3nsl.e7
import com.amap.api.col._3nsl.h2_2
import com.amap.api.col._3nsl.j0_2
import com.amap.api.col._3nsl.r7
import com.amap.api.col._3nsl.s7
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.h_2
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.BaseViewModel
import com.vellara.driver.viewmodel.DriverOrderViewModel
import com.vellara.driver.viewmodel.DriverStatusViewModel
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity
import com.tencent.cloud.huiyansdkface.okhttp3.I
import compat.PaintSupport
import config.Config
import config.ConfigFactory
import config.ConfigSource
import configimpl.CompositeConfig
import configimpl.ConfigContext
import configimpl.FallbackConfig
import configsource.ConfigProvider
import decode.DecodeOptions
import decode.HeaderParser
import drawable.SequenceDrawable
import emoji.GlyphChecker
import emoji.GlyphEntry
import emoji.GlyphSpan
import emoji.MatchState
import emoji.SpanCallback
import emoji.TrieNode
import emojicheck.SequenceCallback
import emojimeta.EmojiMetadataStore
import engine.CachedResource
import engine.LoadJob
import engine.ReadyCallback
import facecallback.FaceResultCallback
import facecallback.LoginCallback
import facelogin.LoginRequester
import faceresult.FaceResult
import facesdk.FaceVerifySdk
import faceverify.FaceVerifyControl
import flags.DebugFlags
import frame.FrameListener
import header.ImageTypeReader
import imageutil.BufferInputStream
import imageutil.ByteBufferHelper
import imageutil.Checks
import imageutil.TrackingInputStream
import inputcontent.ContentInfoImpl
import jsonerr.AdapterException
import log.store.AppLogger
import logfeature.LogFeature
import login.LoginRetryState
import netutil.StreamUtils
import permission.PermissionCallback
import pool.GuardedPool
import pool.InstancePool
import poolutil.ObjectFactory
import poolutil.ObjectResetter
import poolutil.PoolableObject
import report.ReportTracker
import taskfactory.TaskFactory
import toast.ToastConfig
import transcode.SequenceDrawableTranscoder
import transcode.Transcoder
import transcoders.BitmapResourceTranscoder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.zip.GZIPInputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocket

/**
 * The interfaces are implemented side by side on one class, and each override reads only the slots
 * its matching constructor filled.
 */
class IncludedLayouts : PermissionCallback, ContentInfoImpl, Transcoder, InstancePool, LoginCallback, FaceResultCallback, ConfigFactory {
  /**
   * Branch selector: decodeBitmap and getImageType use 11, 12 and everything else, and applyConfig
   * uses 7 and everything else. The dedicated constructors set 3, 12, 13 and 15 to 19, and the
   * generic ones take any value.
   */
  var type: Int
  var payload: Any? = null
  var extra: Any? = null
  var other: Any? = null

  /**
   * Only the tag is set here, and marker is ignored, so all three slots start as null until
   * applyConfig or a setter fills them.
   */
  constructor(type: Int, marker: Byte) {
    this.type = type
  }

  /**
   * Reflective method descriptor for findMethod: the method name goes in payload, the required
   * return type in extra (null accepts any), and the parameter types in other (null means no
   * parameters).
   */
  constructor(returnType: Class<*>?, methodName: String?, parameterTypes: Array<Class<*>>?) {
    type = 16
    extra = returnType
    payload = methodName
    other = parameterTypes
  }

  /**
   * Generic constructor for any tag. For tag 11, decodeBitmap and getImageType expect a ByteBuffer
   * in payload and the parser list in extra.
   */
  constructor(payloadArg: Any?, type: Int, extraArg: Any?, otherArg: Any?) {
    this.type = type
    payload = payloadArg
    extra = extraArg
    other = otherArg
  }

  /**
   * Tag 17 keeps the context in payload, the location manager in extra and a new Q_2 in other.
   */
  constructor(context: Context, locationManager: LocationManager) {
    type = 17
    other = Q_2()
    payload = context
    extra = locationManager
  }

  /**
   * Tag 15 emoji matcher: extra holds the metadata store whose root node matchEmojiSequence walks,
   * and other holds the GlyphChecker that hasGlyph uses.
   */
  constructor(store: EmojiMetadataStore, owner: c0_2, checker: GlyphChecker, set: Set<*>) {
    type = 15
    payload = owner
    // extra has to be assigned before the loop below, because matchEmojiSequence reads the trie
    // root from extra.
    extra = store
    other = checker
    if (!set.isEmpty()) {
      val iterator = set.iterator()
      while (iterator.hasNext()) {
        // Every element of the set must be an IntArray of code points, or the cast throws. It
        // becomes a String and is matched once in strict mode, with at most one emoji, through a
        // fresh SequenceCallback.
        val ints = iterator.next() as IntArray
        val s = String(ints, 0, ints.size)
        val callback = SequenceCallback(s)
        matchEmojiSequence(s, 0, s.length, 1, true, callback)
      }
    }
  }

  /**
   * Tag 12 stream source: the pool goes in extra and the parsers in other, while payload holds an
   * h_2 built from the stream and the pool. decodeBitmap and getImageType read exactly this
   * layout.
   */
  constructor(stream: TrackingInputStream, parsers: ArrayList<*>, arrayPool: BytePool) {
    type = 12
    Checks.notNull(arrayPool, "Argument must not be null")
    extra = arrayPool
    Checks.notNull(parsers, "Argument must not be null")
    other = parsers
    payload = h_2(stream, arrayPool)
  }

  /**
   * Tag 19 takes the Choreographer of the calling thread, so it must be built on a thread that has
   * a Looper. other holds a p_2 that receives this instance.
   */
  constructor(listener: FrameListener) {
    type = 19
    type = 19
    payload = listener
    extra = Choreographer.getInstance()
    other = p_2(this, 1)
  }

  /**
   * Tag 13 file-descriptor source. The layout differs from tag 12: the pool is in payload, the
   * parsers are in extra and the h_2 is in other, which is what the else branch of getImageType
   * casts.
   */
  constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: BytePool) {
    type = 13
    Checks.notNull(arrayPool, "Argument must not be null")
    payload = arrayPool
    Checks.notNull(parsers, "Argument must not be null")
    extra = parsers
    other = h_2(descriptor)
  }

  /**
   * Tag 3 keeps the load job in other, the result callback in extra and the ready callback in
   * payload.
   */
  constructor(job: LoadJob, resultCallback: ResultCallback, readyCallback: ReadyCallback) {
    type = 3
    other = job
    extra = resultCallback
    payload = readyCallback
  }

  /**
   * Tag 18 holds three parallel arrays, each of length size, that setArrays fills one index at a
   * time.
   */
  constructor(size: Int) {
    type = 18
    payload = arrayOfNulls<Array<String>>(size)
    extra = arrayOfNulls<IntArray>(size)
    other = arrayOfNulls<IntArray>(size)
  }

  /**
   * The argument order differs from the four-argument constructor: other comes first, and flag is
   * ignored. onLoginError uses this form to pass the retry state, callback and context to the
   * retry login.
   */
  constructor(otherArg: Any?, payloadArg: Any?, extraArg: Any?, type: Int, flag: Boolean) {
    this.type = type
    other = otherArg
    payload = payloadArg
    extra = extraArg
  }

  private fun init() {}

  private fun cleanup() {}

  /**
   * index must be below the size given to the tag-18 constructor, or the array store throws. All
   * three arrays are written at the same index, so they stay aligned.
   */
  fun setArrays(index: Int, names: Array<String>?, values: IntArray?, extras: IntArray?) {
    (payload as Array<Array<String>?>)[index] = names
    (extra as Array<IntArray?>)[index] = values
    (other as Array<IntArray?>)[index] = extras
  }

  /**
   * Pool layout: the GuardedPool is in other, the ObjectFactory in payload and the ObjectResetter
   * in extra. A pooled object is reused when one is available; otherwise the factory makes a new
   * one.
   */
  override fun acquire(): Any? {
    var item = (other as GuardedPool).acquire()
    if (item == null) {
      item = (payload as ObjectFactory).create()
      // Level 2 is Log.VERBOSE, so only newly created objects are logged, and only when verbose
      // logging is enabled for the tag.
      if (Log.isLoggable("FactoryPools", 2)) Log.v("FactoryPools", "Created new " + item!!.javaClass)
    }
    // Clearing the released flag pairs with release, which sets it again before the object goes
    // back into the pool.
    if (item is PoolableObject) item.getVerifier().released = false
    return item
  }

  /**
   * other must be the FaceVerifyActivity. Its dialog b is dismissed if it is showing, then the
   * permission arrays from payload and extra are passed to f.
   */
  override fun onPermissionDenied() {
    AppLogger.w("FaceVerifyActivity", "user didnt open permissions!")
    val activity = other as FaceVerifyActivity
    val dialog = activity.b
    dialog?.dismiss()
    activity.f(payload as Array<String>?, extra as IntArray?)
  }

  override fun onStart() {
  }

  /**
   * The object is marked released and reset through extra before the pool decides whether to keep
   * it. Reset runs even when the pool's release returns false.
   */
  override fun release(item: Any): Boolean {
    if (item is PoolableObject) {
      item.getVerifier().released = true
    }
    (extra as ObjectResetter).reset(item)
    return (other as GuardedPool).release(item)
  }

  /**
   * Dismisses the activity's dialog, if any, before handing the activity to FaceVerifyActivity.e.
   */
  override fun onCancel() {
    val activity = other as FaceVerifyActivity
    val dialog = activity.b
    dialog?.dismiss()
    FaceVerifyActivity.e(activity)
  }

  override fun getUri(): Uri? {
    return payload as Uri?
  }

  override fun getImageUri(): Uri? {
    return other as Uri?
  }

  override fun getClipDescription(): ClipDescription? {
    return extra as ClipDescription?
  }

  override fun getDefault(): Any? {
    return null
  }

  /**
   * Builds the V0_2 listener from the view model in extra and the recognition data in other, then
   * starts verification on the activity held in payload.
   */
  override fun onLoginSuccess() {
    Log.i("FaceVerifyUtils", "onLoginSuccess")
    val sdk = FaceVerifySdk.getInstance()
    val listener = V0_2(extra as DriverStatusViewModel, 15, other as FaceRecognitionBean.Data?, false)
    sdk.startVerify(payload as Activity?, listener)
  }

  /**
   * A BitmapDrawable's bitmap is wrapped with the BitmapStore from payload and sent to the bitmap
   * transcoder in extra. A SequenceDrawable is passed whole to the transcoder in other. Any other
   * drawable gives null.
   */
  override fun transform(resource: CachedResource, options: DecodeOptions): CachedResource? {
    val drawable = resource.get() as Drawable
    if (drawable is BitmapDrawable) {
      val bitmap = drawable.bitmap
      val wrapped = BitmapResourceWrapper.obtain(payload as BitmapStore, bitmap)
      return (extra as BitmapResourceTranscoder).transform(wrapped, options)
    } else if (drawable is SequenceDrawable) {
      return (other as SequenceDrawableTranscoder).transform(resource, options)
    } else {
      return null
    }
  }

  /**
   * When other is null or its provider builds nothing, both the provider config and the fallback
   * are null. For example, a missing provider yields CompositeConfig(context, null, sourceConfig,
   * null). The source in extra is always built.
   */
  override fun buildConfig(): Config {
    val provider = other as ConfigProvider?
    val config: Config? = if (provider != null) provider.buildConfig() else null
    val context = payload as ConfigContext
    val fallback: FallbackConfig? = if (config != null) FallbackConfig(context) else null
    return CompositeConfig(context, config, (extra as ConfigSource).buildConfig(), fallback)
  }

  /**
   * A missing method gives null because NoSuchMethodException is swallowed. getMethod also finds
   * inherited public methods.
   */
  fun findMethod(clazz: Class<*>): Method? {
    val name = payload as String
    val parameterTypes = other as Array<Class<*>>?
    var method: Method? = null
    try {
      val memberMethod = clazz.getMethod(name, *(parameterTypes ?: arrayOf()))
      // only public methods are used
      method = if ((memberMethod.modifiers and 1) == 0) null else memberMethod
    } catch (e: NoSuchMethodException) {
    }

    // The declared return type must be assignable to extra. Example: with extra set to Object, a
    // method returning String passes; with extra set to String, a method returning Object gives
    // null.
    if (method != null) {
      val returnType = extra as Class<*>?
      if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
        return null
      }
    }

    return method
  }

  /**
   * Builds a JSON fragment without enclosing braces from the r7 info in other, the context in
   * extra and the details in payload. details is appended unquoted, so it must already be JSON
   * text.
   */
  fun buildReportBytes(): ByteArray {
    val context = extra as Context
    val info = other as r7
    val details = payload as String?
    val builder = StringBuilder()
    try {
      builder.append("\"sdkversion\":\"")
      builder.append(info.b())
      builder.append("\",\"product\":\"")
      builder.append(info.a())
      builder.append("\",\"nt\":\"")
      var networkType: Int
      try {
        // If the network type cannot be read it becomes -1. With null details the text reads
        // "sdkversion":"…","product":"…","nt":"-1","details":null, since appending a null String
        // writes null.
        networkType = e7.d(context)
      } catch (e: Throwable) {
        e.printStackTrace()
        networkType = -1
      }
      builder.append(networkType)
      builder.append("\",\"details\":")
      builder.append(details)
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    return s7.h(builder.toString())
  }

  /**
   * An unsupported method throws AssertionError, an access failure is wrapped in AssertionError,
   * and an InvocationTargetException propagates as it is.
   */
  fun invokeSocketMethod(socket: SSLSocket, vararg args: Any?): Any? {
    val method = findMethod(socket.javaClass) ?: throw AssertionError("Method " + (payload as String?) + " not supported for object " + socket)
    try {
      return method.invoke(socket, *args)
    } catch (e: IllegalAccessException) {
      val error = AssertionError("Unexpectedly could not call: $method")
      error.initCause(e)
      throw error
    }
  }

  /**
   * Quiet variant: a method that is missing or not accessible is skipped without error. Failures
   * thrown by the invoked method still surface, as described below.
   */
  fun invokeSocketMethodQuietly(socket: SSLSocket, vararg args: Any?) {
    try {
      val method = findMethod(socket.javaClass)
      try {
        method?.invoke(socket, *args)
      } catch (e: IllegalAccessException) {
      }

    } catch (e: InvocationTargetException) {
      // A RuntimeException from the socket method is rethrown as it is. Any other cause is wrapped
      // in an AssertionError.
      val target = e.targetException
      if (target is RuntimeException) {
        throw target
      } else {
        val error = AssertionError("Unexpected exception")
        error.initCause(target)
        throw error
      }
    }
  }

  /**
   * Slots hold the V0_2 callback in payload, the LoginRetryState in other and the context in
   * extra. A network-domain error gets exactly one retry, because retried is set before the new
   * login is sent.
   */
  fun onLoginError(e: WbFaceInnerError) {
    val flag = "WBFaceErrorDomainLoginNetwork" == e.a
    val callback = payload as V0_2
    if (flag) {
      val state = other as LoginRetryState
      if (!state.retried) {
        AppLogger.i("LoginService", "first login network error,change url retry!")
        state.retried = true
        EventReporter.getInstance()
        val detail = e.d
        val context = extra as Context
        (EventReporter.delegate.tracker as ReportTracker).track(context, "faceservice_login_retry_start", detail, null, true)
        (state.hostSwitcher as ModuleDelegate).switchHost((state.control as FaceVerifyControl).config.host, true)
        val params = (state.control as FaceVerifyControl).config.loginParams
        // The retry login uses the switched host and carries the same state, callback and context
        // in a new instance. A second network failure therefore comes back here with retried true
        // and takes the failure path.
        LoginRequester.getInstance().login(params.nonce, params.sign, 14000L, IncludedLayouts(state, callback, context, 4, false))
        return
      }
    }
    // Failure path: marks the control as not initialised, records the isInit and isStartSdk flags
    // in the reported properties, reports the error, then tells the control's login callback if
    // one is set.
    val loginError = e.c()
    val control = callback.c as FaceVerifyControl
    AppLogger.e("WbFaceVerifyControl", "LoginFailed!" + loginError.e)
    control.isInit = false
    val properties = control.config.toProperties()
    properties.setProperty("isInit", control.isInit.toString())
    properties.setProperty("isStartSdk", control.isStartSdk.toString())
    // Here the network check looks at the domain of the converted error (b), not at e.a as above.
    // Network failures go to the tracker and all others to EventReporter.report.
    val equals = "WBFaceErrorDomainLoginNetwork" == loginError.b
    val context = callback.b as Context
    if (equals) {
      EventReporter.getInstance()
      val reason = loginError.e
      (EventReporter.delegate.tracker as ReportTracker).track(context, "faceservice_login_network_fail", reason, properties, true)
    } else {
      EventReporter.getInstance()
      val reason = loginError.e
      EventReporter.report(context, "faceservice_login_fail", reason, properties)
    }
    val listener = control.loginCallback
    listener?.onLoginFailed(loginError)
  }

  /**
   * Reports a transport failure as a NETWORK error, then calls onFinish once. The request is in
   * other and the callback in payload.
   */
  fun onNetworkError(e: IOException) {
    val request = this.other as BaseRequest
    // Mapping: ConnectException gives -20230, SocketTimeoutException -20231, UnknownHostException
    // -20232, SSLHandshakeException -20233, and any other IOException -20200.
    val code = when (e) {
      is ConnectException -> {
        -20230
      }

      is SocketTimeoutException -> {
        -20231
      }

      is UnknownHostException -> {
        -20232
      }

      is SSLHandshakeException -> {
        -20233
      }

      else -> {
        -20200
      }
    }

    val message = e.message
    val callback = payload as CallbackWrapper
    val errorType = ErrorType.NETWORK
    callback.onError(request, errorType, code, message, e)
    callback.onFinish()
  }

  /**
   * Each outcome calls onFinish exactly once, and every error path returns before onSuccess. The
   * callback is in payload, the request in other and the target type in extra.
   */
  fun onResponse(response: I) {
    var result: Any? = response
    val callback = payload as CallbackWrapper
    val request = other as BaseRequest
    val targetType = extra as Type
    if (targetType != I::class.java && targetType != Any::class.java) {
      val code = response.c
      // Only 2xx responses go on. A 404, for example, gives onError(HTTP, 404, response.d) and
      // stops.
      if (code < 200 || code >= 300) {
        val errorType = ErrorType.HTTP
        callback.onError(request, errorType, code, response.d, null)
        callback.onFinish()
        return
      }
      val body: String = try {
        val responseBody = response.g
        val source = responseBody.e()
        try {
          val mediaType = responseBody.d()
          // Decodes with the media type's charset, or the default charset when there is none, and
          // lets a BOM override it. The source is closed whether or not the read succeeds, and a
          // read failure becomes LOCAL -2.
          source.readString(StreamUtils.bomAwareCharset(source, if (mediaType != null) mediaType.a(StreamUtils.defaultCharset) else StreamUtils.defaultCharset))
        } finally {
          StreamUtils.closeQuietly(source)
        }
      } catch (e: IOException) {
        val errorType = ErrorType.LOCAL
        val message = e.message
        callback.onError(request, errorType, -2, message, e)
        callback.onFinish()
        return
      }
      result = body
      // A String target returns the body text. Other targets go through the client's JSON adapter,
      // and an AdapterException becomes LOCAL -1.
      if (targetType != String::class.java) {
        try {
          val holder = request.client.getSettings().getAdapterHolder()
          if (holder is ClientHolder) {
            result = holder.adapter.fromJson(body, targetType)
          } else {
            // Adapters other than ClientHolder accept only a plain Class, so a parameterised Type
            // is rejected as LOCAL 3.
            if (targetType !is Class<*>) {
              val errorType = ErrorType.LOCAL
              callback.onError(request, errorType, 3, "you need use TypeAdaptor2", null)
              callback.onFinish()
              return
            }

            val clazz = targetType as Class<*>
            result = holder.adapter.fromJson(body, clazz)
          }
        } catch (e: AdapterException) {
          val errorType = ErrorType.LOCAL
          val message = e.message
          callback.onError(request, errorType, -1, message, e)
          callback.onFinish()
          return
        }
      }
    }

    callback.onSuccess(request, result)
    callback.onFinish()
  }

  /**
   * Tag 11 reads a rewound ByteBuffer from payload, tag 12 the buffered stream inside the h_2 in
   * payload, and every other tag the file descriptor from the h_2 in other.
   */
  fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
    return when (type) {
      11 -> {
        val buffer: ByteBuffer = ByteBufferHelper.rewound(payload as ByteBuffer)
        BitmapFactory.decodeStream(BufferInputStream(buffer), null, options)
      }

      12 -> {
        val stream = (payload as h_2).b as BufferedImageStream
        // The stream is reset before decoding so that earlier reads, such as type detection, do
        // not shift where decoding starts.
        stream.reset()
        BitmapFactory.decodeStream(stream, null, options)
      }

      else -> {
        val descriptor = (other as h_2).e().fileDescriptor
        BitmapFactory.decodeFileDescriptor(descriptor, null, options)
      }
    }
  }

  /**
   * Sources follow decodeBitmap. The parser list is in extra for tag 11 and in other for tag 12,
   * where extra holds the pool; tag 13 uses the layout from the descriptor constructor.
   */
  @Throws(IOException::class)
  fun getImageType(): ImageType? {
    when (type) {
      11 -> {
        val buffer: ByteBuffer = ByteBufferHelper.rewound(payload as ByteBuffer)
        return ImageTypeReader.fromBuffer(extra as ArrayList<*>, buffer)
      }

      12 -> {
        val stream = (payload as h_2).b as BufferedImageStream
        stream.reset()
        return ImageTypeReader.fromStream(other as ArrayList<*>, stream, extra as BytePool)
      }

      else -> {
        val rewinder = other as h_2
        val arrayPool = payload as BytePool
        val parsers = extra as ArrayList<*>
        val size = parsers.size
        var index = 0
        // Each parser gets a new stream on the same descriptor. After every attempt, failed ones
        // included, the stream is released and e() is called on the h_2. The first result other
        // than UNKNOWN wins, and an empty list gives UNKNOWN.
        while (index < size) {
          val parser = parsers[index] as HeaderParser
          val stream = try {
            BufferedImageStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
          } catch (e: Throwable) {
            rewinder.e()
            throw e
          }
          val imageType = try {
            parser.getType(stream)
          } catch (e: Throwable) {
            stream.release()
            rewinder.e()
            throw e
          }
          stream.release()
          rewinder.e()

          if (imageType != ImageType.UNKNOWN) {
            return imageType
          }

          index++
        }

        return ImageType.UNKNOWN
      }
    }
  }

  /**
   * Only keys that are present change anything, so missing keys leave the slots as they were.
   */
  fun applyConfig(json: JSON) {
    when (type) {
      7 -> {
        val config = json as JSONObject
        if (config.containsKey("allowForeground")) {
          config.getBoolean("allowForeground")
        }

        if (config.containsKey("heapSizeThreshold")) extra = config.getInteger("heapSizeThreshold")
        if (config.containsKey("uploadId")) payload = config.getString("uploadId")
        if (config.containsKey("uploadId")) payload = config.getString("uploadId")
        // A start object without a type, or one that TaskFactory cannot build, leaves other
        // unchanged. A created task gets its type set before it is stored.
        if (config.containsKey("start")) {
          val start = config.getJSONObject("start")
          val startType = if (start != null && start.containsKey("type")) start.getString("type") else null
          if (startType != null) {
            val task = TaskFactory.create(startType, start)
            if (task != null) {
              task.type = startType
              other = task
            }
          }
        }
      }

      else -> {
        // Default branch: allowNotWifi goes into extra, uploadId into payload, and the log
        // features into other.
        val config = json as JSONObject
        if (config.containsKey("allowNotWifi")) {
          extra = config.getBoolean("allowNotWifi")
        }

        if (config.containsKey("uploadId")) payload = config.getString("uploadId")
        if (config.containsKey("logFeatures")) {
          val features = config.getJSONArray("logFeatures")
          if (features != null && features.size > 0) {
            val items = arrayOfNulls<LogFeature>(features.size)
            var index = 0

            // Each entry becomes a LogFeature with only its present keys set. Example:
            // [{"suffix":"a"}] gives one feature whose suffix is "a", with the other fields at
            // their defaults. A missing or empty array leaves other unchanged.
            while (index < features.size) {
              val item = features.getJSONObject(index)
              val feature = LogFeature()
              if (item.containsKey("appenderName")) feature.appenderName = item.getString("appenderName")
              if (item.containsKey("suffix")) feature.suffix = item.getString("suffix")
              if (item.containsKey("maxHistory")) feature.maxHistory = item.getInteger("maxHistory")
              if (item.containsKey("endTime")) feature.endTime = item.getLong("endTime")
              items[index] = feature
              index++
            }

            other = items
          }
        }
      }
    }
  }

  /**
   * Both outcomes release the SDK and clear DebugFlags.verifying at the end, so the next
   * verification can start.
   */
  override fun onFaceResult(result: FaceResult) {
    Log.d("FaceVerifyUtils", "刷脸结果$result")
    val success = result.isSuccess
    val viewModel = payload as DriverOrderViewModel
    if (success) {
      val faceParam = (other as FaceRecognitionBean.Data).faceParam
      val orderNo = faceParam?.orderNo
      // The order number is null when the data has no faceParam. extra is the F_2 passed to the
      // view model.
      viewModel.onFaceVerified(true, extra as F_2?, orderNo)
    } else {
      var toastText: String? = result.error.e
      // On failure the page state goes back to Success before the toast is shown.
      viewModel.pageState.update(PageState.Success)

      if (toastText == null) {
        toastText = VellaraDriverHelper.getApplication().getString(StringRes.face_verify_fail)
      }

      // Uses the error text, or the face_verify_fail string when that text is null. An empty text
      // skips the toast but is still logged.
      if (toastText!!.isNotEmpty()) {
        val toastConfig = ToastConfig(6)
        toastConfig.text = toastText
        toastConfig.duration = 0
        AppUtils.showToast(toastConfig)
      }

      AppUtils.getLogger().write("K0", "人脸识别==>$toastText")
      Log.d("FaceVerifyUtils", "刷脸失败！")
    }

    FaceVerifySdk.getInstance().release()
    DebugFlags.verifying = false
  }

  /**
   * The SDK is released and the verifying flag cleared first, then the same toast and log rules as
   * a failed face result apply. extra must be a DriverStatusViewModel.
   */
  override fun onLoginFailed(error: j0_2) {
    Log.d("FaceVerifyUtils", "登录失败==>$error")
    FaceVerifySdk.getInstance().release()
    DebugFlags.verifying = false
    var toastText: String? = error.e
    val viewModel: BaseViewModel = extra as DriverStatusViewModel
    viewModel.pageState.update(PageState.Success)

    if (toastText == null) {
      toastText = VellaraDriverHelper.getApplication().getString(StringRes.face_verify_fail)
    }

    if (toastText!!.isNotEmpty()) {
      val toastConfig = ToastConfig(6)
      toastConfig.text = toastText
      toastConfig.duration = 0
      AppUtils.showToast(toastConfig)
    }

    AppUtils.getLogger().write("MainViewModel", "人脸识别==>$toastText")
  }

  /**
   * Walks the trie from the root one code point at a time and reports each complete sequence to
   * callback.handleEmoji as [matchStart, currentIndex). Scanning stops at end, after maxEmojis
   * reported matches, or when the callback returns false.
   */
  fun matchEmojiSequence(sequence: CharSequence, start: Int, end: Int, maxEmojis: Int, isStrictMatch: Boolean, callback: SpanCallback): Any? {
    val state = MatchState((extra as EmojiMetadataStore).rootNode as TrieNode)
    var currentIndex = start
    var codePointAt = Character.codePointAt(sequence, currentIndex)
    var keepGoing = true
    var matched = 0
    var matchStart = currentIndex

    // 1: no match, restart after the first code point; 2: keep reading; 3: a complete sequence ends here
    var action: Int
    // Example with a trie entry at A→B and the input A B x: A enters mode 2 with a count of 1, B
    // moves to its child with a count of 2, and x has no child, so [A, x) is flushed. x is then
    // read again from the root.
    while (currentIndex < end && matched < maxEmojis && keepGoing) {
      val sparseArray: SparseArray<*>? = state.currentNode.children
      val node: TrieNode?
      if (sparseArray == null) {
        node = null
      } else {
        node = sparseArray.get(codePointAt) as TrieNode?
      }

      // Outside a match, a code point with no child resets the state and restarts. One with a
      // child begins a candidate with a count of 1.
      if (state.mode != 2) {
        if (node == null) {
          state.reset()
          action = 1
        } else {
          state.mode = 2
          state.currentNode = node
          state.matchedCount = 1
          action = 2
        }
      } else if (node != null) {
        state.currentNode = node
        state.matchedCount++
        action = 2
      } else if (codePointAt == 65038) {
        state.reset()
        action = 1
      } else if (codePointAt == 65039) {
        action = 2
      } else if (state.currentNode.entry != null) {
        if (state.matchedCount == 1) {
          if (state.isQualified()) {
            state.flushNode = state.currentNode
            state.reset()
            action = 3
          } else {
            state.reset()
            action = 1
          }
        } else {
          state.flushNode = state.currentNode
          state.reset()
          action = 3
        }
      } else {
        state.reset()
        action = 1
      }

      state.lastCodepoint = codePointAt
      when (action) {
        2 -> {
          // Action 2 is the only one that moves forward from the current code point.
          currentIndex += Character.charCount(codePointAt)
          if (currentIndex < end) {
            codePointAt = Character.codePointAt(sequence, currentIndex)
          }
        }

        3 -> {
          // Action 3 keeps currentIndex, so the code point that ended the match is read again. In
          // non-strict mode a sequence the paint can already draw is skipped: the callback is not
          // told and matched is not increased.
          if (!isStrictMatch && hasGlyph(sequence, matchStart, currentIndex, state.flushNode.entry)) {
            matchStart = currentIndex
          } else {
            keepGoing = callback.handleEmoji(sequence, matchStart, currentIndex, state.flushNode.entry)
            matchStart = currentIndex
            ++matched
          }
        }

        else -> {
          // Action 1 restarts one code point after matchStart, not after currentIndex. A failed
          // candidate A x therefore resumes at x.
          currentIndex = matchStart + Character.charCount(Character.codePointAt(sequence, matchStart))
          if (currentIndex < end) {
            codePointAt = Character.codePointAt(sequence, currentIndex)
          }
          matchStart = currentIndex
        }
      }
    }

    // Handles a candidate still open when the input ends, under the same entry, qualification,
    // limit and glyph rules as inside the loop.
    if (state.mode == 2 && state.currentNode.entry != null && (state.matchedCount > 1 || state.isQualified()) && matched < maxEmojis && keepGoing && (isStrictMatch || !hasGlyph(sequence, matchStart, currentIndex, state.currentNode.entry))) {
      callback.handleEmoji(sequence, matchStart, currentIndex, state.currentNode.entry)
    }

    return callback.getResult()
  }

  // Caches whether the paint can draw the sequence in the entry's flags (1 = no glyph, 2 = has glyph)
  fun hasGlyph(sequence: CharSequence, start: Int, end: Int, entry: GlyphEntry): Boolean {
    // The low two bits cache the answer (0 means unknown), and bit 4 is kept. Example: flags of 4
    // with a drawable glyph become 6, and 6 and 3 equals 2, so the result is true.
    var index = start
    // The check runs once per entry. Later calls read only the cached bits.
    if ((entry.glyphFlags and 3) == 0) {
      val checker = other as GlyphChecker
      val table = entry.getMetadata()
      val offset = table.fieldOffset(8)
      if (offset != 0) {
        (table.buffer as ByteBuffer).getShort(offset + table.position)
      }
      val holder = GlyphChecker.builderHolder
      if (holder.get() == null) {
        holder.set(StringBuilder())
      }
      val builder = holder.get() as StringBuilder
      builder.setLength(0)
      while (index < end) {
        builder.append(sequence[index])
        index++
      }
      val paint = checker.paint
      val text = builder.toString()
      val version = PaintSupport.version
      val hasGlyph = paint.hasGlyph(text)
      val flags = entry.glyphFlags and 4
      entry.glyphFlags = if (hasGlyph) flags or 2 else flags or 1
    }
    return (entry.glyphFlags and 3) == 2
  }

  /**
   * The result is cached in extra. Once it is set, later calls return it without encrypting their
   * own plainText.
   */
  @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
  fun encryptWithRsa(plainText: String): String? {
    // The key comes from payload, or from the built-in key string when payload is null.
    if (extra as String? == null) {
      val bytes = plainText.toByteArray(Charset.defaultCharset())

      var publicKey = payload as String?
      if (publicKey == null) {
        publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1cueeBrz4VMOr09PxnO7ILYh6jDhcZwEUgzjPfwy2apBZIHAfGagR8LzN35O0UhvoeN570mJP4g0nLm2KL1H/K1NGYqT254w0sdV51kzO/yu+WcfgPkPLosnR1kVaPqiYKT2Bl1Yi85ZJwApO2y8lPmFwpIrMmKiTYqR2Gmd9nQIDAQAB"
      }

      var keyBytes: ByteArray
      try {
        keyBytes = publicKey.toByteArray(charset("US-ASCII"))
      } catch (e: UnsupportedEncodingException) {
        keyBytes = publicKey.toByteArray(Charset.defaultCharset())
      }

      // If the decoded key is gzip-compressed it is inflated first. An IOException while inflating
      // leaves decoded as the raw Base64 result.
      var decoded = Base64Codec.decode(keyBytes.size, keyBytes)
      // 35615 is the gzip magic 0x8b1f read little-endian; such keys are unpacked first
      if (decoded.size >= 4 && 35615 == ((decoded[0].toInt() and 0xff) or ((decoded[1].toInt() shl 8) and 0xff00))) {
        val chunk = ByteArray(2048)
        val buffer = ByteArrayOutputStream()
        var input: ByteArrayInputStream? = null
        var gzip: GZIPInputStream? = null

        try {
          input = ByteArrayInputStream(decoded)
          val stream = GZIPInputStream(input)
          gzip = stream

          while (true) {
            val read = stream.read(chunk)
            if (read < 0) {
              break
            }
            buffer.write(chunk, 0, read)
          }

          decoded = buffer.toByteArray()
        } catch (e: IOException) {
          e.printStackTrace()
        } finally {
          try {
            buffer.close()
          } catch (e: Exception) {
          }

          try {
            gzip?.close()
          } catch (e: Exception) {
          }

          try {
            input?.close()
          } catch (e: Exception) {
          }
        }
      }

      val spec = X509EncodedKeySpec(decoded)
      val key: PublicKey = KeyFactory.getInstance("RSA").generatePublic(spec)
      val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
      // Mode 1 is Cipher.ENCRYPT_MODE. The key is read as an X.509 SubjectPublicKeyInfo.
      cipher.init(1, key)
      val length = bytes.size
      val encrypted = ByteArrayOutputStream()
      var offset = 0
      var blockIndex = 0

      // encrypts in blocks of at most 117 bytes
      while (length - offset > 0) {
        // Example: 250 input bytes are encrypted as blocks of 117, 117 and 16 at offsets 0, 117
        // and 234, and the outputs are joined in order.
        val result: ByteArray
        if (length - offset > 117) {
          result = cipher.doFinal(bytes, offset, 117)
        } else {
          result = cipher.doFinal(bytes, offset, length - offset)
        }

        encrypted.write(result, 0, result.size)
        offset = ++blockIndex * 117
      }

      val encryptedBytes = encrypted.toByteArray()
      encrypted.close()
      val enc: String?
      if (encryptedBytes != null && encryptedBytes.isNotEmpty()) {
        enc = try {
          Base64Codec.encode(encryptedBytes, encryptedBytes.size)
        } catch (e: IOException) {
          null
        }
      } else {
        enc = ""
      }

      extra = enc
    }

    val secret = extra as String?
    if (secret == null) {
      Log.e("TLogProtocol", " rc4 Encrypt secret obtain failure ")
      return null
    } else {
      return secret
    }
  }

  // Lower-case hex MD5 of the public key, cached in other
  fun md5Hex(): String? {
    // Uses the same key source as encryptWithRsa. A failure stores null, so the next call computes
    // the digest again.
    if (other as String? == null) {
      val publicKey = payload as String?
      val bytes = (publicKey
        ?: "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1cueeBrz4VMOr09PxnO7ILYh6jDhcZwEUgzjPfwy2apBZIHAfGagR8LzN35O0UhvoeN570mJP4g0nLm2KL1H/K1NGYqT254w0sdV51kzO/yu+WcfgPkPLosnR1kVaPqiYKT2Bl1Yi85ZJwApO2y8lPmFwpIrMmKiTYqR2Gmd9nQIDAQAB"
        ).toByteArray(Charset.defaultCharset())
      val cs = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
      var res: String?
      try {
        val instance = MessageDigest.getInstance("MD5")
        instance.update(bytes)
        val digest = instance.digest()
        val length = digest.size
        val hex = CharArray(length * 2)
        var hexIndex = 0
        // Each byte gives two characters, high nibble first, so a 16-byte digest gives 32
        // characters. Example: byte -93 is 0xFFFFFFA3 as an Int, and its two nibbles give "a3".
        for (index in 0 until length) {
          val b = digest[index].toInt()
          hex[hexIndex++] = cs[b ushr 4 and 0xf]
          hex[hexIndex++] = cs[b and 0xf]
        }
        res = String(hex)
      } catch (e: Exception) {
        e.printStackTrace()
        res = null
      }

      other = res
    }

    return other as String?
  }

  companion object {
    @JvmField
    var instance: IncludedLayouts? = null

    @JvmStatic
    @Throws(c2_2::class)
    fun fetchWithRetry(owner: IncludedLayouts, query: e2_2?): ArrayList<*>? {
      // A null query or a query with an empty a fails before any request is made. The request
      // context comes from the owner's payload, which must be a Context.
      if (query == null || TextUtils.isEmpty(query.a)) throw c2_2("无效的参数 - " + "IllegalArgumentException")
      val request = h2_2(0)
      request.t = owner.payload as Context
      request.u = query
      // With s set to 1 the loop makes one attempt. Success sets retryCount to s to leave the
      // loop, and a caught R6 goes straight to the final-attempt branch.
      request.s = 1
      var retryCount = 0
      var result: ArrayList<*>? = null

      // 循环重试逻辑
      while (retryCount < request.s) {
        try {
          // 获取代理设置
          val proxy = R7.d(request.t)
          request.setProxy(proxy)

          // 发起请求
          val httpResponse = com.amap.api.navi.core.network.b_2.a(true, request)
          result = h2_2.j(httpResponse?.a)
          // 更新重试次数以退出循环
          retryCount = request.s
        } catch (e: R6) {
          // 记录异常并更新重试次数
          retryCount++

          // 判断是否可以重试
          if (retryCount < request.s) {
            // 等待一段时间后重试
            try {
              // The 1000 ms pause runs only when another attempt is left. An interrupted sleep
              // turns the pending R6 into a c2_2.
              Thread.sleep(1000L)
            } catch (interrupted: InterruptedException) {
              // 根据不同的异常类型抛出新的异常
              if (e.message == "http连接失败 - " + "ConnectionException"
                || e.message == "socket 连接异常 - " + "SocketException"
                || e.message == "服务器连接失败 - " + "UnknownServiceException") {
                throw c2_2("http或socket连接失败 - " + "ConnectionException")
              } else {
                // 将捕获的异常转换为c2_2类型抛出
                throw c2_2(e.a())
              }
            }
          } else {
            // 如果已达到最大重试次数，根据不同的异常类型抛出异常
            if (e.message == "http连接失败 - " + "ConnectionException"
              || e.message == "socket 连接异常 - " + "SocketException"
              || e.a() == "未知的错误"
              || e.message == "服务器连接失败 - " + "UnknownServiceException") {
              // Connection, socket, unknown-service and 未知的错误 failures all become one generic
              // connection c2_2. Every other R6 keeps its own message.
              throw c2_2("http或socket连接失败 - " + "ConnectionException")
            } else {
              // 将捕获的异常转换为c2_2类型抛出
              throw c2_2(e.a())
            }
          }
        } catch (e: c2_2) {
          // 捕获特定的异常并更新重试次数
          retryCount++

          // 如果达到最大重试次数，抛出异常
          if (retryCount >= request.s) {
            // A c2_2 from the request is rethrown with its message once no attempts are left. Any
            // other Throwable becomes 未知错误.
            throw c2_2(e.a())
          }
        } catch (e: Throwable) {
          // 抛出未知的异常
          throw c2_2("未知错误")
        }
      }

      // 返回结果
      return result
    }

    @JvmStatic
    @Synchronized
    fun ensureInstance() {
      val holder = LayoutsHolder.instance
    }

    @JvmStatic
    fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
      // Any modifier key means the event is not handled, and false lets normal key handling run.
      if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
        return false
      } else {
        val start = Selection.getSelectionStart(editable)
        val end = Selection.getSelectionEnd(editable)
        // Only a collapsed cursor qualifies. A range selection or a missing selection returns
        // false.
        if (start != -1 && end != -1 && start == end) {
          val spans = editable.getSpans(start, end, GlyphSpan::class.java)
          if (spans != null && spans.isNotEmpty()) {
            for (span in spans) {
              val spanStart = editable.getSpanStart(span)
              val spanEnd = editable.getSpanEnd(span)
              // The whole span is removed when forward delete sits at its start, backspace sits at
              // its end, or the cursor is strictly inside it. Example: for a span over [5,7) with
              // the cursor at 7, backspace deletes 5 to 7. The first matching span wins.
              if ((forwardDelete && spanStart == start)
                || (!forwardDelete && spanEnd == start)
                || (start > spanStart && start < spanEnd)) {
                editable.delete(spanStart, spanEnd)
                return true
              }
            }
          }

          return false
        } else {
          return false
        }
      }
    }
  }
}
