package ru.melrano.sdakit.paylibnative.ui.rootcontainer

import android.content.Context
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.config.domain.getFeatureFlag
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibdigital.api.di.PaylibDigitalApi
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeApi
import ru.melrano.sdakit.paylibnative.api.presentation.DeepLinkProvider
import ru.melrano.sdakit.paylibnative.di.SbolPaylibNativeComponent
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.presentation.BaseRouter
import ru.melrano.sdakit.paylibnative.ui.presentation.entity.ScreenArgs
import ru.melrano.sdakit.paylibnative.ui.presentation.loading.LoadingViewModel
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.GPayController
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.GPayView
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.di.GPayComponent
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysController
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysView
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.di.PaymentWaysInjector
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayProviderImpl
import ru.melrano.sdakit.paylibnative.ui.widgets.webpay.WebPayProviderImpl
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentApi
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel

/**
 * Object graph of one showing of the payment screens: the payment model and the launcher's parts
 * from the kit's APIs, and the screens' widgets made once for the showing.
 */
internal class RootContainerComponent(
    context: Context,
    parent: SbolPaylibNativeComponent,
    val args: ScreenArgs.InvoiceArgs,
    val model: PaymentModel,
    val coroutineDispatchers: CoroutineDispatchers,
    private val loggerFactory: LoggerFactory,
    private val featureFlags: PaylibNativeFeatureFlags,
    private val paylibDigitalApi: PaylibDigitalApi,
) : GPayComponent, PaymentWaysInjector {

    val finishCodeReceiver: FinishCodeReceiver = parent.finishCodeReceiver

    val deepLinkProvider: DeepLinkProvider = parent.hostRouterDependencies.deepLinkProvider

    val gPayController = GPayController(context, model, featureFlags, loggerFactory)

    val sberPayProvider = SberPayProviderImpl(deepLinkProvider)

    val webPayProvider = WebPayProviderImpl(featureFlags)

    val paymentWaysController =
        PaymentWaysController(context, model, sberPayProvider, webPayProvider, args.returnDeepLink)

    fun loadingViewModel(router: BaseRouter) = LoadingViewModel(
        model,
        args,
        router,
        paylibDigitalApi.getDigitalAvailability(),
        featureFlags,
        loggerFactory,
        gPayController,
        sberPayProvider,
    )

    override fun inject(view: GPayView) {
        view.gPayController = gPayController
        view.coroutineDispatchers = coroutineDispatchers
    }

    override fun inject(view: PaymentWaysView) {
        view.paymentWaysController = paymentWaysController
        view.coroutineDispatchers = coroutineDispatchers
    }

    companion object {

        /**
         * The launcher's component, when the kit has one.
         */
        fun parentOrNull(): SbolPaylibNativeComponent? =
            ApiHelpers.getApi(PaylibNativeApi::class.java) as? SbolPaylibNativeComponent

        /**
         * The component for paying [invoiceId], from the APIs the kit has registered.
         */
        fun create(context: Context, invoiceId: String): RootContainerComponent {
            val parent = ApiHelpers.getApi(PaylibNativeApi::class.java) as SbolPaylibNativeComponent
            return RootContainerComponent(
                context,
                parent,
                ScreenArgs.InvoiceArgs(invoiceId, parent.hostRouterDependencies.deepLinkProvider.deepLinkScheme()),
                ApiHelpers.getApi(PaylibPaymentApi::class.java).getModel(),
                ApiHelpers.getApi(ThreadingCoroutineApi::class.java).coroutineDispatchers,
                ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory,
                ApiHelpers.getApi(CoreConfigApi::class.java).featureFlagManager.getFeatureFlag()
                    ?: object : PaylibNativeFeatureFlags {},
                ApiHelpers.getApi(PaylibDigitalApi::class.java),
            )
        }
    }
}
