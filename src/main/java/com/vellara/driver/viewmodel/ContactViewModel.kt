/*
 * Holds state for a contact or set-password screen: loading, error and success flags as state
 * flows, the typed text, and a LiveData of password-set outcomes; the class holds no logic of its
 * own.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class ContactViewModel(application: Application) : BaseViewModel(application) {

    val loadingFlow = MutableStateFlow(false)

    /**
     * Null means there is no error; otherwise it holds an Int paired with a message.
     */
    val errorFlow = MutableStateFlow<Pair<Int, String>?>(null)

    val successFlow = MutableStateFlow(false)

    var inputText: String = ""

    val inputTextFlow = MutableStateFlow("")

    /** What the set-password screen hears: the password was set (PasswordSetting*Callback), or an error. */
    val statusLiveData = MutableLiveData<ContactStatus>()

    sealed class ContactStatus {
        class PwdSetError(val msg: String) : ContactStatus()
        object PwdSetSuccess : ContactStatus()
    }
}
