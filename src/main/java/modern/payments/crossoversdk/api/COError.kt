/*
 * Describes SDK failures as a sealed set of three parcelable cases, each pairing a readable
 * message and an optional cause with a fixed numeric code: 1 for use before initialization, 2 for
 * a failed initialization and 3 for a general error.
 */
package modern.payments.crossoversdk.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Модель ошибки.
 * @see [COCallback]
 */
sealed class COError(
    open val info: String?,
    open val exception: Throwable?
) : Parcelable {
    /**
     * A number callers can branch on; each case returns a constant from a getter, so it is not
     * written into the parcel.
     */
    abstract val code: Int

    /**
     * Ошибка: SDK не была проинициализирована перед использованием.
     */
    @Parcelize
    data class SdkNotInitialized(
        override val info: String = "SDK не была корректно проинициализирована перед использованием."
    ) : COError(info, null) {
        override val code: Int
            get() = 1
    }

    /**
     * Ошибка: во время инициализации SDK возникли проблемы.
     */
    @Parcelize
    data class SdkInitializedWasNotSuccess(
        override val info: String = "Во время инициализации SDK возникли проблемы.",
        override val exception: Throwable?,
    ) : COError(info, exception) {
        override val code: Int
            get() = 2
    }

    /**
     * Общая ошибка.
     */
    @Parcelize
    data class Error(
        override val info: String = "Произошла ошибка.",
        override val exception: Throwable? = null
    ) : COError(info, exception) {
        override val code: Int
            get() = 3
    }
}
