/*
 * Shows a bottom-sheet dialog where the user types a full-tank fuel amount in litres, and links
 * that input field to FullTankViewModel. Typed text flows into the view model, which parses and
 * checks it. The view model's amount LiveData is written back into the field as whole litres, and
 * its save-enabled LiveData toggles the save button and a warning. Saving asks the view model to
 * store the amount and then closes the dialog. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.fulltank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFullTankFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.nonNullObserve
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.setTextIfNew
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.textChanges

class FullTankFragment : GasOrderBottomSheetDialogFragment() {
  private var _binding: SdkGasFullTankFragmentBinding? = null

  /**
   * Reading binding outside the view's lifetime throws instead of returning null.
   */
  private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

  private val fullTankViewModel by viewModel<FullTankViewModel>()

  override val animationForwardRes = ru.selranex.dgismobile.gassdk.ui.R.style.sdk_gas_init_dialog

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = SdkGasFullTankFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    fullTankViewModel.fullTankInputLiveData.observe(
      viewLifecycleOwner,
    ) { litres ->
      binding.sdkGasFullTankInput.setTextIfNew(litres?.toInt()?.toString() ?: "")
    }

    fullTankViewModel.saveEnabledLiveData.nonNullObserve(viewLifecycleOwner) { enabled ->
      binding.sdkGasFullTankWarning.visibility = if (enabled) View.INVISIBLE else View.VISIBLE

      binding.sdkGasFullTankSave.isEnabled = enabled
    }

    // Each call replaces the view model's earlier input subscription, so a recreated view does not
    // leave a second collector running.
    fullTankViewModel.observeFullTankInput(binding.sdkGasFullTankInput.textChanges())

    binding.sdkGasFullTankClose.clickWithDebounce {
      dismiss()
    }

    binding.sdkGasFullTankSave.clickWithDebounce {
      saveAndExit()
    }
  }

  private fun saveAndExit() {
    fullTankViewModel.saveFullTank()
    dismiss()
  }

  override fun setLayout(landscape: Boolean) {
    // Only one of the two content blocks is visible at a time, chosen by orientation.
    binding.sdkGasPortraitContent.visibility = if (landscape) View.GONE else View.VISIBLE
    binding.sdkGasLandscapeContent.root.visibility = if (landscape) View.VISIBLE else View.GONE
  }

  companion object {
    const val TAG = "SdkGasFullTankFragment"

    fun newInstance() = FullTankFragment()
  }
}
