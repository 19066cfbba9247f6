package modern.payments.crossoversdk

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.databinding.CoActivityContainerBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.fragment.SdkFlowFragment

/**
 * The SDK's screen host. It asks for the location permissions the device check uses (the answer
 * does not matter), then shows the flow in co_container; it closes when the flow ends. Declared
 * singleTop, so the bank app's return link (crossoversdk://payment) reaches the running instance.
 */
internal class CrossoverActivity : AppCompatActivity() {

    private val viewModel: CrossoverActivityViewModel by easyViewModel()

    private lateinit var binding: CoActivityContainerBinding

    private val permissionsRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            viewModel.onPermissionsRequested()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showSdkFlowScreenEvent.collect { event ->
                    event.process { showFlow ->
                        if (showFlow) showSdkFlow() else finish()
                    }
                }
            }
        }

        if (savedInstanceState == null) {
            permissionsRequest.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        } else {
            viewModel.onPermissionsRequested()
        }
    }

    private fun showSdkFlow() {
        if (supportFragmentManager.findFragmentById(binding.coContainer.id) != null) return
        supportFragmentManager.commit {
            replace(binding.coContainer.id, SdkFlowFragment.newInstance())
        }
    }
}
