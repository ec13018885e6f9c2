/*
 * Server answer whose data is an optional list of banners.
 */
package com.vellara.driver.bean

class BannerResponseBean : ResponseBean() {
    var data: List<BannerBean>? = null
}
