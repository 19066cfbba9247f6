/*
 * Saves the fuel order request, the full-tank volume and the amount suggestion in
 * SharedPreferences under three fixed keys. Object values are encoded as JSON text by the injected
 * Json and decoded again on every read. The volume is stored as a Float, with -1 meaning unset.
 * Writes use apply(), so they return before the disk write finishes, while reads in the same
 * process see the new value at once.
 */
package ru.selranex.dgismobile.gassdk.storage.order

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.core.storage.GasOrderAmountStorage
import ru.selranex.dgismobile.gassdk.storage.extensions.getFloatFlow

class GasOrderAmountStorageImpl(
    private val sharedPreferences: SharedPreferences,
    private val json: Json,
): GasOrderAmountStorage {

    companion object {
        private const val FUEL_AMOUNT = "SDK_GAS_FUEL_AMOUNT"
        private const val FULL_TANK_AMOUNT = "SDK_GAS_FULL_TANK_AMOUNT"
        private const val AMOUNT_SUGGESTION = "SDK_GAS_AMOUNT_SUGGESTION"
    }

    /**
     * A missing or blank string yields null. A non-blank string that is not valid JSON for
     * GasOrderRequest makes decodeFromString throw.
     */
    override val gasOrderAmountRequest: GasOrderRequest? get() {
        val current = sharedPreferences.getString(FUEL_AMOUNT, null)
        return current
            ?.ifBlank { null }
            ?.let { json.decodeFromString(it) }
    }

    override fun saveGasOrderAmountRequest(amount: GasOrderRequest) {
        sharedPreferences.edit()
            .putString(FUEL_AMOUNT, json.encodeToString(amount))
            .apply()
    }

    override val fullTank: Double? get() {
        // -1f marks an unset value, so a saved full tank of exactly -1.0 reads back as null.
        val current = sharedPreferences.getFloat(FULL_TANK_AMOUNT, -1f)
        return if (current != -1f) current.toDouble() else null
    }

    /**
     * Repeated equal floats are dropped before the -1f sentinel is mapped to null.
     */
    override val fullTankFlow: Flow<Double?> get() = sharedPreferences.getFloatFlow(FULL_TANK_AMOUNT, -1f)
        .distinctUntilChanged()
        .map { if (it == -1f) null else it.toDouble() }

    /**
     * The value is narrowed to Float, so a saved Double returns with float precision only.
     */
    override fun saveFullTank(fullTank: Double) {
        sharedPreferences.edit()
            .putFloat(FULL_TANK_AMOUNT, fullTank.toFloat())
            .apply()
    }

    override val suggestion: FuelAmountSuggestion? get() {
        val current = sharedPreferences.getString(AMOUNT_SUGGESTION, null)
        return current
            ?.ifBlank { null }
            ?.let { json.decodeFromString(it) }
    }

    /**
     * Null is stored as an empty string, which the suggestion getter's ifBlank turns back into
     * null.
     */
    override fun saveSuggestion(suggestion: FuelAmountSuggestion?) {
        sharedPreferences.edit()
            .putString(AMOUNT_SUGGESTION, suggestion?.let { json.encodeToString(it) } ?: "")
            .apply()
    }

}
