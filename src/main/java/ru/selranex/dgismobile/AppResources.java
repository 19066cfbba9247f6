package ru.selranex.dgismobile;

/**
 * The app's resource ids under the names the shared screens use: ViewIds are R.id, the other
 * groups mirror R.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class ViewIds {
        public static final int actionButton = R.id.actionButton;
        public static final int button_continue = R.id.button_continue;
        public static final int centered_layout = R.id.centered_layout;
        public static final int chatBackButton = R.id.chatBackButton;
        public static final int chatErrorContent = R.id.chatErrorContent;
        public static final int chatProgressBar = R.id.chatProgressBar;
        public static final int chatWebViewContainer = R.id.chatWebViewContainer;
        public static final int closeButton = R.id.closeButton;
        public static final int contentContainer = R.id.contentContainer;
        public static final int continue_in_phone_layout = R.id.continue_in_phone_layout;
        public static final int dragHandle = R.id.dragHandle;
        public static final int errorImage = R.id.errorImage;
        public static final int errorSubtitle = R.id.errorSubtitle;
        public static final int errorTitle = R.id.errorTitle;
        public static final int iconBackground = R.id.iconBackground;
        public static final int iconImage = R.id.iconImage;
        public static final int imageView = R.id.imageView;
        public static final int message = R.id.message;
        public static final int navBar = R.id.navBar;
        public static final int navBarText = R.id.navBarText;
        public static final int progressBar = R.id.progressBar;
        public static final int retryButton = R.id.retryButton;
        public static final int subtitleTextView = R.id.subtitleTextView;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int title = R.id.title;
        public static final int titleText = R.id.titleText;
        public static final int titleTextView = R.id.titleTextView;
        public static final int tollRoadsPaymentResult = R.id.tollRoadsPaymentResult;
        public static final int tollRoadsPaymentsCloseButton = R.id.tollRoadsPaymentsCloseButton;
        public static final int tollRoadsPaymentsNavBarLayout = R.id.tollRoadsPaymentsNavBarLayout;
        public static final int tollRoadsPaymentsProgressBar = R.id.tollRoadsPaymentsProgressBar;
        public static final int webView = R.id.webView;
        public static final int webViewLayout = R.id.webViewLayout;
        public static final int zvukFragmentContainerView = R.id.zvukFragmentContainerView;
        public static final int zvukFragmentDimBackground = R.id.zvukFragmentDimBackground;
    }

    public static final class layout {
        public static final int chat_error_layout = R.layout.chat_error_layout;
        public static final int chat_loading_layout = R.layout.chat_loading_layout;
        public static final int continue_in_phone_activity = R.layout.continue_in_phone_activity;
        public static final int continue_in_phone_activity_logo = R.layout.continue_in_phone_activity_logo;
        public static final int dark_continue_in_phone_activity = R.layout.dark_continue_in_phone_activity;
        public static final int dark_web_activity_v2 = R.layout.dark_web_activity_v2;
        public static final int fragment_chat = R.layout.fragment_chat;
        public static final int fragment_toll_roads_payments = R.layout.fragment_toll_roads_payments;
        public static final int fragment_zvuk = R.layout.fragment_zvuk;
        public static final int toll_roads_result_payment = R.layout.toll_roads_result_payment;
        public static final int web_activity_v2 = R.layout.web_activity_v2;
    }

    public static final class string {
        public static final int car_connect_push_button_later_text = R.string.car_connect_push_button_later_text;
        public static final int car_connect_push_button_start_text = R.string.car_connect_push_button_start_text;
        public static final int continue_on_phone_title = R.string.continue_on_phone_title;
        public static final int parking_payments_pay_application_not_installed = R.string.parking_payments_pay_application_not_installed;
        public static final int toll_roads_payments_button_ok = R.string.toll_roads_payments_button_ok;
        public static final int toll_roads_payments_button_try_again = R.string.toll_roads_payments_button_try_again;
        public static final int toll_roads_payments_confirm_button_no = R.string.toll_roads_payments_confirm_button_no;
        public static final int toll_roads_payments_confirm_button_yes = R.string.toll_roads_payments_confirm_button_yes;
        public static final int toll_roads_payments_confirm_text = R.string.toll_roads_payments_confirm_text;
        public static final int toll_roads_payments_payment_failed = R.string.toll_roads_payments_payment_failed;
        public static final int toll_roads_payments_payment_succeeded = R.string.toll_roads_payments_payment_succeeded;
        public static final int toll_roads_payments_subtitle_try_again = R.string.toll_roads_payments_subtitle_try_again;
    }

    public static final class color {
        public static final int background_o1 = R.color.background_o1;
        public static final int background_o2 = R.color.background_o2;
        public static final int button_primary_brand_g300 = R.color.button_primary_brand_g300;
        public static final int button_secondary_opaque = R.color.button_secondary_opaque;
        public static final int icons_accent_subtle = R.color.icons_accent_subtle;
        public static final int icons_status_critical = R.color.icons_status_critical;
        public static final int icons_status_success = R.color.icons_status_success;
        public static final int nightlight = R.color.nightlight;
        public static final int splash_background_light = R.color.splash_background_light;
        public static final int text_primary = R.color.text_primary;
    }

    public static final class drawable {
        public static final int car_bluetooth_connect_binoculars = R.drawable.car_bluetooth_connect_binoculars;
        public static final int car_bluetooth_connect_camera = R.drawable.car_bluetooth_connect_camera;
        public static final int car_bluetooth_connect_car = R.drawable.car_bluetooth_connect_car;
        public static final int car_bluetooth_connect_cursor = R.drawable.car_bluetooth_connect_cursor;
        public static final int geopay_close_icon = R.drawable.geopay_close_icon;
        public static final int icon_checkmark = R.drawable.icon_checkmark;
        public static final int icon_notification = R.drawable.icon_notification;
        public static final int toll_roads_payments_payment_close_button_background = R.drawable.toll_roads_payments_payment_close_button_background;
        public static final int toll_roads_payments_payment_drag_handle_background = R.drawable.toll_roads_payments_payment_drag_handle_background;
    }

    public static final class array {
        public static final int car_connect_notification_texts = R.array.car_connect_notification_texts;
        public static final int car_connect_notification_titles = R.array.car_connect_notification_titles;
    }
}
