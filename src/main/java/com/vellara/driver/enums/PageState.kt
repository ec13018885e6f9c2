package com.vellara.driver.enums

/**
 * State of a page's request: the view models set it, the screens show a loading view, the
 * content or an error from it.
 */
sealed class PageState {
    object Loading : PageState()
    object Success : PageState()
    object Error : PageState()
    object LoadSuccess : PageState()
    object LoadFail : PageState()
    object Failed : PageState()
    object Finish : PageState()
    object Content : PageState()
}
