/*
 * Shows a NaviViewFragment full-screen by inflating a single-container layout and placing the
 * fragment into its navi_content container.
 */
package com.vellara.driver.ui.naviTest

import android.os.Bundle

import com.vellara.driver.base.BaseDriverActivity

import app.res.ViewIds

import app.ui.binding.FrameLayoutBinding

import navigation.NaviViewFragment

class NaviViewTestActivity : BaseDriverActivity() {
    lateinit var binding: FrameLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用视图绑定
        binding = FrameLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets bound LiveData expressions in the layout update while this activity's lifecycle is
        // active.
        binding.lifecycleOwner = this
        // 将Fragment-NaviViewFragment，添加进Activity
        supportFragmentManager.beginTransaction()
            .apply {
                replace(ViewIds.navi_content, NaviViewFragment())
                // Unlike commit(), this does not throw if the activity state was already saved;
                // the transaction can be lost on restore instead.
                commitAllowingStateLoss()
            }
    }
}
