/*
 * Holds one server setup: a name plus a base API URL and an H5 main URL, both starting empty.
 */
package com.vellara.driver.util.dokit

/**
 * 服务器配置
 */
class ServerConfig(na: String) {
    var name: String = na
    var baseUrl: String = ""
    var h5MainUrl: String = ""

    override fun toString(): String {
        return "ServerConfig(name='$name', baseUrl='$baseUrl', h5MainUrl='$h5MainUrl')"
    }
}
