/*
 * Applies a toolbar configuration to four views found by id (the toolbar container, title, back
 * icon and option text), looking under a given parent view or else in the activity. All of the
 * work happens in the constructor; afterwards only the back icon and the title text can be
 * changed, through the setters. Without an activity nothing is looked up and every view reference
 * stays null.
 */
package com.vellara.driver.util.toolbar

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.vellara.driver.R
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.util.toolbar.toolbarImp.ToolbarBackListener
import com.vellara.library.utils.toolbar.toolbarImp.ToolbarOptionListener

class ToolbarUtils {

    constructor(
        activity: BaseActivity?, parent: View?, visibility: Int, title: String?, titleColor: Int,
        bgColor: Int, isBack: Boolean, backBg: Int, isOption: Boolean,
        onBackListener: ToolbarBackListener?, optionListener: ToolbarOptionListener?,
        optionTxt: String?, optionTextColor: Int, optionBgColor: Int
    ) {

        // Lookup is scoped to the parent when one is given, otherwise to the whole activity
        // layout; Kotlin runs the = null property initializers below before this secondary
        // constructor body, so they do not wipe these references.
        activity?.let {
            if (null != parent) {
                toolbar = parent.findViewById<View>(R.id.toolbar) as ConstraintLayout
                toolbarTitle = parent.findViewById(R.id.title)
                back = parent.findViewById(R.id.back)
                other = parent.findViewById(R.id.other)
            } else {
                toolbar = it.findViewById<View>(R.id.toolbar) as ConstraintLayout
                toolbarTitle = it.findViewById(R.id.title)
                back = it.findViewById(R.id.back)
                other = it.findViewById(R.id.other)
            }
        }

        // toolbar is only set when an activity was given
        if (null == toolbar) {
            return
        }

        toolbar?.let {
            it.visibility = visibility
        }

        if (null != title) {
            toolbarTitle!!.text = title
        }

        // Zero means unset: bgColor, titleColor and optionTextColor are color resource ids
        // resolved through ContextCompat.getColor, while backBg and optionBgColor are passed
        // straight to setImageResource and setBackgroundResource.
        if (bgColor > 0) {
            toolbar!!.setBackgroundColor(
                ContextCompat.getColor(
                    activity!!,
                    bgColor
                )
            )
        }

        if (titleColor > 0) {
            toolbarTitle!!.setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    titleColor
                )
            )
        }

        if (backBg > 0) {
            back!!.setImageResource(backBg)
        }

        if (optionBgColor > 0) {
            other!!.setBackgroundResource(optionBgColor)
        }

        if (optionTextColor > 0) {
            other!!.setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    optionTextColor
                )
            )
        }

        if (null != optionTxt) {
            other!!.text = optionTxt
        }

        // The back and option views are only ever made visible here, never hidden, and a click
        // listener is attached only when the matching flag is true and a listener was given.
        if (isBack) {
            back!!.setVisibility(View.VISIBLE)

            if (null != onBackListener) {
                back!!.setOnClickListener {
                    onBackListener.onBackClick()
                }
            }
        }

        if (isOption) {
            other!!.visibility = View.VISIBLE

            if (null != optionListener) {
                other!!.setOnClickListener {
                    optionListener.onOptionClick(it)
                }
            }
        }
    }

    // titlebar
    private var toolbar: ConstraintLayout? = null

    private var toolbarTitle: AppCompatTextView? = null

    private var back: AppCompatImageView? = null

    private var other: AppCompatTextView? = null

    /**
     * set back button icon
     * @param resourse res
     */
    public fun setLeftImageResourse(resourse: Int) {
        // Does nothing when the back view was never found, unlike the title setters below, which
        // throw a NullPointerException in that case.
        if (null != back) {
            back!!.setImageResource(resourse)
        }
    }

    /**
     * set title text
     * @param resource res
     */
    fun setTitleText(resource: Int) {
        toolbarTitle!!.setText(resource)
    }

    /**
     * set title text
     * @param text text
     */
    public fun setTitleText(text: String) {
        toolbarTitle!!.text = text
    }
}
