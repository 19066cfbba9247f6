/*
 * Runs the card validation page in a WebView within the flow driven by the parent fragment's
 * PaymentCardViewModel. The page address comes from the view model; when it is missing or the main
 * page fails to load, control moves to the unknown error screen. Every navigation the page makes
 * is reported to check3DSecV1Url while the WebView still loads it itself. Back first walks the
 * WebView's history and closes the flow only when no page is left to return to.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasWebViewValidationFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentCardViewModel
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PaymentCardValidationFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; onBackPressed reads it, so it must not be
     * called outside that window.
     */
    private var _binding: SdkGasWebViewValidationFragmentBinding? = null
    private val binding: SdkGasWebViewValidationFragmentBinding
        get() = _binding
            ?: throw IllegalArgumentException("Binding isn't initialized")
    /**
     * Shared with the parent fragment's scope rather than created for this fragment; resolved on
     * first access.
     */
    private val paymentViewModel: PaymentCardViewModel by lazyNotThreadSafe {
        requireParentFragment().getViewModel<PaymentCardViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SdkGasWebViewValidationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = paymentViewModel.url
        // With no address there is nothing to validate, so the WebView and the back button are
        // left unset.
        if (url == null) {
            paymentViewModel.navigateToUnknownError()
            return
        }

        // Replaces the layout file's height for the root at runtime.
        binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.sdkGasWebview.let {
            // The validation page needs JavaScript; this is why the SetJavaScriptEnabled lint
            // warning is suppressed.
            it.settings.javaScriptEnabled = true
            // Cached resources are used even when expired; the network is used only for ones not
            // in the cache.
            it.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            it.loadUrl(url)
            it.webViewClient = object : WebViewClient() {
                // Called for sub-resource failures too; only a main frame failure ends the
                // validation with the unknown error screen.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    if (request?.isForMainFrame == true) {
                        paymentViewModel.navigateToUnknownError()
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // The URL may be null here; returning the default result lets the WebView
                    // continue the navigation, so the check only observes it and doesn't block it.
                    paymentViewModel.check3DSecV1Url(request?.url)
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            it.webChromeClient = WebChromeClient()
        }

        binding.sdkGasBackButton.clickWithDebounce {
            onBackPressed()
        }
    }

    /**
     * Example: after the page has redirected twice, the first two presses go back one page each
     * and only the third closes the flow.
     */
    fun onBackPressed() {
        if (binding.sdkGasWebview.canGoBack()) {
            binding.sdkGasWebview.goBack()
        } else {
            paymentViewModel.close()
        }
    }

}
