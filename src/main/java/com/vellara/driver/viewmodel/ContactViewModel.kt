package com.vellara.driver.viewmodel

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow

class ContactViewModel(application: Application) : BaseViewModel(application) {

    val loadingFlow = MutableStateFlow(false)

    val errorFlow = MutableStateFlow<Pair<Int, String>?>(null)

    val successFlow = MutableStateFlow(false)

    /**
     * Plain field; assigning it does not update inputTextFlow, and vice versa.
     */
    var inputText: String = ""

    val inputTextFlow = MutableStateFlow("")

}
