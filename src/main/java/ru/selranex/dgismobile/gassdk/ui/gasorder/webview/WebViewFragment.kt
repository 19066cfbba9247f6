package ru.selranex.dgismobile.gassdk.ui.gasorder.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasWebViewFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

/**
 * Shows a help page (about the service, FAQ, rules) in a web view under a toolbar with the title,
 * with an error panel in its place when loading fails.
 */
class WebViewFragment : GasOrderBottomSheetDialogFragment() {
    companion object {
        private const val LINK_ARG = "LINK"
        private const val TITLE_ARG = "TITLE"

        fun newInstance(link: String, title: String?): WebViewFragment =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(LINK_ARG, link)
                    putString(TITLE_ARG, title)
                }
            }
    }

    override val animationForwardRes = R.style.sdk_gas_init_dialog

    private lateinit var binding: SdkGasWebViewFragmentBinding

    private var isError = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SdkGasWebViewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.sdkGasWebviewToolbar) {
            title = arguments?.getString(TITLE_ARG)
            setNavigationOnClickListener { dismiss() }
        }
        binding.sdkGasErrorContent.sdkGasErrorActionButton.clickWithDebounce {
            binding.sdkGasWebview.reload()
        }

        with(binding.sdkGasWebview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    isError = false
                    binding.sdkGasErrorContent.root.isVisible = false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.sdkGasWebview.isVisible = isError.not()
                    binding.sdkGasErrorContent.root.isVisible = isError
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    if (request?.isForMainFrame == true) {
                        isError = true
                    }
                }
            }
            loadUrl(arguments?.getString(LINK_ARG) ?: "")
        }
    }

    override fun setLayout(isMobileStyle: Boolean) {
        binding.sdkGasPortraitContent.isVisible = isMobileStyle.not()
        binding.sdkGasLandscapeContent.root.isVisible = isMobileStyle
    }
}
