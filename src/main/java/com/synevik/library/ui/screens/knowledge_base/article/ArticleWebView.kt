package com.synevik.library.ui.screens.knowledge_base.article

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.synevik.library.core.options.theme.HCTheme

/**
 * Shows an article's HTML in the theme's colours. Taps on links and images go to the listener;
 * the page itself never navigates away.
 */
class ArticleWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    interface Listener {
        /** A tapped link; by default it is routed like any article URL. */
        fun onLinkClicked(url: String) = loadUrl(url)

        /** A link the page asks to open in a new window. */
        fun onOpenUrl(url: String) = loadUrl(url)

        fun onPageFinished() = onLoadingHidden()

        fun onWebPageScrolled(webviewScroll: Int) {}

        fun onImageClicked(url: String) {}

        /** The page failed to load, so its loader is to be hidden. */
        fun onLoadingHidden() {}

        fun loadUrl(url: String) {}
    }

    private var listener: Listener? = null
    private var textColor = Color.BLACK
    private var linkColor = Color.BLUE

    init {
        setBackgroundColor(Color.TRANSPARENT)
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        addJavascriptInterface(ImageBridge(), "HcArticle")
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                listener?.onLinkClicked(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                listener?.onPageFinished()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) listener?.onLoadingHidden()
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setTheme(theme: HCTheme) {
        textColor = theme.messageArea.inputFieldTextColor
        linkColor = theme.mainColor
    }

    fun loadContent(content: String) {
        val html = """
            <html><head><meta name="viewport" content="width=device-width, initial-scale=1">
            <style>body{margin:0;color:${css(textColor)};word-wrap:break-word}
            a{color:${css(linkColor)}} img{max-width:100%;height:auto}</style></head>
            <body>$content<script>
            Array.prototype.forEach.call(document.images, function (i) {
                i.onclick = function () { HcArticle.onImage(i.src); };
            });
            </script></body></html>
        """.trimIndent()
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onWebPageScrolled(t)
    }

    private fun css(color: Int) = String.format("#%06X", 0xFFFFFF and color)

    private inner class ImageBridge {
        @JavascriptInterface
        fun onImage(url: String) {
            post { listener?.onImageClicked(url) }
        }
    }
}
