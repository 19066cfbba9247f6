/*
 * Runs a phone-number authentication flow inside a WebView. setUpViews reads the phone from the
 * arguments and sends OnStartAuth to the view model. observeState then collects the view model's
 * authUri, clears cookies and loads that address with a freshly built client. Intercepted URLs are
 * first reported as OnUrlLoaded, then PDFs are routed through the Google Docs viewer, the
 * bluepaysdk payment scheme is handed to the view model, and the rest is decided against the
 * current auth URI. Connection loss reaches the view model from WebView errors and from a network
 * callback that is registered in onResume and unregistered in onPause.
 */
package modern.payments.clientBle.presentation.fragment

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import modern.payments.clientBle.databinding.ClientBleFragmentAuthPhoneNumberBinding
import modern.payments.clientBle.di.easyViewModel
import modern.payments.clientBle.presentation.base.BaseFragment
import modern.payments.clientBle.presentation.util.extension.addArguments
import modern.payments.clientBle.presentation.view.PhoneAuthWebViewClient
import modern.payments.clientBle.presentation.view.clearCookies
import modern.payments.clientBle.presentation.viewModel.PhoneNumberAuthFragmentEvent
import modern.payments.clientBle.presentation.viewModel.PhoneNumberAuthViewModel
import modern.payments.clientBle.util.logging.LoggerFacade

class PhoneNumberAuthFragment : BaseFragment<ClientBleFragmentAuthPhoneNumberBinding>() {

    override val needSwipe: Boolean = true

