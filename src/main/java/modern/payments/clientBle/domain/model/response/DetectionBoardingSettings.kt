/*
 * Holds boarding settings and is Parcelable via @Parcelize, which generates the parceling code;
 * image may be null and theme defaults to null.
 */
package modern.payments.clientBle.domain.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import modern.payments.clientBle.api.BleSdkConfig

@Parcelize
data class DetectionBoardingSettings(
    val image: String?,
    val timeDetectionIntervalMs: Long,
    val numberDetectionPerDay: Int,
    val featureEnabled: Boolean,
    val title: String,
    val subtitle: String,
    val theme: BleSdkConfig.SdkTheme? = null
) : Parcelable
