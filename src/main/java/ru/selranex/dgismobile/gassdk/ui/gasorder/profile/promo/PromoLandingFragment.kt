/*
 * Opens a promotion page in a bottom sheet. The page's URL is passed as an argument through
 * newInstance and shown in a WebView with JavaScript, DOM storage and pinch zoom enabled. The
 * WebViewClient decides which of two panes is visible. Each page start clears isError and hides
 * both panes, a failed main-frame request sets isError, and page finish shows either the web view
 * or the error panel. The retry button reloads the page, which runs that cycle again. Links are
 * loaded back into the same web view.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.profile.promo

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPromoLandingFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PromoLandingFragment : GasOrderBottomSheetDialogFragment() {
    companion object {
        const val TAG = "SdkGasPromoLandingFragment"

        private const val NAME_ARG = "NAME"
        private const val URL_ARG = "URL"

        /**
         * Values go into the arguments Bundle rather than fields so that they survive when the
         * system recreates the fragment through its no-argument constructor.
         */
        fun newInstance(name: String, url: String): PromoLandingFragment =
            PromoLandingFragment().apply {
                arguments = Bundle().apply {
                    putString(NAME_ARG, name)
                    putString(URL_ARG, url)
                }
            }
    }

    override val animationForwardRes = R.style.sdk_gas_init_dialog

    private val analyticErrorManager: AnalyticErrorManager by inject()

    private lateinit var binding: SdkGasPromoLandingFragmentBinding
    /**
     * Shared between onPageStarted, which resets it, onReceivedError, which sets it for main-frame
     * failures, and onPageFinished, which reads it.
     */
    private var isError = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding is lateinit, so onViewCreated and setLayout depend on this assignment having
        // already run; reading it earlier throws.
        binding = SdkGasPromoLandingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A retry records an analytics event and then reloads. The reload's onPageStarted hides
        // the error panel again.
        binding.sdkGasErrorContent.sdkGasErrorActionButton.clickWithDebounce {
            analyticErrorManager.unknownRetryTap()

            binding.sdkGasPromoWebview.reload()
        }

        with(binding.sdkGasPromoWebview) {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                // Together with loadWithOverviewMode, pages that declare a wide viewport start
                // zoomed out to fit the screen width. Below, pinch zoom stays enabled while the
                // on-screen zoom buttons are hidden.
                useWideViewPort = true
                loadWithOverviewMode = true
                supportZoom()
                builtInZoomControls = true
                displayZoomControls = false
            }
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    isError = false

                    // With both panes hidden during loading, nothing is shown until onPageFinished
                    // picks one.
                    binding.sdkGasPromoWebview.isVisible = false
                    binding.sdkGasErrorContent.root.isVisible = false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // For example, if the main document fails, isError is true here: the web view
                    // stays hidden and the error panel appears. A failed image alone leaves the
                    // page visible.
                    binding.sdkGasPromoWebview.isVisible = isError.not()
                    binding.sdkGasErrorContent.root.isVisible = isError
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // This callback also fires for failed subresources; only a main frame failure
                    // switches to the error panel when the page finishes.
                    if (request?.isForMainFrame == true) {
                        analyticErrorManager.unknownShow()
                        isError = true
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Keeps navigation inside this web view
                    loadUrl(request?.url?.toString() ?: "")
                    // Returning true tells WebView the app has handled the URL; the loadUrl call
                    // above performs the actual navigation.
                    return true
                }
            }
            loadUrl(arguments?.getString(URL_ARG) ?: "")
        }

        binding.sdkGasPromoCloseButton.clickWithDebounce { dismiss() }
    }

    /**
     * Exactly one layout is visible: the landscape content when isMobileStyle is true, and the
     * portrait content otherwise.
     */
    override fun setLayout(isMobileStyle: Boolean) {
        binding.sdkGasPortraitContent.isVisible = isMobileStyle.not()
        binding.sdkGasLandscapeContent.root.isVisible = isMobileStyle
    }

}
