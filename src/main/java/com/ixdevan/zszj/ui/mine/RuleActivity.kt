/*
 * Builds the "更多" screen, with a back button, three rows that each open WebViewActivity on a rule
 * page URL from UrlUtils, and the app's current version.
 */
package com.ixdevan.zszj.ui.mine

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.util.StatusBarUtil
import com.ixdevan.zszj.util.utilcode.AppUtils

import kotlinx.android.synthetic.main.activity_rule.*

import org.jetbrains.anko.startActivity

class RuleActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_rule
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "更多"
    }

    override fun setListener() {
        iv_left.setOnClickListener { finish() }
        privity_rule.setOnClickListener {
            // Each tap builds a new UrlUtils and passes its URL under the "url" extra.
            startActivity<WebViewActivity>("url" to UrlUtils().getPrivacyRule())
        }
        user_rule.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().getUserRule())
        }
        charge_rule.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().getMemberPayRule())
        }
        rl_version.setOnClickListener {
        }
    }

    override fun processLogic() {
        // Puts "V " before the version name, so "1.2.0" shows as "V 1.2.0".
        tv_now_version.text = "V " + AppUtils.getAppVersionName()
    }
}
