/*
 * Shows the boarding bottom sheet for detection settings passed in the launching intent. If the
 * settings extra is missing, the activity finishes without showing anything. On destroy it clears
 * the SDK's UI-activity flag.
 */
package modern.payments.clientBle

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import modern.payments.clientBle.api.ClientBleSdk
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import modern.payments.clientBle.presentation.fragment.BoardingBottomSheetDialogFragment

class ClientBleBoardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("ClientBleAndroid", "$this = onCreate")
        // API 33 and above use the typed getParcelableExtra overload, and older versions fall back
        // to the deprecated untyped one.
        val boardingSettings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(BOARDING_ARG_KEY, DetectionBoardingSettings::class.java)
        } else {
            intent.getParcelableExtra<DetectionBoardingSettings>(BOARDING_ARG_KEY)
        } ?: run {
            finish()
            return
        }
        openBoardingBottomSheet(boardingSettings)
    }

    private fun openBoardingBottomSheet(boardingSettings: DetectionBoardingSettings) {
        BoardingBottomSheetDialogFragment.newInstance(boardingSettings)
            .show(supportFragmentManager, "BoardingBottomSheetDialogFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        ClientBleSdk.getInstance().setUiActivityFlag(false)
    }

    companion object {
        /**
         * Intent extra key under which the launcher must put the DetectionBoardingSettings.
         */
        const val BOARDING_ARG_KEY = "BOARDING_ARG_KEY"
    }

}
