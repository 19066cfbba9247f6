/*
 * Describes each error dialog the BLE client can show as a parcelable value holding the string,
 * drawable and color resource ids that the dialog needs. The sealed interface fixes the five ids
 * every case must supply. A when over DialogType is therefore exhaustive, and a new case does not
 * compile until it defines all five. Only ConnectToInternetError carries runtime data; every other
 * case is a singleton data object.
 */
package modern.payments.clientBle.presentation.fragment

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import modern.payments.clientBle.R as ClientBleResources

sealed interface DialogType : Parcelable {
    @get:StringRes
    val titleId: Int

    @get:StringRes
    val subtitleId: Int

    @get:StringRes
    val buttonId: Int

    @get:DrawableRes
    val imageId: Int

    /**
     * This is a color resource id, not a resolved ARGB value, so it must be resolved through a
     * Context before use.
     */
    @get:ColorRes
    val buttonColor: Int

    /**
     * Parcelize writes only primary-constructor properties, so reason is the only field parcelled;
     * the ids below are re-initialised from constants when the value is read back, and equality
     * compares only reason.
     */
    @Parcelize
    data class ConnectToInternetError(val reason: String) : DialogType {
        /**
         * None of the ids depends on reason, so instances with different reasons show the same
         * title, subtitle, image and button.
         */
        @StringRes
        override val titleId: Int = ClientBleResources.string.client_ble_exception_connect_to_internet_title

        @StringRes
        override val subtitleId: Int = ClientBleResources.string.client_ble_exception_connect_to_internet_subtitle

        @StringRes
        override val buttonId: Int = ClientBleResources.string.client_ble_exception_close_button

        /**
         * The no-permission image is shared with both permission cases and Unauthorized.
         */
        @DrawableRes
        override val imageId: Int = ClientBleResources.drawable.client_ble_ic_no_permission

        @ColorRes
        override val buttonColor: Int = ClientBleResources.color.client_ble_btn_green
    }

    /**
     * A data object has a single instance and a readable toString, and it has no constructor data
     * to parcel.
     */
    @Parcelize
    data object TooOldBluetooth : DialogType {
        @StringRes
        override val titleId: Int = ClientBleResources.string.client_ble_exception_old_bluetooth_title

        @StringRes
        override val subtitleId: Int =
            ClientBleResources.string.client_ble_exception_old_bluetooth_subtitle

        /**
         * The ok label is shared with NotEnoughMoney, while both permission cases and
         * EnableBluetooth use the settings label.
         */
        @StringRes
        override val buttonId: Int = ClientBleResources.string.client_ble_exception_ok_button

        @DrawableRes
        override val imageId: Int = ClientBleResources.drawable.client_ble_ic_old_bluetooth

        @ColorRes
        override val buttonColor: Int = ClientBleResources.color.client_ble_btn_green
    }

    @Parcelize
    data object NoPermissionBluetooth : DialogType {
        @StringRes
        override val titleId: Int =
            ClientBleResources.string.client_ble_exception_no_bluetooth_permission_title

        @StringRes
        override val subtitleId: Int =
            ClientBleResources.string.client_ble_exception_no_bluetooth_permission_subtitle

        @StringRes
        override val buttonId: Int =
            ClientBleResources.string.client_ble_exception_setting_button

        @DrawableRes
        override val imageId: Int = ClientBleResources.drawable.client_ble_ic_no_permission

        @ColorRes
        override val buttonColor: Int = ClientBleResources.color.client_ble_btn_green
    }

    @Parcelize
    data object NoPermissionGeoposition : DialogType {
        @StringRes
        override val titleId: Int =
            ClientBleResources.string.client_ble_exception_no_geoposition_permission_title

        @StringRes
        override val subtitleId: Int =
            ClientBleResources.string.client_ble_exception_no_geoposition_permission_subtitle

        @StringRes
        override val buttonId: Int =
            ClientBleResources.string.client_ble_exception_setting_button

        @DrawableRes
        override val imageId: Int = ClientBleResources.drawable.client_ble_ic_no_permission

        @ColorRes
        override val buttonColor: Int = ClientBleResources.color.client_ble_btn_green
    }

    @Parcelize
    data object EnableBluetooth : DialogType {
        @StringRes
        override val titleId: Int =
            ClientBleResources.string.client_ble_exception_enable_bluetooth_title

        @StringRes
        override val subtitleId: Int =
            ClientBleResources.string.client_ble_exception_enable_bluetooth_subtitle

        @StringRes
        override val buttonId: Int =
            ClientBleResources.string.client_ble_exception_setting_button

        @DrawableRes
        override val imageId: Int = ClientBleResources.drawable.client_ble_ic_enable_bluetooth

        @ColorRes
        override val buttonColor: Int = ClientBleResources.color.client_ble_btn_green
    }

    @Parcelize
    data object NotEnoughMoney : DialogType {
        @StringRes
        override val titleId: Int =
            ClientBleResources.string.client_ble_exception_no_money_on_card_select_other_title

        @StringRes
        override val subtitleId: Int =
            ClientBleResources.string.client_ble_exception_no_money_on_card_select_other_subtitle

        @StringRes
        override val buttonId: Int = ClientBleResources.string.client_ble_exception_ok_button

        @DrawableRes
        override val imageId: Int = ClientBleResources.drawable.client_ble_ic_not_enough_money

        @ColorRes
        override val buttonColor: Int = ClientBleResources.color.client_ble_btn_green
    }

    @Parcelize
    data object Unauthorized : DialogType {
        @StringRes
        override val titleId: Int =
            ClientBleResources.string.client_ble_exception_unauthorized_title

        @StringRes
        override val subtitleId: Int =
            ClientBleResources.string.client_ble_exception_unauthorized_subtitle

        @StringRes
        override val buttonId: Int = ClientBleResources.string.client_ble_exception_close_button

        @DrawableRes
        override val imageId: Int = ClientBleResources.drawable.client_ble_ic_no_permission

        /**
         * Unauthorized is the only case with the black button color; every other case uses green.
         */
        @ColorRes
        override val buttonColor: Int = ClientBleResources.color.client_ble_btn_black
    }
}
