/*
 * Turns the results of three kinds of activity launchers into an answer for the page's pending
 * file input, chosen by select. Case 0 takes an ActivityResult and accepts the returned URI only
 * when its reported size is above zero. Case 1 takes a picked Uri directly. Any other value
 * expects a Boolean from taking a picture and, on success, sends the stored cameraImageUri. Every
 * path calls filePathCallback with either a one-element array or null. Cases 0 and the camera case
 * then clear the field they used.
 */
package com.vellara.driver.webview

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.vellara.driver.util.VellaraDriverHelper
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

class FileChooserResultCallback(
    val activity: WebViewActivity,
    val select: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(msg: Any?) {
        when (this.select) {
            0 -> {
                val result = msg as ActivityResult
                if (result.resultCode != Activity.RESULT_OK) {
                    // A cancelled or failed result still answers the callback with null before
                    // clearing it, so the page's input is not left waiting.
                    this.activity.filePathCallback?.onReceiveValue(null)
                    this.activity.filePathCallback = null
                    return
                }
                val intent = result.data
                val uri: Uri? = intent?.data
                if (uri != null) {
                    // Only accept files that actually have content.
                    var hasSize = false
                    // Asks only for the _size column. A null cursor, no row, or a size of 0 all
                    // leave hasSize false.
                    this.activity.contentResolver.query(uri, arrayOf("_size"), null, null, null)
                        ?.use { cursor: Cursor ->
                            if (cursor.moveToFirst() && cursor.getLong(cursor.getColumnIndexOrThrow("_size")) > 0) {
                                hasSize = true
                            }
                        }
                    if (hasSize) {
                        this.activity.filePathCallback?.onReceiveValue(arrayOf(uri))
                    } else {
                        val photoSelectError = StringRes.photo_select_error
                        // If the toast cannot be shown, the failure is dropped so that the
                        // callback is still answered with null.
                        try {
                            val text = VellaraDriverHelper.getApplication().resources.getString(photoSelectError)
                            val toastRequest = ToastMessage(6)
                            toastRequest.text = text
                            toastRequest.duration = 0
                            ToastUtil.show(toastRequest)
                        } catch (ignored: Exception) {
                        }
                        activity.filePathCallback?.onReceiveValue(null as Array<Uri>?)
                    }
                } else {
                    this.activity.filePathCallback?.onReceiveValue(null)
                }
                this.activity.filePathCallback = null
            }

            1 -> {
                // This branch answers the callback but leaves filePathCallback set.
                val uri = msg as Uri?
                if (uri != null) {
                    this.activity.filePathCallback?.onReceiveValue(arrayOf(uri))
                } else {
                    this.activity.filePathCallback?.onReceiveValue(null)
                }
            }

            else -> {
                val result = msg as Boolean
                // A false result, or no stored camera URI, counts as failed or cancelled and
                // answers null.
                if (!result || this.activity.cameraImageUri == null) {
                    Log.d("Camera", "Take picture failed or cancelled")
                    this.activity.filePathCallback?.onReceiveValue(null)
                    this.activity.cameraImageUri = null
                    return
                } else {
                    this.activity.filePathCallback?.onReceiveValue(
                        arrayOf(
                            this.activity.cameraImageUri!!
                        )
                    )
                    // Clearing the URI after use means that a later capture must store a new one.
                    this.activity.cameraImageUri = null
                }
            }
        }
    }
}
