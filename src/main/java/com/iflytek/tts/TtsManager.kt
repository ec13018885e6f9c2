/*
 * Wraps the iFlytek speech synthesizer in one shared instance that speaks text and relays
 * synthesis callbacks to a single listener supplied by the caller. initTts must run first. It
 * registers the app id with SpeechUtility and creates the synthesizer, and the synthesizer's init
 * callback then sets ttsEnable. startSpeaking refuses to speak until that flag is true. Otherwise
 * it stops the current utterance, installs the new listener, and speaks through mTtsListener,
 * which records buffer and play progress before passing each event on.
 */
package com.iflytek.tts

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener

class TtsManager private constructor() {
    // 语音合成对象
    private lateinit var mTts: SpeechSynthesizer

    /**
     * Becomes true only when the init callback reports code 0, and startSpeaking checks it before
     * touching the synthesizer.
     */
    private var ttsEnable = false

    /**
     * Replaced on every startSpeaking call, and null is accepted, so the internal listener then
     * relays nothing.
     */
    private var mUserTtsListener: SynthesizerListener? = null

    private var mPercentForBuffering: Int = 0

    private var mPercentForPlaying: Int = 0

    companion object {

        const val TAG = "TtsManager"

        val instance: TtsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TtsManager() }
    }


    private val mTtsInitListener: InitListener = InitListener { code ->
        Log.d(TAG, "InitListener init() code = $code")
        // Any nonzero code disables speaking, and a later callback with code 0 enables it again.
        ttsEnable = code == 0
    }

    private val mTtsListener: SynthesizerListener = object : SynthesizerListener {
        override fun onSpeakBegin() {
            mUserTtsListener?.onSpeakBegin()
        }

        override fun onSpeakPaused() {
            mUserTtsListener?.onSpeakPaused()
        }

        override fun onSpeakResumed() {
            mUserTtsListener?.onSpeakResumed()
        }

        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String) {
            mPercentForBuffering = percent
            mUserTtsListener?.onBufferProgress(percent, beginPos, endPos, info)
        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
            mPercentForPlaying = percent
            mUserTtsListener?.onSpeakProgress(percent, beginPos, endPos)
        }

        override fun onCompleted(error: SpeechError?) {
            if (null != error) {
                Log.d(TAG, error.getPlainDescription(true))
            }
            mUserTtsListener?.onCompleted(error)
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            if (20001 == eventType) {
                val sid = obj!!.getString("audio_url")
                Log.d(TAG, "session id =$sid")
            }
            mUserTtsListener?.onEvent(eventType, arg1, arg2, obj)
        }
    }

    fun initTts(context: Context, appId: String) {
        // Produces a parameter string such as "appid=abc,engine_mode=msc,force_login=true", which
        // is set up before the synthesizer is created.
        SpeechUtility.createUtility(context, StringBuffer()
            .apply {
                append("appid=${appId}")
                append(",engine_mode=msc,force_login=true")
            }
            .toString())
        Log.d(TAG, "当前科大讯飞appId${appId}}")
        // mTts is lateinit, so calling destroy, isSpeaking or startSpeaking before this line
        // throws UninitializedPropertyAccessException.
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener)
    }

    fun destroy() {
        mTts.destroy()
    }

    fun isSpeaking() = mTts.isSpeaking

    fun startSpeaking(text: String, listener: SynthesizerListener? = null) {
        if (!ttsEnable) {
            Log.d(TAG, "not init " + ttsEnable)
            // A call made before init finishes is reported to the caller through onCompleted with
            // an error, not through an exception.
            listener?.onCompleted(SpeechError(Exception("not init")))
            return
        }
        // The previous utterance is stopped before its listener is swapped out, so later events go
        // to the new listener.
        mTts.stopSpeaking()
        mUserTtsListener = listener
        mTts.setParameter("volume", "100")
        mTts.startSpeaking(text, mTtsListener)
    }
}
