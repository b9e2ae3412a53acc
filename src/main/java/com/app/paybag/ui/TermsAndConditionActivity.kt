/*
 * Shows the terms, the FAQ or the privacy policy in a WebView, depending on the "from" extra, with
 * the title set to match. A progress bar is shown when the WebView client is created and hidden
 * once a page finishes loading. Links clicked on the page load inside the same WebView.
 */
package com.app.paybag.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.app.paybag.R
import kotlinx.android.synthetic.main.activity_terms_and_condition.*

class TermsAndConditionActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var from: String
    private var url = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_condition)
        // The "from" extra must be present. "terms" and "faq" pick their own pages, and any other
        // value falls through to the privacy policy.
        from = intent.getStringExtra("from")!!
        if (from == "terms") {
            txt_title.text = "Terms & Conditions"
            url = "https://admin.portal.example/termsandconditions"

        } else if (from == "faq") {
            txt_title.text = "Frequently asked questions"
            url = "https://admin.portal.example/faq"
        } else {
            txt_title.text = "Privacy Policy"
            url = "https://admin.portal.example/privacypolicy"
        }
        img_back_btn.setOnClickListener(this)
        webView = findViewById(R.id.wbview)
        progressBar = findViewById(R.id.progress_bar)
        // JavaScript, wide viewport and overview mode are turned on so pages run their scripts and
        // fit the screen width. Built-in zoom lets users enlarge the text.
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.builtInZoomControls = true
        // Creating the client makes the progress bar visible before loadUrl starts.
        webView.webViewClient = ProgressWebViewClient(progressBar)
        webView.loadUrl(url)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back_btn -> {
                finish()
            }
        }
    }

    inner class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {

        init {
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Nothing else ever sets the bar back to VISIBLE, so later in-page navigations load
            // without a progress indicator.
            progressBar.visibility = View.GONE
        }

        /**
         * Returning true after loading the URL here keeps navigation inside this WebView instead
         * of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
