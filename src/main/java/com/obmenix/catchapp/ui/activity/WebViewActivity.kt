/*
 * Shows the address passed in the "URL" extra in a WebView built in code, with an indeterminate
 * spinner centred on top that tracks page loading. Each delivered intent, from onCreate or
 * onNewIntent, removes and destroys the previous WebView and spinner before adding fresh ones, so
 * settings never carry over between loads. Addresses containing ".pdf" go to a bundled asset
 * viewer page; others load directly. onDestroy stops and destroys the WebViews and drops the
 * binding.
 */
package com.obmenix.catchapp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {

    private val tag = WebViewActivity::class.java.simpleName
    /**
     * Nullable so onDestroy can drop it; every other use assumes it is set between onCreate and
     * onDestroy.
     */
    private var binding: ActivityWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding!!.container)
        loadUrlFromIntent(intent)
    }

    private fun loadUrlFromIntent(intent: Intent?) {
        // A null intent, missing extras or a missing "URL" extra does nothing and leaves the
        // current page in place.
        intent?.also { intent ->
            intent.extras?.also { bundle ->
                bundle.getString("URL")?.also { url ->

                    val progressBar = ProgressBar(this).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        isIndeterminate = true
                    }

                    val webView = WebView(applicationContext).apply {
                        webViewClient = object : WebViewClient() {
                            // onPageStarted shows the spinner, while onPageFinished and progress
                            // above 95 hide it.
                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                Logger.logDebug(this@WebViewActivity.tag, "onPageStarted() - url: $url")
                                runOnUiThread {
                                    progressBar.visibility = View.VISIBLE
                                }
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                Logger.logDebug(this@WebViewActivity.tag, "onPageFinished() - url: $url")
                                runOnUiThread {
                                    progressBar.visibility = View.GONE
                                }
                            }
                        }
                        webChromeClient = object : WebChromeClient() {
                            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                                super.onProgressChanged(view, newProgress)
                                Logger.logDebug(this@WebViewActivity.tag, "onProgressChanged() - newProgress: $newProgress")
                                runOnUiThread {
                                    progressBar.apply {
                                        visibility = when {
                                            // For example 96 hides the spinner and 95 keeps it
                                            // visible; a later onPageStarted can show it again.
                                            newProgress > 95 -> View.GONE
                                            else -> View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }

                    // toList copies the children first, because removing views while walking the
                    // live sequence would shift indices and skip some.
                    binding!!.container.children.filter { view -> view is WebView || view is ProgressBar }.toList().forEach { view ->
                        binding!!.container.removeView(view)
                        (view as? WebView)?.destroy()
                    }
                    // The spinner is added after the WebView so the FrameLayout draws it above the
                    // page.
                    binding!!.container.addView(webView)
                    binding!!.container.addView(progressBar)

                    webView.settings.apply {
                        // Every load bypasses the cache and runs with JavaScript and DOM storage
                        // on.
                        cacheMode = WebSettings.LOAD_NO_CACHE
                        domStorageEnabled = true
                        javaScriptEnabled = true
                    }
                    when {
                        // Matches anywhere in the address, not only at the end; for a URL ending
                        // in doc.pdf the asset page receives the whole URL, unencoded, after "?".
                        url.contains(".pdf") -> {
                            webView.settings.apply {
                                // File access is turned on only in this branch, and since each
                                // intent gets a new WebView it does not reach later non-PDF loads.
                                allowFileAccessFromFileURLs = true
                                allowUniversalAccessFromFileURLs = true
                                allowFileAccess = true
                                builtInZoomControls = true
                                displayZoomControls = false
                            }
                            val pdfUrl = "file:///android_asset/pdfviewer.html?${url}"
                            webView.loadUrl(pdfUrl)
                        }
                        else -> webView.loadUrl(url)
                    }
                }
            }
        }
    }

    /**
     * Loads the new intent's URL in this same activity instance, replacing the WebView.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadUrlFromIntent(intent)
    }

    override fun onDestroy() {
        // Each WebView stops loading, is removed, and only then destroyed; removeAllViews then
        // clears the spinner too.
        binding!!.container.children.filter { view -> view is WebView }.toList().forEach { view ->
            (view as? WebView).also { webView ->
                webView?.stopLoading()
                binding!!.container.removeView(view)
                webView?.destroy()
            }
        }
        binding!!.container.removeAllViews()
        binding = null
        super.onDestroy()
    }

    companion object {
        /**
         * A null url stores a null extra, which loadUrlFromIntent then ignores.
         */
        fun createIntent(context: Context?, url: String?): Intent =
            Intent(context, WebViewActivity::class.java).apply {
                putExtra("URL", url)
            }
    }
}
