/*
 * Wraps Glide loading into an ImageView with different crops and shapes. String URLs are wrapped
 * in MGlideUrl so that their cache key drops a token parameter, while resource ids and untyped
 * paths load directly. Every call caches the transformed result on disk with the RESOURCE
 * strategy, and all calls except glideInto and glideGigImg turn off Glide's load animation. An
 * instance only holds a Context: create it with with(context), then call one load method per
 * image. A null view throws in every method, and so does a null path in the methods that wrap it
 * in MGlideUrl.
 */
package com.vellara.driver.util.glideImg

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/*
 * 加载网络图片
 */
class GlideUtils(var context: Context) {

    companion object {
        fun with(context: Context): GlideUtils {
            return GlideUtils(context);
        }
    }

    /**
     * The path is cast to String, so a non-String path fails with a cast error. Using the
     * application context ties the request to the app's lifetime rather than to a screen.
     */
    fun glideInto(path: Any?, iv: ImageView?) {
        Glide.with(context.applicationContext)
            .load(MGlideUrl((path as String?)!!))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fitCenter()
            .into(iv!!)
    }

    /**
     * The path is loaded as given, without MGlideUrl, so its cache key keeps any token. The
     * transforms run in order: a center crop first, then 10 px corners.
     */
    fun glideIntoRoundedCorners(path: Any?, iv: ImageView?) {
        val options = RequestOptions()
            //圆角需要配置 transforms  CenterCrop() 和 RoundedCorners(10)
            .transforms(CenterCrop(), RoundedCorners(10))
        Glide.with(context.applicationContext)
            .load(path)
            .apply(options)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(iv!!)
    }
    fun circlecGlide(path:String?, iv:ImageView?){
        Glide.with(context)
            .load(MGlideUrl(path!!))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(iv!!)
    }

    fun roundedCornersgGlide(path:String?, iv:ImageView?){
        Glide.with(context)
            .load(MGlideUrl(path!!))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(iv!!)
    }
    /**
     * RoundCornerUtils rounds only the two top corners, at 10 dp each; the bottom corners keep
     * their default of 0.
     */
    fun topRoundedCornersgGlide(path:String?, iv:ImageView?){
        Glide.with(context)
            .load(MGlideUrl(path!!))
            .apply(RequestOptions.bitmapTransform(RoundCornerUtils(context,10f,10f)))
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(iv!!)
    }
    fun glideImg(path:String?, iv:ImageView?){
            Glide.with(context)
                .load(MGlideUrl(path!!))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv!!)
    }

    /**
     * This Int overload treats path as a drawable resource id.
     */
    fun glideImg(path: Int, iv: ImageView?) {
        Glide.with(context)
            .load(path)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(iv!!)
    }
    /**
     * asGif comes before load so that the resource is decoded as an animated GIF.
     */
    fun glideGigImg(drawable:Int,iv:ImageView?){
        Glide.with(context).asGif().load(drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv!!)
    }
}
