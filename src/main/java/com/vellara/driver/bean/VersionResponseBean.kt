/*
 * Version check answer: latest version, optional force update flag, download link and remark.
 */
package com.vellara.driver.bean

class VersionResponseBean : ResponseBean() {
    var data: Data? = null

    class Data {
        var versionName: String? = null
        var latestVersion: String? = null
        var forceUpdate: Boolean? = null
        var link: String? = null
        var keyCode: String? = null
        var remark: String? = null
    }
}
