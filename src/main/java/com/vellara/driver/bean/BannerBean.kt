/*
 * Describes a banner's image, names, link targets and URL type; only option and externalLink may
 * be null.
 */
package com.vellara.driver.bean

class BannerBean(
    val advocacyId: String,
    val bannerUrl: String,
    val displayName: String,
    val link: String,
    val h5link: String,
    val name: String,
    val urlType: String,
    val option: String?,
    val externalLink: String?,
)
