/*
 * Shows a single web page inside the app under a title bar with a back button. onCreate takes the
 * URL and title from the fragment arguments, and onCreateView reads them while it inflates the
 * layout, configures the WebView and starts loading.
 */
package com.oblatec.paradeofhearts.view.web

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.view.main.BaseFragment

class WebFragment : BaseFragment() {
    private lateinit var webView: WebView
    /**
     * Set only when the _TO_WEB argument exists; without it, onCreateView throws
     * UninitializedPropertyAccessException on the first read.
     */
    private lateinit var mUrl: String
    private lateinit var mTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            getString("_TO_WEB")?.let {
                mUrl = it
            }
            getString("_TO_WEB_TITLE")?.let {
                mTitle = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = requireActivity().layoutInflater.inflate(
            R.layout.web_content, container, false
        )
        val title = view.findViewById<TextView>(R.id.text_title)
        title.text = mTitle
        val menu = view.findViewById<ImageView>(R.id.btn_menu)
        menu.setOnClickListener { requireActivity().onBackPressed() }

        webView = view.findViewById(R.id.web_content)
        webView.webViewClient = LocalBrowser()
        webView.settings.loadsImagesAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Replaces the whole default user agent string rather than appending to it.
        webView.settings.userAgentString = "Example Client"
        Log.e("URL", mUrl)
        webView.loadUrl(mUrl)
        return view
    }

    private inner class LocalBrowser : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        /**
         * Returning false lets the WebView load every link itself, so navigation stays in this
         * fragment instead of going to an outside browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String) = run {
            false
        }
    }
}
