/*
 * Hosts a chat web page in a WebView built in code, and shows a progress indicator, the page or an
 * error panel in its place. onCreateView finds the views, colors them from the theme manager's
 * night flag, sets the status bar look, then configures the WebView and loads url with HEADERS.
 * After each page finish with no main-frame error, one end of a message channel is posted to the
 * page. The page answers "chatLoaded" with initialData tagged "init", and "chatReady" reveals the
 * page. Links go out as Android intents, and onDestroyView destroys the WebView and restores the
 * status bar.
 */
package ru.selranex.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import org.json.JSONObject

import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.R
import ru.selranex.dgismobile.ThemeManager
import ru.selranex.logging.Log
import ru.selranex.qsdk.InsetsDispatcher

/**
 * Every parameter has a default, so the class can be built with no arguments. bridgeWeak is held
 * weakly and read only in closeFragment.
 */
class ChatFragment(
    private val bridgeWeak: WeakReference<Any> = WeakReference(null),
    private val url: String = "",
    private val initialData: String = "",
    private val userAgent: String = ""
) : Fragment(), InsetsDispatcher.Listener {

    /**
     * Root view that receives inset padding; it is null until onCreateView runs.
     */
    private var mainView: View? = null
    private lateinit var webViewContainer: FrameLayout
    /**
     * Null when WebView construction failed or after onDestroyView, which is why every use goes
     * through a safe call.
     */
    private var webView: WebView? = null
    private lateinit var errorContent: View
    private lateinit var errorImage: ImageView
    private lateinit var progressBar: View
    private lateinit var retryButton: Button
    private lateinit var backButton: Button

    private var themeManager: ThemeManager? = null
    private var shortAnimationDuration: Long = 0
    /**
     * Set by onReceivedError for a main-frame failure and cleared in onPageStarted. While true,
     * onPageFinished does not hand the page its port.
     */
    private var mainRequestFailed: Boolean = false
    /**
     * Status bar lightness captured by setupWindow so onDestroyView can put it back; null means
     * there is nothing to restore.
     */
    private var wasStatusBarLight: Boolean? = null

    /**
     * Both ports are assigned only in setupWebView, so they exist only when a WebView was created.
     */
    private lateinit var nativePort: WebMessagePort
    private lateinit var jsPort: WebMessagePort

    // JSON configuration for the messages exchanged with the web page
    private val json = Json {
        // The "type" field selects the WebViewMessage subclass by its SerialName. Extra fields
        // sent by the page are ignored, and default values such as PortMessage.type are written
        // when encoding.
        classDiscriminator = "type"
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    @kotlinx.serialization.Serializable
    sealed class WebViewMessage {
        /**
         * The hierarchy has only ChatLoaded and ChatReady. Any other type value fails to decode
         * and is logged by the port callback.
         */
        abstract val type: String
    }
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("chatLoaded")
    data class ChatLoaded(override val type: String = "chatLoaded") : WebViewMessage()

    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("chatReady")
    data class ChatReady(override val type: String = "chatReady") : WebViewMessage()

    /**
     * Kept outside the sealed hierarchy and encoded directly, so with defaults written it becomes
     * {"type":"AndroidPort"}.
     */
    @kotlinx.serialization.Serializable
    data class PortMessage(val type: String = "AndroidPort")

    override fun onInsetsChanged(insets: InsetsDispatcher.Insets?) {
        /**
         * Only top and bottom insets become padding. Null insets leave the current padding
         * unchanged.
         */
        mainView?.apply {
            if (insets != null) {
                setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? GrymMobileActivity)?.let {
            // If the host is not a GrymMobileActivity, themeManager stays null, and both the
            // colors and the status bar treat the theme as not night.
            if (themeManager == null) {
                themeManager = it.themeManager
            }
        }

        val view = inflater.inflate(R.layout.fragment_chat, container, false)
        mainView = view
        // Has to run first, because it assigns the lateinit views that the next calls and the
        // webView check depend on.
        initializeViews(view)
        applyThemeColors(view)
        setupListeners()
        setupWindow()
        if (webView != null) {
            setupWebView()
            webView?.loadUrl(url, HEADERS)
        } else {
            // No WebView could be created, so the error panel is shown at once.
            // shortAnimationDuration is still 0 here, so the fade finishes immediately.
            showError()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set only after onCreateView, so fades started there use a duration of 0.
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        InsetsDispatcher.instance().apply {
            addListener(this@ChatFragment)
            // Applies the current insets right away instead of waiting for the next change.
            onInsetsChanged(insets())
        }
    }

    override fun onDestroyView() {
        InsetsDispatcher.instance().removeListener(this)
        // Loading is stopped and the clients are replaced before destroy, so late page callbacks
        // no longer reach this fragment's views.
        webView?.apply {
            stopLoading()
            webViewClient = WebViewClient()
            webChromeClient = null
            webViewContainer.removeView(this)
            destroy()
        }
        webView = null
        super.onDestroyView()
        activity?.window?.let { window ->
            wasStatusBarLight?.let { WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = it }
        }
    }

    private fun closeFragment() {
        // A non-null bridge that is not a ChatInteractor makes this do nothing. A cleared
        // reference falls back to the activity's back dispatcher.
        val bridge = bridgeWeak.get()
        if (bridge != null) {
            when (bridge) {
                is ChatInteractor -> bridge.close()
            }
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun initializeViews(view: View) {
        webViewContainer = view.findViewById(R.id.chatWebViewContainer)!!

        try {
            // Built in code inside try, because WebView construction can throw. A failure leaves
            // webView null, and onCreateView then shows the error panel.
            webView = WebView(requireContext()).also {
                it.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                webViewContainer.addView(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create WebView: ${e.message}", e)
            webView = null
        }

        errorContent = view.findViewById(R.id.chatErrorContent)!!
        errorImage = errorContent.findViewById(R.id.errorImage)!!
        progressBar = view.findViewById(R.id.chatProgressBar)!!
        retryButton = view.findViewById(R.id.retryButton)!!
        backButton = view.findViewById(R.id.chatBackButton)!!
    }

    private fun applyThemeColors(view: View) {
        // Works on a copy, so only the themed context sees the change. For example, a device in
        // night mode with isLastThemeNight false gets its night bits replaced by UI_MODE_NIGHT_NO,
        // and the colors resolve from day resources.
        val configuration = Configuration(resources.configuration)
        val shouldBeNightMode = themeManager?.isLastThemeNight() == true
        val isCurrentlyNightMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        if (isCurrentlyNightMode && !shouldBeNightMode) {
            configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
        } else if (!isCurrentlyNightMode && shouldBeNightMode) {
            configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        }

        // Every color and drawable below is resolved from this context, not from the fragment's
        // own configuration.
        val themedContext = requireContext().createConfigurationContext(configuration)

        view.findViewById<LinearLayout>(R.id.chatAppLayout)!!.apply {
            setBackgroundColor(ContextCompat.getColor(themedContext, R.color.background_o2))
        }

        view.findViewById<RelativeLayout>(R.id.navBar)!!.apply {
            setBackgroundColor(ContextCompat.getColor(themedContext, R.color.background_o2))
        }
        view.findViewById<TextView>(R.id.navBarText)!!.apply {
            setTextColor(ContextCompat.getColor(themedContext, R.color.otello_text))
        }
        view.findViewById<RelativeLayout>(R.id.webViewLayout)!!.apply {
            setBackgroundColor(ContextCompat.getColor(themedContext, R.color.background_o2))
        }
        view.findViewById<View>(R.id.chatProgressBar)!!.apply {
            setBackgroundColor(ContextCompat.getColor(themedContext, R.color.background_o2))
        }
        view.findViewById<View>(R.id.chatErrorContent)!!.apply {
            setBackgroundColor(ContextCompat.getColor(themedContext, R.color.background_o2))
            findViewById<TextView>(R.id.errorTitle)!!.apply {
                setTextColor(ContextCompat.getColor(themedContext, R.color.geopay_text))
            }
            findViewById<TextView>(R.id.errorSubtitle)!!.apply {
                setTextColor(ContextCompat.getColor(themedContext, R.color.geopay_text))
            }
            findViewById<ImageView>(R.id.errorImage)!!.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        themedContext,
                        R.drawable.geopay_error_image
                    )
                )
            }
            findViewById<Button>(R.id.retryButton)!!.apply {
                backgroundTintList = ContextCompat.getColorStateList(
                    themedContext,
                    R.color.geopay_retry_button_background
                )
                setTextColor(
                    ContextCompat.getColorStateList(
                        themedContext,
                        R.color.geopay_retry_button_text
                    )
                )
            }
        }
    }

    private fun setupListeners() {
        // When webView is null, loadUrl is skipped and the error panel is shown again.
        retryButton.setOnClickListener { webView?.loadUrl(url, HEADERS) ?: showError() }
        backButton.setOnClickListener { closeFragment() }

        // Re-checks on every layout pass whether the error image fits, since the available height
        // changes with insets and screen size.
        errorImage.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val drawable = errorImage.drawable
            if (drawable != null) {
                val imgWidth = drawable.intrinsicWidth
                val imgHeight = drawable.intrinsicHeight
                val viewWidth = errorImage.width
                val viewHeight = errorImage.height

                // Hidden only when the image is taller than the view and the width ratio is at
                // least the height ratio. A 200x300 drawable in a 100x150 view gives 0.5 and 0.5,
                // so it is hidden. In an 80x150 view, 0.4 < 0.5 keeps it visible.
                if (
                    imgHeight > viewHeight && !(viewWidth / imgWidth.toFloat() < viewHeight / imgHeight.toFloat())
                ) {
                    // Not enough space
                    errorImage.visibility = View.INVISIBLE
                } else {
                    errorImage.visibility = View.VISIBLE
                }
            } else {
                errorImage.visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        val targetWebView = webView ?: return
        targetWebView.apply {
            // ports[0] stays native and receives the page's messages. ports[1] is handed to the
            // page in onPageFinished.
            val ports = createWebMessageChannel()
            nativePort = ports[0]
            jsPort = ports[1]
            nativePort.setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {
                override fun onMessage(port: WebMessagePort, message: WebMessage?) {
                    // Messages with null data are dropped without logging.
                    message?.data?.let { data ->
                        try {
                            when (val parsedMessage = json.decodeFromString(WebViewMessage.serializer(), data)) {
                                is ChatLoaded -> {
                                    Log.i(TAG, "Handling ChatLoaded message.")
                                    // initialData must parse as a JSON object. Its "type" key is
                                    // overwritten with "init", and a parse failure lands in the
                                    // generic catch below.
                                    val dataForWeb = JSONObject(initialData).apply {
                                        put("type", "init")
                                    }
                                    nativePort.postMessage(WebMessage(dataForWeb.toString()))
                                }
                                is ChatReady -> {
                                    Log.i(TAG, "Handling ChatReady message.")
                                    showContent()
                                }
                            }
                        } catch (e: SerializationException) {
                            Log.e(TAG, "Failed to parse message from JS: ${e.message}")
                        } catch (e: Exception) {
                            Log.e(TAG, "Unexpected error while handling JS message:", e)
                        }
                    }
                }
            })

            // Transparent, so the themed container background shows through during the fade-in.
            setBackgroundColor(Color.TRANSPARENT)
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                userAgentString = this@ChatFragment.userAgent
                // Each load bypasses the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient = ChatWebViewClient()
            webChromeClient = ChatWebChromeClient()
        }
    }

    fun backPressed(): Boolean {
        // Returns true only when the WebView consumed the press by going back in its history. It
        // returns false when there is no history or no WebView.
        return webView?.let { activeWebView ->
            if (activeWebView.canGoBack()) {
                activeWebView.goBack()
                true
            } else {
                false
            }
        } ?: false
    }

    private fun showLoading() {
        // Stops any running fade, so the alpha reset below is not overwritten by it.
        progressBar.animate().cancel()
        progressBar.alpha = 1f
        progressBar.visibility = View.VISIBLE
        webView?.visibility = View.GONE
        errorContent.visibility = View.GONE
    }

    private fun showContent() {
        // The page fades in from transparent. The progress bar fades out and is marked GONE only
        // when its animation ends.
        webView?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(shortAnimationDuration)
                .setListener(null)
        }
        progressBar.animate()
            .alpha(0f)
            .setDuration(shortAnimationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    progressBar.visibility = View.GONE
                }
            })
    }

    private fun showError() {
        // Fades the error panel in over the current content; webView visibility is left as it is.
        errorContent.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(shortAnimationDuration)
                .setListener(null)
        }

        progressBar.animate()
            .alpha(0f)
            .setDuration(shortAnimationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    progressBar.visibility = View.GONE
                }
            })
    }

    private fun setupWindow() {
        activity?.window?.also { window ->
            WindowInsetsControllerCompat(window, window.decorView).apply {
                wasStatusBarLight = isAppearanceLightStatusBars
                isAppearanceLightStatusBars = themeManager?.isLastThemeNight() != true
            }
        }
    }

    /**
     * Sends link navigation to intents and tracks main-frame load state for the message channel.
     */
    inner class ChatWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUrl(request.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(url)
        }

        /**
         * Returns true for every non-blank URL, so the WebView never loads links itself. A blank
         * URL returns false and is loaded normally.
         */
        private fun handleUrl(url: String?): Boolean {
            if (url.isNullOrBlank()) return false

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                activity?.let { act ->
                    val targetToAct = act.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    targetToAct?.let { resolveInfo ->
                        if (resolveInfo.activityInfo.packageName == act.packageName) {
                            Log.i(TAG, "Handling internal link, closing WebView: $url")
                            closeFragment()
                        }
                    }
                }
                activity?.startActivity(intent)
            } catch (e: Exception) {
                // Failures such as no activity able to handle the URI are logged and the link is
                // still consumed.
                Log.w(TAG, "Could not handle URL intent for: $url", e)
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.i(TAG, "On page finished")
            // Port handoff is skipped after a main-frame error, so an error page never receives
            // the channel.
            if (!mainRequestFailed) {
                try {
                    val dataForWeb = PortMessage()
                    val jsonStr = json.encodeToString(PortMessage.serializer(), dataForWeb)
                    // Transfers jsPort with the message. Uri.EMPTY as the target origin does not
                    // restrict which origin receives it.
                    view?.postWebMessage(WebMessage(jsonStr, arrayOf(jsPort)), Uri.EMPTY)
                } catch (e: SerializationException) {
                    Log.e(TAG, "Failed to serialize PortMessage", e)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to transfer data", e)
                }
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Errors for subresources are ignored; only the main document switches to the error
            // panel.
            if (request.isForMainFrame) {
                Log.e(TAG, "On page error for main frame: ${error.description}")
                mainRequestFailed = true
                showError()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.i(TAG, "On page started")
            // Every new load clears the failure flag and shows the progress bar again.
            mainRequestFailed = false
            showLoading()
        }
    }

    inner class ChatWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.d("$TAG/webView", consoleMessage.message())
            // Returning true marks the console message as handled after it is logged under a tag
            // with a "/webView" suffix.
            return true
        }
    }

    private companion object {

        private const val TAG = "Grym/ChatAppFragment"

        /**
         * Sent as extra request headers on every loadUrl call, both the first load and retries.
         */
        private val HEADERS = mapOf("2gis-mobile-app" to "android")
    }
}
