/*
 * Turns a fuel amount suggestion and a litres figure into a GasOrderRequest. Money suggestions
 * order by money, and tank and full-tank suggestions order by litres.
 */
package ru.selranex.dgismobile.gassdk.core.models.order.mappers

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType
import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object GasOrderRequestFromSuggestion : Mapper<Pair<FuelAmountSuggestion, Double>, GasOrderRequest> {
    override fun map(from: Pair<FuelAmountSuggestion, Double>): GasOrderRequest {
        val suggestion = from.first
        // The when is used as an expression with no else branch, so these three subtypes are all
        // the cases it handles.
        return when (suggestion) {
            is FuelAmountSuggestion.Money -> {
                GasOrderRequest(
                    GasOrderRequestType.MONEY,
                    suggestion.money,
                )
            }

            is FuelAmountSuggestion.Tank -> {
                GasOrderRequest(
                    GasOrderRequestType.LITRES,
                    suggestion.litres,
                )
            }

            is FuelAmountSuggestion.FullTank -> {
                // A full tank carries no litres of its own, so the Double from the pair is used;
                // the other cases ignore that Double.
                GasOrderRequest(
                    GasOrderRequestType.LITRES,
                    from.second,
                )
            }
        }
    }
}
