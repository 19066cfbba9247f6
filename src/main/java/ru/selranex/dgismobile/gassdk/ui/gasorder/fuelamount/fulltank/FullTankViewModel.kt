/*
 * Holds the full-tank amount being edited, checks it and saves it. On creation it takes the first
 * value from the repo's fullTankFlow. After that, observeFullTankInput sends debounced text
 * through the same setFullTank path, so the amount and the save flag always change together.
 * saveFullTank stores the current amount and emits a navigation Done event carrying it.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.fulltank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountRepo
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher

class FullTankViewModel(
  private val gasOrderAmountRepo: GasOrderAmountRepo,
  private val navEventDispatcher: NavEventDispatcher,
  mainContext: CoroutineContext,
  bgContext: CoroutineContext,
) : BaseViewModel(mainContext, bgContext) {
  private val _fullTankInputLiveData = MutableLiveData<Double?>()
  val fullTankInputLiveData: LiveData<Double?> = _fullTankInputLiveData

  private val _saveEnabledLiveData = MutableLiveData(false)
  val saveEnabledLiveData: LiveData<Boolean> = _saveEnabledLiveData
  /**
   * Only one input collection runs at a time, because a new call cancels this job first.
   */
  private var fullTankInputJob: Job? = null

  init {
    viewModelScope.launch(mainContext) {
      gasOrderAmountRepo.fullTankFlow.first().let { setFullTank(it) }
    }
  }

  // Saving is allowed only for an amount within the accepted range.
  private fun setFullTank(value: Double?) {
    // Both bounds are inclusive, so 2.0 and 350.0 enable saving, while 1.9 and 350.5 do not.
    _saveEnabledLiveData.value = value != null && value in LIMIT_MIN..LIMIT_MAX
    _fullTankInputLiveData.value = value
  }

  fun observeFullTankInput(inputFlow: Flow<CharSequence>) {
    fullTankInputJob?.cancel()
    fullTankInputJob = viewModelScope.launch(mainContext) {
      // Only text that stays unchanged for 100 ms is parsed, so typing "45" quickly gives a single
      // value, 45.0.
      inputFlow.debounce(DEBOUNCE_AMOUNT).collect {
        // Blank, unparsable or non-positive input clears the amount.
        setFullTank(if (it.isBlank()) null else it.toString().toDoubleOrNull()?.takeIf { v -> v > 0 })
      }
    }
  }

  fun saveFullTank() {
    // Does nothing when no amount is held.
    _fullTankInputLiveData.value?.let { value ->
      gasOrderAmountRepo.saveFullTank(value)
      viewModelScope.launch {
        // The Done event carries the same value that was just stored in the repo.
        navEventDispatcher.emit(NavEvent.FullTank.Done(value))
      }
    }
  }

  companion object {
    private const val LIMIT_MIN = 2.0
    private const val LIMIT_MAX = 350.0
    private const val DEBOUNCE_AMOUNT = 100L
  }
}