    private val viewModel: PhoneNumberAuthViewModel by easyViewModel()

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun setUpViews() {
        // Without a phone argument the fragment sends OnBack and returns early, so the WebView is
        // never configured and the back button gets no listener.
        val phoneStr = arguments?.getString(ARG_DATA)
        if (phoneStr != null) {
            val activity = requireActivity()
            viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnStartAuth(activity, phoneStr))
        } else {
            val activity = requireActivity()
            viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnBack(activity))
            return
        }

        initWebView()
        binding.clientBleWvBackButton.setOnClickListener { onBackClicked() }
    }

    private fun initWebView() {
        val webView = binding.clientBleNmtWebView

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
    }

    private fun createWebViewClient(): WebViewClient {
        return object : PhoneAuthWebViewClient(requireContext()) {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onWebViewLoadingFinished(view)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                val desc = error?.description
                val code = error?.errorCode
                val url = request?.url
                LoggerFacade.log("WebView error: $desc - $code, $url")
                // Only a disconnected-internet error becomes OnConnectionLost; every other
                // resource error is just logged.
                if (error?.description?.contains("ERR_INTERNET_DISCONNECTED") == true) {
                    viewModel.handleEvent(
                        PhoneNumberAuthFragmentEvent.OnConnectionLost(
                            requireActivity(),
                            error.description?.toString() ?: error.toString()
                        )
                    )
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null from proceedUrl means the URL matched none of its cases, so the decision
                // falls to the PhoneAuthWebViewClient default.
                return request?.url?.proceedUrl()
                    ?: super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun onWebViewLoadingFinished(view: WebView?) {
        // After each finished page, the loading view is swapped for the WebView 500 ms later; the
        // isAdded check keeps the delayed runnable from touching the binding once the fragment is
        // detached.
        view?.postDelayed({
            if (isAdded) {
                binding.clientBleNmtWebView.apply { visibility = View.VISIBLE }
                binding.clientBleNmtWebViewLoading.apply { visibility = View.GONE }
            }
        }, 500L)
    }

    override fun setUpFonts() {}

    override fun observeState() {
        val authUri = viewModel.authUri.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each non-null URI clears cookies before loading, so a newly emitted auth address
            // starts with no cookies from the earlier page.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                authUri.collect { uri ->
                    clearCookies()
                    runWebAuth(uri.toString())
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The network callback lives only between onResume and onPause, so connection loss is
        // reported only while the fragment is resumed.
        lifecycleScope.launch {
            unregisterNetworkCallback()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            registerNetworkCallback()
        }
    }

    override val viewBinding get() = ClientBleFragmentAuthPhoneNumberBinding.inflate(layoutInflater)

    override fun onBackClicked() {
        // Back steps through the WebView history first and leaves the flow via OnBack only when no
        // earlier page remains.
        if (binding.clientBleNmtWebView.canGoBack()) {
            binding.clientBleNmtWebView.goBack()
        } else {
            val activity = requireActivity()
            viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnBack(activity))
        }
    }

    private fun runWebAuth(uri: String) {
        binding.clientBleNmtWebView.visibility = View.VISIBLE

        // A new client is attached on every load, so each emitted URI gets its own overrides, all
        // bound to this fragment's view model.
        val webViewClient = createWebViewClient()
        val webView = binding.clientBleNmtWebView
        webView.webViewClient = webViewClient
        LoggerFacade.log("WebView loadUrl: $uri")
        webView.loadUrl(uri)
    }

    // Returns null when the default WebViewClient handling should apply.
    private fun Uri.proceedUrl(): Boolean? {
        viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnUrlLoaded(this))

        if (isPdf(this)) {
            val pdfUri = "$GOOGLE_DOCS_URL${Uri.encode(toString())}"
            LoggerFacade.log("WebView loadPdfUrl: $pdfUri")
            binding.clientBleNmtWebView.loadUrl(pdfUri)
            // Hides the WebView behind the loading view until onPageFinished shows it again for
            // the viewer page.
            startOfferShowing()
            return true
        }

        // The payment-scheme check ignores case and matches anywhere in the URL, not only at its
        // start.
        if (toString().contains("bluepaysdk://payment", ignoreCase = true)) {
            val activity = requireActivity()
            viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnProcessAuthSdk(this, activity))
            return true
        }

        // A URL that contains the current auth URI is answered with true, so the WebView does not
        // load it. A false result becomes null through takeIf, which hands the URL to the default
        // handling.
        return this.toString().contains(
            viewModel.authUri.value?.toString().orEmpty(),
            ignoreCase = true
        )
            .takeIf { it }
    }
    private fun startOfferShowing() {
        binding.clientBleNmtWebView.visibility = View.GONE
        binding.clientBleNmtWebViewLoading.visibility = View.VISIBLE
    }

    private fun registerNetworkCallback() {
        // A new callback object is built on every resume and replaces the reference held from the
        // previous registration.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                super.onLost(network)
                viewModel.handleEvent(
                    PhoneNumberAuthFragmentEvent.OnConnectionLost(
                        activity,
                        network.toString()
                    )
                )
            }
        }

        val networkRequest = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Adding both transport types lets the request match a network with internet
            // capability over either Wi-Fi or cellular.
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        }.build()

        val cm = ContextCompat.getSystemService(requireContext(), ConnectivityManager::class.java)!!
        // The callback is registered through requestNetwork rather than as a passive listener, so
        // onLost fires for the network this request was matched to.
        cm.requestNetwork(networkRequest, networkCallback!!)
    }

    private fun unregisterNetworkCallback() {
        // The null check covers an onPause that runs before any onResume has registered a
        // callback.
        if (networkCallback != null) {
            val cm = ContextCompat.getSystemService(requireContext(), ConnectivityManager::class.java)!!
            cm.unregisterNetworkCallback(networkCallback!!)
        }
    }

    companion object {

        const val TAG = "PhoneNumberAuthViaWebViewFragment"

        private const val ARG_DATA = "ARG_DATA"

        private const val GOOGLE_DOCS_URL = "https://docs.google.com/gview?embedded=true&url="
        private const val PDF_EXTENSION = ".pdf"

        internal fun isPdf(url: Uri): Boolean {
            // Matches links that end in ".pdf" and links with a query after it. "doc.PDF" and
            // "doc.pdf?x=1" match, while "doc.pdf#page=2" does not.
            return url.toString().endsWith(PDF_EXTENSION, ignoreCase = true) ||
                url.toString().contains(".pdf?", ignoreCase = true)
        }

        /**
         * Stores the phone under ARG_DATA, the key setUpViews reads to decide between starting
         * authentication and going back.
         */
        fun newInstance(phone: String) = PhoneNumberAuthFragment()
            .addArguments(ARG_DATA to phone)
    }
}
