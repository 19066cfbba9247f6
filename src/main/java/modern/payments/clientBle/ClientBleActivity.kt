/*
 * Hosts the SDK's screens in a single fragment container and reports the final outcome to the
 * merchant's result callback. On create it first checks that the dependency container is
 * initialized. If it is not, it reports a failure and finishes. Otherwise it shows the permissions
 * fragment, or, for the background scenario, a payment fragment chosen by network status.
 * Dependencies are resolved lazily from the root locator on first use. closeSdk tears down the
 * fragments, clears SDK and in-memory state, finishes, and then sends the result, and onDestroy
 * clears the SDK's UI-activity flag.
 */
package modern.payments.clientBle

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.api.BleSdkResult
import modern.payments.clientBle.api.ClientBleSdk
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.api.mapper.getBleSdkResultDescription
import modern.payments.clientBle.data.network.util.NetworkStatusChecker
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.databinding.ClientBleActivityContainerBinding
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.di.qualifier.Qualifier
import modern.payments.clientBle.domain.manager.BoardingStateManager
import modern.payments.clientBle.domain.model.PaymentScenario
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.presentation.fragment.ClientBleOfflinePaymentFragment
import modern.payments.clientBle.presentation.fragment.ClientBlePaymentFragment
import modern.payments.clientBle.presentation.fragment.ClientBlePermissionsFragment
import modern.payments.clientBle.util.ClearSdkUtil
import modern.payments.clientBle.util.extensions.runIfDebug
import modern.payments.clientBle.util.logging.Journal
import modern.payments.clientBle.util.logging.Logger
import modern.payments.clientBle.util.logging.LoggerFacade

class ClientBleActivity : AppCompatActivity(), CloseSdkOwner {

    private val clearSdkUtil: ClearSdkUtil by lazy {
        EasyDI.rootLocator.resolve(ClearSdkUtil::class, null)
    }

    private val memoryStorage: MemoryStorage by lazy {
        EasyDI.rootLocator.resolve(MemoryStorage::class, null)
    }

    private val boardingStateManager: BoardingStateManager by lazy {
        EasyDI.rootLocator.resolve(BoardingStateManager::class, null)
    }

    private val binding by lazy {
        ClientBleActivityContainerBinding.inflate(layoutInflater)
    }

    private val merchantDataProvider: MerchantDataProvider by lazy {
        EasyDI.rootLocator.resolve(MerchantDataProvider::class, null)
    }

    /**
     * The steps run in order inside a lifecycleScope coroutine. Fragments are removed before SDK
     * state and memory storage are cleared, and finish() is called before the result is sent, so
     * the callback fires while the activity is already finishing. Logs are copied to the clipboard
     * only through runIfDebug.
     */
    override fun closeSdk(result: SPayState) {
        lifecycleScope.launch {
            LoggerFacade.log("ClientBleSdk - Close SDK")
            runIfDebug { copyLogsToClipboard() }
            destroyFragmentsImmediately()
            clearSdkUtil.onCloseSdk()
            memoryStorage.clear()
            finish()
            sendSdkResult(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("ClientBleAndroid", "$this = onCreate")
        // Without the DI container nothing can be resolved, so the activity reports an
        // InitializeException failure and closes before any layout is inflated.
        if (!EasyDI.isInitialized()) {
            sendSdkResult(SPayState.Fail(BleSdkError.InitializeException(IllegalStateException("Dependency not initialized"))))
            finish()
            return
        }
        enableEdgeToEdge()
        setContentView(binding.root)
        // Insets are passed through unchanged
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }
        // The stored payment scenario picks the first screen: Default goes through permissions,
        // while Background skips straight to payment.
        val currentAction = memoryStorage.paymentScenario
        when (currentAction) {
            PaymentScenario.Default -> navigateToPermissionsFragment()
            PaymentScenario.Background -> {
                val fragmentManager = supportFragmentManager
                navigateToPaymentFragment(fragmentManager)
            }
        }
    }

    /**
     * Pops the whole back stack synchronously, then removes whatever fragment still sits in the
     * container. That removal is committed with commit(), so it is applied asynchronously rather
     * than immediately.
     */
    private fun destroyFragmentsImmediately() {
        val fragmentManager = supportFragmentManager
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager.findFragmentById(R.id.client_ble_cbam_container)
            ?.let { fragment ->
                fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
    }

    private fun navigateToPermissionsFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.client_ble_cbam_container,
                ClientBlePermissionsFragment.newInstance(),
                "ClientBlePermissionsFragment"
            )
            .commit()
    }

    // Copies the in-memory log journal to the clipboard
    private fun copyLogsToClipboard() {
        // Any failure, such as no memory logger being registered, is swallowed. If the logger is
        // not a Journal, the clip text is null.
        runCatching {
            val logger =
                EasyDI.rootLocator.resolve(Logger::class, Qualifier("MemoryLogger"))
            val journal = (logger as? Journal)?.journal

            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("ClientBleLog", journal)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * Builds the result from the state, its localized description, the callback authorisation flag
     * and the session id, and passes it to the merchant's callback. Nothing is sent when no
     * callback is set. Because of runCatching, an exception from resolving the lazy dependencies
     * or from the callback itself is swallowed, including on the uninitialized path in onCreate.
     */
    private fun sendSdkResult(result: SPayState) {
        LoggerFacade.log("sendSdkResult $result")
        runCatching {
            merchantDataProvider.resultCallback
                ?.invoke(
                    BleSdkResult(
                        state = result,
                        description = result.getBleSdkResultDescription(this),
                        isAuthorised = boardingStateManager.isAuthorizedForCallback(),
                        localSessionId = merchantDataProvider.localSessionId
                    )
                )
        }
    }

    /**
     * Runs on every destruction, including the early-finish path in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        ClientBleSdk.getInstance().setUiActivityFlag(false)
    }

}

/**
 * Top-level so it can take any FragmentManager whose host has the container. checkNow() is
 * consulted once at call time: when it returns true the online payment fragment is shown, and
 * otherwise the offline one.
 */
fun navigateToPaymentFragment(fragmentManager: FragmentManager) {
    val networkStatusChecker: NetworkStatusChecker =
        EasyDI.rootLocator.resolve(NetworkStatusChecker::class, null)

    val (fragment, tag) = if (networkStatusChecker.checkNow()) {
        ClientBlePaymentFragment.newInstance() to "ClientBlePaymentModeFragment"
    } else {
        ClientBleOfflinePaymentFragment.newInstance() to "ClientBleOfflinePaymentFragment"
    }

    fragmentManager.beginTransaction()
        .replace(R.id.client_ble_cbam_container, fragment, tag)
        .commit()
}
