package com.vellara.driver.bean

/**
 * What the H5 page asks to share.
 */
class ShareDataBean {
    var shareTitle: String? = null
    var shareContent: String? = null
    var shareImg: String? = null
    var url: String? = null
}
