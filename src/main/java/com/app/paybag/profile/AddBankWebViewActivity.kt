/*
 * Shows a web page inside a WebView and hands RESULT_OK back to the caller once navigation reaches
 * one fixed end page. onCreate reads the required "from" and "url" extras, sets the title from
 * "from", configures the WebView and attaches ProgressWebViewClient. That client shows the
 * progress bar from construction until the first page finishes. The back button finishes without
 * setting a result, so the caller then gets the default RESULT_CANCELED.
 */
package com.app.paybag.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.app.paybag.R
import com.app.paybag.custom.CustomTextViewRegular

class AddBankWebViewActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
    private var url = ""
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back_btn -> finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_condition)
        // Required extra: the !! throws if it is missing. Only the exact value "1" gives the "Bank
        // details" title, and any other value shows "Add bank details".
        val role = intent.getStringExtra("from")!!
        if (role=="1") {
        val txtTitle = findViewById<View>(R.id.txt_title) as CustomTextViewRegular
        txtTitle.setText("Bank details")}else{
         val txtTitle = findViewById<View>(R.id.txt_title) as CustomTextViewRegular
        txtTitle.setText("Add bank details")
        }
        url = intent.getStringExtra("url")!!
        val backbtn = findViewById<View>(R.id.img_back_btn) as ImageView
        backbtn.setOnClickListener(this)
        webView = findViewById<View>(R.id.wbview) as WebView
        progressBar = findViewById<View>(R.id.progress_bar) as ProgressBar
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().loadWithOverviewMode = true
        webView.getSettings().setBuiltInZoomControls(false)
        webView.setWebViewClient(ProgressWebViewClient(progressBar))
        webView.loadUrl(url)
    }

    /**
     * Inner class, so it can reach the activity's webView, setResult and finish.
     */
    inner class ProgressWebViewClient(progressBar: ProgressBar) :
        WebViewClient() {
        private val progressBar: ProgressBar
        /**
         * Loads each requested URL in this same WebView and returns true to mark the navigation as
         * handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Only init makes the bar visible, so after the first page finishes it stays hidden
            // for later pages.
            progressBar.setVisibility(View.GONE)
            // Reaching the blank page ends the flow with RESULT_OK
            if(url.contains("https://api.parcelly.example/blankPage/")){
                webView.setVisibility(View.GONE)
                val intent = Intent()

                // The Intent carries no extras, so the caller receives only the result code.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        init {
            this.progressBar = progressBar
            this.progressBar.setVisibility(View.VISIBLE)
        }
    }
}
