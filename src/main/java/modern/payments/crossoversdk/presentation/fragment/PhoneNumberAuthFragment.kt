package modern.payments.crossoversdk.presentation.fragment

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
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.databinding.CoFragmentAuthPhoneNumberBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.DefaultAppBarSettings
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.view.PhoneAuthWebViewClient
import modern.payments.crossoversdk.presentation.view.clearCookies
import modern.payments.crossoversdk.presentation.viewmodel.PhoneNumberAuthFragmentEvent
import modern.payments.crossoversdk.presentation.viewmodel.PhoneNumberAuthFragmentMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.PhoneNumberAuthViewModel
import modern.payments.crossoversdk.util.extension.addArguments
import modern.payments.crossoversdk.util.logging.LoggerFacade

internal class PhoneNumberAuthFragment : BaseFragment<CoFragmentAuthPhoneNumberBinding>() {

    companion object {
        const val TAG = "PhoneNumberAuthViaWebViewFragment"

        private const val ARG_DATA = "ARG_DATA"
        private const val PDF_EXTENSION = ".pdf"
        private const val GOOGLE_DOCS_URL =
            "https://docs.google.com/gview?embedded=true&url="

        /**
         * Stores the phone number under ARG_DATA. If setUpViews finds no such argument, it sends
         * OnBack instead of preparing the WebView.
         */
        fun newInstance(phone: String): PhoneNumberAuthFragment {
            return PhoneNumberAuthFragment().addArguments(ARG_DATA to phone)
        }

        internal fun isPdf(url: Uri): Boolean {
            return url.toString().endsWith(PDF_EXTENSION, ignoreCase = true) ||
                    url.toString().contains("$PDF_EXTENSION?", ignoreCase = true)
        }
    }

    /**
     * The screen's own title and back button are toggled from appBarState in observeViewModel.
     */
    override val appBarSettings: DefaultAppBarSettings? = null

    override fun getViewBinding(): CoFragmentAuthPhoneNumberBinding = CoFragmentAuthPhoneNumberBinding.inflate(layoutInflater)

    private val viewModel: PhoneNumberAuthViewModel by easyViewModel()

