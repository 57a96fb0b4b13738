package com.ixdevan.zszj.base

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixdevan.zszj.R
import com.ixdevan.zszj.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * Shows the page passed under the "url" extra; the title bar follows the page title.
 */
class WebViewActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_web_view
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        web_view.settings.javaScriptEnabled = true
        // Links open inside this WebView rather than in a browser.
        web_view.webViewClient = WebViewClient()
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                tv_title.text = title
            }
        }
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            if (web_view.canGoBack()) {
                web_view.goBack()
            } else {
                finish()
            }
        }
    }

    override fun processLogic() {
        web_view.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
