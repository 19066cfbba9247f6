/*
 * Converts the internal order model to the public BleOrderModel, passing sum and parameters
 * through unchanged.
 */
package modern.payments.ble.data.model.transform

import modern.payments.ble.api.model.BleOrderModel
import modern.payments.ble.domain.model.InternalOrderModel

fun InternalOrderModel.toOrderModel(): BleOrderModel {
    return BleOrderModel(sum, parameters)
}
