package com.vellara.driver.viewmodel

import android.app.Application

/**
 * The view model of MainActivity, the screen that hosts the login screen: it holds the requests
 * MainActivity starts, such as the tenant's logo.
 */
class LoginViewModel(application: Application) : BaseViewModel(application)
