/*
 * Collects toolbar settings through chained setters, each of which stores one value and returns
 * the same Builder, and build() hands them all to a new ToolbarUtils, whose constructor applies
 * them to the views at once. Anything never set stays at 0, null or false, which ToolbarUtils
 * treats as leaving that part of the layout unchanged. The exception is visibility, where the
 * default 0 equals View.VISIBLE.
 */
package com.vellara.driver.util.toolbar

import android.view.View

import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.util.toolbar.toolbarImp.ToolbarBackListener
import com.vellara.library.utils.toolbar.toolbarImp.ToolbarOptionListener

class Builder {
    private var visibility: Int = 0

    private var title: String? = null

    private var backgroundColor: Int = 0
    private var textColor: Int = 0

    /**
     * No initializer here; the init block below sets it to false, so the back button is only made
     * visible when setIsBack(true) is called.
     */
    private var isBack: Boolean
    private var backBg: Int = 0

    private var isOption: Boolean
    private var optionTxt: String? = null
    private var optionTextColor: Int = 0
    private var optionBgColor: Int = 0

    private var parent: View? = null
    private var onBackListener: ToolbarBackListener? = null
    private var optionListener: ToolbarOptionListener? = null

    private val activity: BaseActivity

    init {
        isBack = false
        isOption = false

    }

    constructor(activity: BaseActivity) {
        this.activity = activity
    }

    /**
     * When a parent view is set, ToolbarUtils looks the toolbar views up inside it instead of in
     * the whole activity.
     */
    fun setParentView(v: View): Builder {
        this.parent = v
        return this
    }

    fun setVisibility(visibility: Int): Builder {
        this.visibility = visibility
        return this
    }

    fun setTitle(title: String): Builder {
        this.title = title
        return this
    }

    fun setBackgroundColor(backgroundColor: Int): Builder {
        this.backgroundColor = backgroundColor
        return this
    }

    fun setTextColor(textColor: Int): Builder {
        this.textColor = textColor
        return this
    }

    fun setOptionTxt(optionTxt: String?): Builder {
        this.optionTxt = optionTxt
        return this
    }

    fun setOptionTxtColor(optionTextColor: Int): Builder {
        this.optionTextColor = optionTextColor
        return this
    }

    fun setOptionBackground(optionBgColor: Int): Builder {
        this.optionBgColor = optionBgColor
        return this
    }

    fun setOnBackListener(onBackListener: ToolbarBackListener) : Builder {
        this.onBackListener = onBackListener
        return this
    }

    fun setOptionListener(optionListener: ToolbarOptionListener) : Builder {
        this.optionListener = optionListener
        return this
    }

    fun setIsBack(isBack: Boolean): Builder {
        this.isBack = isBack
        return this
    }

    fun setBackBg(backBg: Int): Builder {
        this.backBg = backBg
        return this
    }

    fun setIsOption(isOption: Boolean): Builder {
        this.isOption = isOption
        return this
    }

    fun build(): ToolbarUtils {
        // Each call creates a fresh ToolbarUtils that re-applies every setting and listener; the
        // text color is passed before the background color to match that constructor's titleColor,
        // bgColor order.
        return ToolbarUtils(
            activity,
            parent,
            visibility,
            title,
            textColor,
            backgroundColor,
            isBack,
            backBg,
            isOption,
            onBackListener,
            optionListener,
            optionTxt,
            optionTextColor,
            optionBgColor
        )
    }
}