    /**
     * Assigned only in registerNetworkCallback. unregisterNetworkCallback checks isInitialized so
     * it does nothing if no callback was ever created.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * Pages inside the WebView are unwound first, so OnBack is sent only when there is no earlier
     * page to return to.
     */
    override fun onBackClicked() {
        if (binding.coNmtWebView.canGoBack()) {
            binding.coNmtWebView.goBack()
        } else {
            viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnBack)
        }
    }

    override fun setUpFonts() {
        binding.apply {
            coNmtWvScreenTitle.typeface = SdkTypefaceProvider.semibold
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setUpViews() {
        // The page itself is not loaded here. Loading happens when authUri emits in
        // observeViewModel; this method only prepares settings and the back button.
        arguments?.getString(ARG_DATA)?.let { phoneNumber ->
            viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnStartAuth(phoneNumber))

            with(binding.coNmtWebView.settings) {
                javaScriptEnabled = true
                allowFileAccess = true

                domStorageEnabled = true
            }

            with(binding.coNmtWebView) {
                isHorizontalScrollBarEnabled = false
                isVerticalScrollBarEnabled = false
            }

            binding.coWvBackButton.setOnClickListener {
                onBackClicked()
            }
        } ?: viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnBack)
    }

    /**
     * A new client is built on each runWebAuth call and captures the fragment, so WebView
     * callbacks can reach proceedUrl and the view model.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : PhoneAuthWebViewClient(requireContext()) {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // proceedUrl returns true to consume the navigation or null to defer to
                // PhoneAuthWebViewClient. A request with no URL also defers.
                return request?.url?.let { url -> proceedUrl(url) }
                    ?: super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Every error becomes a metric. Only a description containing
                // ERR_INTERNET_DISCONNECTED is escalated to OnConnectionLost; other errors leave
                // the flow running.
                viewModel.handleMetricEvent(
                    PhoneNumberAuthFragmentMetricEvent.AuthWebViewError(error.toString())
                )
                LoggerFacade.log(
                    message = "WebView error: ${error?.description} - ${error?.errorCode}, ${request?.url}"
                )
                if (error?.description?.contains("ERR_INTERNET_DISCONNECTED") == true) {
                    viewModel.handleEvent(
                        PhoneNumberAuthFragmentEvent.OnConnectionLost(
                            error.description?.toString()
                                ?: error.toString()
                        )
                    )
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The shown metric and the delayed reveal fire on every finished page, including
                // the PDF viewer page.
                onWebViewLoadingFinished(view)
                viewModel.handleMetricEvent(
                    PhoneNumberAuthFragmentMetricEvent.AuthWebViewShown
                )
            }
        }
    }

    private fun onWebViewLoadingFinished(view: WebView?) {
        // The 500 ms delay is posted to the WebView. The isAdded check skips touching the binding
        // if the fragment was detached in the meantime.
        view?.postDelayed(
            {
                if (isAdded) {
                    binding.coNmtWebView.isVisible = true
                    binding.coNmtWebViewLoading.isVisible = false
                }
            },
            500L
        )
    }

    private fun proceedUrl(url: Uri): Boolean? {
        // Every intercepted URL is reported first, including URLs that end up being handed back to
        // the WebView.
        viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnUrlLoaded(url))
        return if (isPdf(url)) {
            val pdfLoadUrl = "$GOOGLE_DOCS_URL${Uri.encode(url.toString())}"
            LoggerFacade.log(
                message = "WebView loadPdfUrl: $pdfLoadUrl"
            )
            binding.coNmtWebView.loadUrl(pdfLoadUrl)
            // Hides the WebView behind the loading indicator until onPageFinished for the viewer
            // page reveals it.
            startOfferShowing()
            true
        } else if (url.toString().startsWith("crossoversdk://payment", ignoreCase = true)) {
            val stringUrl = url.toString()
            viewModel.handleMetricEvent(
                PhoneNumberAuthFragmentMetricEvent.AuthWebViewResult(stringUrl)
            )
            viewModel.handleEvent(
                PhoneNumberAuthFragmentEvent.OnProcessAuthSdk(url)
            )
            true
        } else if (url.toString().contains(viewModel.authUri.value?.toString().orEmpty(), ignoreCase = true)) {
            true
        } else {
            // Null makes shouldOverrideUrlLoading fall back to the parent client's decision.
            null // Используем super()
        }
    }

    private fun registerNetworkCallback() {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                super.onLost(network)
                viewModel.handleEvent(PhoneNumberAuthFragmentEvent.OnConnectionLost(network.toString()))
            }
        }

        // Requests an internet-capable network over Wi-Fi or cellular. Only onLost is overridden,
        // so losing that network sends OnConnectionLost carrying the network's string form.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val connectivityManager = ContextCompat.getSystemService(
            requireContext(),
            ConnectivityManager::class.java
        ) as ConnectivityManager

        connectivityManager.requestNetwork(networkRequest, networkCallback)
    }

    /**
     * The client is installed before loadUrl, so redirects from the first page already pass
     * through proceedUrl.
     */
    private fun runWebAuth(uri: String) {
        with(binding.coNmtWebView) {
            visibility = View.VISIBLE
            webViewClient = createWebViewClient()

            LoggerFacade.log(message = "WebView loadUrl: $uri")
            loadUrl(uri)
        }
    }

    private fun startOfferShowing() {
        binding.coNmtWebView.isVisible = false
        binding.coNmtWebViewLoading.isVisible = true
    }

    private fun unregisterNetworkCallback() {
        if (::networkCallback.isInitialized) {
            val connectivityManager = ContextCompat.getSystemService(
                requireContext(),
                ConnectivityManager::class.java
            ) as ConnectivityManager

            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    override fun observeViewModel() {
        // Null values are dropped, so nothing loads until a real URI is published.
        val authUriFlow = viewModel.authUri.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps this collector alive while the fragment is stopped, unlike the STARTED
            // collector for app bar state below.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Cookies are cleared before every load, so a new URI does not reuse the previous
                // session's cookies.
                authUriFlow.collect { uri ->
                    clearCookies()
                    runWebAuth(uri.toString())
                }
            }
        }

        val appBarStateFlow = viewModel.appBarState
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                appBarStateFlow.collect { wvAppBarState ->
                    binding.apply {
                        // INVISIBLE rather than GONE keeps the space of a hidden title or icon, so
                        // the bar does not shift when they toggle.
                        coNmtWvScreenTitle.visibility = when (wvAppBarState.isTitleVisible) {
                            true -> View.VISIBLE
                            else -> View.INVISIBLE
                        }
                        coWvBackButton.visibility = when (wvAppBarState.isIconVisible) {
                            true -> View.VISIBLE
                            else -> View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration runs in a coroutine on the fragment's scope and is paired with the
        // unregister launched in onPause.
        lifecycleScope.launch { registerNetworkCallback() }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch { unregisterNetworkCallback() }
    }
}
