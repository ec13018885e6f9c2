/*
 * Extends GlideUrl so that the cache key drops the token query parameter, letting one image
 * fetched with different tokens share a single cache entry.
 */
package com.vellara.driver.util.glideImg

import com.bumptech.glide.load.model.GlideUrl

/**
 * 加载网络图片缓存
 */
class MGlideUrl(url: String?): GlideUrl(url) {

    private var mUrl: String? = url

    /*
     * 去除图片的动态token
     */
    override fun getCacheKey(): String {
        return mUrl!!.replace(deleteToken(), "")
    }

    /**
     * For example, a?token=x&b=1 loses token=x& and becomes a?b=1, and a?b=1&token=x loses
     * &token=x and becomes a?b=1. Without a token, the key is the unchanged URL.
     */
    private fun deleteToken(): String {
        var firstSplit: Int?
        var endSplit: Int?

        firstSplit = if (mUrl?.indexOf("?token=")!! >= 0) {
            mUrl?.indexOf("?token=")
        } else {
            mUrl?.indexOf("&token=")
        }

        return if (firstSplit == -1) {
            ""
        } else {
            endSplit = mUrl?.indexOf("&", firstSplit!! + 1)
            if (endSplit == -1) {
                mUrl?.substring(firstSplit!!)!!
            } else {
                mUrl?.substring(firstSplit!! + 1, endSplit!! + 1)!!
            }
        }
    }


}
