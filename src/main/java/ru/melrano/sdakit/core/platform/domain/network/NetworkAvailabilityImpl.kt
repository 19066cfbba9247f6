package ru.melrano.sdakit.core.platform.domain.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import javax.inject.Inject
import ru.melrano.sdakit.core.di.platform.AppContext

internal class NetworkAvailabilityImpl @Inject constructor(
    @AppContext context: Context
) : NetworkAvailability {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun maybeNetworkAvailable(): Boolean {
        // Below API 23 (M) activeNetwork is unavailable, so the deprecated NetworkInfo check is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            return connectivityManager.activeNetworkInfo?.isConnected == true
        } else {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            // INTERNET is enough here; VALIDATED is not required, since the check is optimistic
            // and a network pending or lacking validation may still be usable.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
