/*
 * Enumerates the environments the SDK can target, each carrying base, config and catalog URLs plus
 * a static QR value and an encoded domain string. An instance is parcelled by name only:
 * writeToParcel stores the constant's name and the CREATOR rebuilds it with valueOf, so the two
 * must stay in step.
 */
package modern.payments.crossoversdk.api

import android.os.Parcel
import android.os.Parcelable
import modern.payments.crossoversdk.data.network.api.BASE_URL_CO_IFT
import modern.payments.crossoversdk.data.network.api.BASE_URL_CO_PROD
import modern.payments.crossoversdk.data.network.api.BASE_URL_IFT
import modern.payments.crossoversdk.data.network.api.BASE_URL_MOCK
import modern.payments.crossoversdk.data.network.api.BASE_URL_PROD

/**
 * Параметры окружения.
 */
enum class COEnvironment(
    internal val urlBase: String,
    internal val urlConfig: String,
    internal val urlCatalog: String,
    internal val staticQr: String,
    internal val nmtDomain: String
) : COEnvironmentApi, Parcelable {
    /**
     * Продакшен.
     */
    PROD(
        urlBase = BASE_URL_PROD,
        urlConfig = BASE_URL_PROD,
        urlCatalog = BASE_URL_CO_PROD,
        staticQr = "2000239950",
        nmtDomain = "aWQuc2Jlci5ydQ=="
    ),

    /**
     * ИФТ окружение.
     */
    IFT(
        urlBase = BASE_URL_IFT,
        urlConfig = BASE_URL_IFT,
        urlCatalog = BASE_URL_CO_IFT,
        staticQr = "3000015846",
        nmtDomain = "aWQtaWZ0LnNiZXIucnU="
    ),

    /**
     * Offline: the SDK's own mock data sources answer from the JSON files in the app's assets.
     */
    MOCK(
        urlBase = BASE_URL_MOCK,
        urlConfig = BASE_URL_MOCK,
        urlCatalog = BASE_URL_MOCK,
        staticQr = "3000015846",
        nmtDomain = "aWQtaWZ0LnNiZXIucnU="
    );

    /**
     * Parcelable creator.
     */
    class Creator : Parcelable.Creator<COEnvironment> {
        override fun createFromParcel(parcel: Parcel): COEnvironment {
            // Reads back the name written by writeToParcel; a missing string throws
            // NullPointerException through !!, and a name that is no longer a constant makes
            // valueOf throw IllegalArgumentException, so renaming a constant breaks reading any
            // parcel that carries the old name.
            return COEnvironment.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<COEnvironment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Field to [Parcelable] implementation.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<COEnvironment> =
            COEnvironment.Creator()
    }

    /**
     * Parcelable callback.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable callback.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
