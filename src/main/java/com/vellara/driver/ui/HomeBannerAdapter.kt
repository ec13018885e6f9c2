/*
 * Binds each BannerBean to the banner's image holder by stretching the ImageView to fill and
 * loading bannerUrl with Glide, showing the default banner image while loading, on failure and
 * when the URL is null.
 */
package com.vellara.driver.ui

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.vellara.driver.bean.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import app.res.DrawableRes

class HomeBannerAdapter(
    private val fragment: HomeFragment,
    data: List<BannerBean>?
) : BannerImageAdapter<BannerBean>(data) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerBean,
        position: Int,
        size: Int
    ) {
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
        // Scoping Glide to the fragment ties the request to its lifecycle, so loads pause or clear
        // when the fragment stops.
        Glide.with(fragment)
            .asDrawable() //强制Glide返回一个Drawable对象.
            .load(data.bannerUrl)
            .apply {
                placeholder(DrawableRes.icon_default_banner)
                error(DrawableRes.icon_default_banner)
                fallback(DrawableRes.icon_default_banner)
            }
            .into(holder.imageView)
    }
}
