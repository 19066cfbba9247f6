/*
 * Holds one gas station for the order screen, either the station passed in or one fetched from the
 * repository by idStation, and exposes it through LiveData. initOrder copies the shared order
 * state with this station and the chosen column id and emits the copy through the dispatcher.
 * Since gasStation throws until a station is set, initOrder must be called only after that.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelcolumn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import com.github.kittinunf.result.getOrNull
import ru.selranex.dgismobile.gassdk.core.utils.extensions.resultOf

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.repo.gasstation.GasStationRepo
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher

class GasStationViewModel constructor(
    private val repo: GasStationRepo,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext,
    val idStation: String,
    station: GasStation?,
) : BaseViewModel(mainContext, bgContext) {

    private val _gasStationLiveData = MutableLiveData<GasStation>()
    val gasStationLiveData: LiveData<GasStation> = _gasStationLiveData
    val orderUi: GasOrderUi get() = orderUiDispatcher.value

    /**
     * Throws while load is still running or after it failed, when the LiveData has no value.
     */
    val gasStation: GasStation
        get() = _gasStationLiveData.value ?: throw IllegalAccessException("GasStation is null")


    /**
     * A station passed in skips the repository call.
     */
    init {
        if (station != null) {
            _gasStationLiveData.value = station
        } else {
            load()
        }
    }

    fun initOrder(columnId: String) {
        orderUiDispatcher.tryEmit(
            orderUi.copy(
                gasStation = gasStation,
                columnId = columnId
            )
        )
    }

    fun load() {
        viewModelScope.launchWithProgress {
            // Station is fetched on the background context, errors are shown before unwrapping
            val result = showErrors(resultOf { withContext(bgContext) { repo.getGasStation(idStation) } })
            // On failure the current value stays unchanged, so an earlier station remains visible.
            result.getOrNull()?.let { station ->
                _gasStationLiveData.value = station
            }
        }
    }
}
