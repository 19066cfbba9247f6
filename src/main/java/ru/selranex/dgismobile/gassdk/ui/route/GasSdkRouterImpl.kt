/*
 * Implements the router by logging the station id at INFO level and then passing the activity and
 * id to GasOrderNavigator to show the fuel column screen.
 */
package ru.selranex.dgismobile.gassdk.ui.route

import androidx.fragment.app.FragmentActivity
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogManager
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogType
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator

class GasSdkRouterImpl(
    private val logManager: LogManager
) : GasSdkRouter {

    override fun startOrder(
        activity: FragmentActivity,
        idGasStation: String,
    ) {
        logManager.log(LogType.INFO, "Start order for station $idGasStation")
        GasOrderNavigator.showFuelColumn(
            activity,
            idGasStation
        )
    }

}
