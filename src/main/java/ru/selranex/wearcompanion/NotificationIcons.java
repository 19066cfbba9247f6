/*
 * Turns icon keys into drawable resource ids and turns resource ids into bitmaps sized for
 * notifications. A caller first passes a key, often a path-like asset name, to keyToId; it strips
 * the key down to a bare lowercase name and looks that name up in a table built on first use. The
 * resulting id then goes to cachedBitmap, which decodes or renders it and keeps vector renders per
 * id and size. Both public methods are static and synchronized on the class, so they run one at a
 * time and share the two static maps without other locking.
 */
package ru.selranex.wearcompanion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.VectorDrawable;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.HashMap;
import java.util.regex.Pattern;

import ru.selranex.dgismobile.R;

class NotificationIcons {
    private static final String TAG = "Grym/NotificationIcons";

    /**
     * Maps a normalized icon name to its R.mipmap id; it stays null until the first keyToId call
     * that gets past the early returns, and init fills it. It is read and written only under
     * keyToId's class lock.
     */
    private static HashMap<String, Integer> sMap;
    /**
     * Holds rendered bitmaps under keys of the form "<id>-<resolution>", so one id asked for at
     * two sizes gets two entries; nothing is ever removed, so it grows by one entry per distinct
     * pair rendered.
     */
    private static HashMap<String, Bitmap> sCachedBitmaps = new HashMap<>();
    /**
     * Returned by keyToId for every fallback: a null, empty or "default" key, an empty or failed
     * normalization, a name with no table entry, or any exception.
     */
    public static int DEFAULT_ICON_ID = R.mipmap.notification_default_maneuver_icon;

    /**
     * Never throws and never returns -1: every path ends in a mapped id or DEFAULT_ICON_ID. For
     * "Icons/Bus-Notification.svg @ 2x" it normalizes to "bus_notification" and returns
     * R.mipmap.notification_bus_notification.
     */
    public static synchronized int keyToId(String key) {
        try {
            // The exact, case-sensitive "default" is caught here before normalization; "Default"
            // passes this check but normalizes to "default", which the table also maps to the
            // default icon.
            if (key == null || key.isEmpty() || key.equals("default")) {
                return DEFAULT_ICON_ID;
            }

            // normalize returns null when it fails internally, for example on a key of just "/",
            // so the null check below is needed and not only the empty check.
            String normalized = normalize(key);
            // An empty result comes from keys such as " @ 2x" or ".png", where nothing is left
            // once the size suffix and extension are removed.
            if (normalized == null || normalized.isEmpty()) {
                return DEFAULT_ICON_ID;
            }

            // The table is built lazily here; the class lock makes sure that two threads cannot
            // both see null and build it at once.
            if (sMap == null) {
                init();
            }

            // -1 is the miss marker; no resource id in the table equals -1, so a hit is any other
            // value, and the null check covers a lookup that somehow yields null.
            Integer id = sMap.getOrDefault(normalized, -1);
            if (id != null && id != -1) {
                return id;
            }
            // Logging both the raw and normalized forms shows which step of normalize produced a
            // name that the table does not contain.
            Log.e(TAG, "Failed to find icon for key: \"" + key + "\", normalized: \"" + normalized + "\"");
            return DEFAULT_ICON_ID;
        } catch (Throwable e) {
            Log.e(TAG, "keyToId exception for key: \"" + key + "\": ", e);
            return DEFAULT_ICON_ID;
        }
    }

    /**
     * Returns a bitmap for a resource id, or null if every attempt fails. A raster resource comes
     * back at the size BitmapFactory decodes it to, and the resolution argument is ignored; a
     * vector resource is drawn onto a square bitmap of resolution by resolution pixels. Only the
     * vector render is stored in sCachedBitmaps, so a raster id is decoded again on each call.
     */
    public synchronized static Bitmap cachedBitmap(Context context, int id, int resolution) {
        try {
            // Both id and resolution are in the key because a vector render depends on size: id 42
            // at 64 px gives "42-64" and at 128 px gives "42-128".
            String key = id + "-" + resolution;
            // getOrDefault with a null default acts like get here; a null result means nothing has
            // been rendered yet for this pair.
            Bitmap result = NotificationIcons.sCachedBitmaps.getOrDefault(key, null);

            if (result == null) {
                try {
                    // BitmapFactory returns null rather than throwing when the resource is not a
                    // decodable image, which is the normal outcome for a vector XML resource and
                    // sends control to the render step below.
                    result = BitmapFactory.decodeResource(context.getResources(), id);
                } catch (Throwable e) {
                    // A decode exception is logged and swallowed so the vector path can still try
                    // the same id.
                    Log.e(TAG, "cachedBitmap: decoding failed with exception: ", e);
                }

                // Not a raster resource: render the vector drawable at the requested size
                if (result == null) {
                    // ARGB_8888 keeps an alpha channel so the icon's transparent areas stay
                    // transparent; a resolution of zero or less makes createBitmap throw, and the
                    // outer catch then returns null.
                    result = Bitmap.createBitmap(resolution, resolution, Bitmap.Config.ARGB_8888);
                    // AppCompatResources resolves the vector XML; if the drawable is some other
                    // type the cast throws, and if it is null the next call throws, and either way
                    // the outer catch returns null with no cache entry.
                    VectorDrawable vectorDrawable = (VectorDrawable) AppCompatResources.getDrawable(context, id);
                    Canvas canvas = new Canvas(result);
                    // Bounds must be set before draw, or the drawable is drawn at its own bounds
                    // instead of filling the canvas; matching the canvas makes it scale to fill
                    // the square.
                    vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    vectorDrawable.draw(canvas);
                    // The entry is stored only after drawing finishes, so a failure at any earlier
                    // step leaves no partial bitmap in the cache.
                    NotificationIcons.sCachedBitmaps.put(key, result);
                }
            }

            // On a cache hit this is the same Bitmap object each time, shared by every caller that
            // asks for that id and size.
            return result;
        } catch (Throwable e) {
            Log.e(TAG, "cachedBitmap exception: ", e);
            return null;
        }
    }

    /**
     * Reduces a key to the lowercase, underscore-separated form used as table keys, returning null
     * on a null, empty or "default" key or on any exception. Trace "Maps/Ringroad-Right-90.png @
     * 3x": lowercased, the last "/" segment is "ringroad-right-90.png @ 3x", the size suffix drops
     * to "ringroad-right-90.png", the extension goes to "ringroad-right-90", and hyphens become
     * underscores, giving "ringroad_right_90".
     */
    private static String normalize(String key) {
        try {
            if (key == null || key.isEmpty() || key.equals("default")) {
                return null;
            }

            // Pattern.quote makes the separator match literally; split also drops trailing empty
            // strings, so "a/b/" keeps "b" as last piece, while "/" alone yields an empty array
            // and the next line's index throws into the catch.
            String[] pieces = key.toLowerCase().split(Pattern.quote("/"));
            String lastPiece = pieces[pieces.length - 1];
            // Only the exact three-character " @ " separates the size suffix; "icon@2x" without
            // spaces keeps its suffix and will not match any table key.
            String[] dpiSuffixPieces = lastPiece.split(Pattern.quote(" @ "));
            String withoutDpi = dpiSuffixPieces[0];
            // replace removes every occurrence, not only a trailing one, so ".svg" or ".png" in
            // the middle of a name is removed too.
            String withoutSvg = withoutDpi.replace(".svg", "");
            String withoutPng = withoutSvg.replace(".png", "");
            // Underscores are the only separator table keys use, so hyphenated asset names must be
            // converted to find a match.
            String normalized = withoutPng.replace("-", "_");

            return normalized;
        } catch (Throwable e) {
            Log.e(TAG, "normalize() exception for key=\"" + key + "\": ", e);
            return null;
        }
    }

    /**
     * Boxes the id into the shared table; a second add with the same key replaces the earlier
     * value, as HashMap.put does.
     */
    private static void add(String key, int value) {
        sMap.put(key, new Integer(value));
    }

    /**
     * Fills the table with every supported name; it is called only from keyToId, under the class
     * lock, when sMap is null. Each key is the resource name with its "notification_" prefix
     * removed, and all keys are already lowercase with underscores, since normalize output is
     * matched exactly and a key written with uppercase or hyphens could never be found.
     */
    private static void init() {
        // A fresh map is assigned before any add call, because add writes straight into sMap.
        sMap = new HashMap<>();
        add("aeroexpress_notification", R.mipmap.notification_aeroexpress_notification);
        add("aeroexpress", R.mipmap.notification_aeroexpress);
        add("arrow_to_up", R.mipmap.notification_arrow_to_up);
        add("bell_notification", R.mipmap.notification_bell_notification);
        add("bicycle", R.mipmap.notification_bicycle);
        add("bus_notification", R.mipmap.notification_bus_notification);
        add("bus", R.mipmap.notification_bus);
        add("cable_car_notification", R.mipmap.notification_cable_car_notification);
        add("cable_car", R.mipmap.notification_cable_car);
        add("camera_dark", R.mipmap.notification_camera_dark);
        add("camera_light", R.mipmap.notification_camera_light);
        add("change", R.mipmap.notification_change);
        add("check_mark", R.mipmap.notification_check_mark);
        add("close", R.mipmap.notification_close);
        add("combined", R.mipmap.notification_combined);
        add("comment_dark", R.mipmap.notification_comment_dark);
        add("comment_light", R.mipmap.notification_comment_light);
        add("crash_dark", R.mipmap.notification_crash_dark);
        add("crash_light", R.mipmap.notification_crash_light);
        add("crossroad_keep_left", R.mipmap.notification_crossroad_keep_left);
        add("crossroad_keep_right", R.mipmap.notification_crossroad_keep_right);
        add("crossroad_left", R.mipmap.notification_crossroad_left);
        add("crossroad_right", R.mipmap.notification_crossroad_right);
        add("crossroad_sharply_left", R.mipmap.notification_crossroad_sharply_left);
        add("crossroad_sharply_right", R.mipmap.notification_crossroad_sharply_right);
        add("crossroad_slightly_left", R.mipmap.notification_crossroad_slightly_left);
        add("crossroad_slightly_right", R.mipmap.notification_crossroad_slightly_right);
        add("crossroad_straight", R.mipmap.notification_crossroad_straight);
        add("crossroad_uturn", R.mipmap.notification_crossroad_uturn);
        // Two names point at the default icon: this one, and "default" on the next line, which is
        // reached by keys that normalize to "default" but were not the exact string checked
        // earlier, such as "Default" or "icons/default.png".
        add("default_maneuver_icon", R.mipmap.notification_default_maneuver_icon);
        add("default", R.mipmap.notification_default_maneuver_icon);
        add("exit", R.mipmap.notification_exit);
        add("filters", R.mipmap.notification_filters);
        add("finish_notification", R.mipmap.notification_finish_notification);
        add("finish", R.mipmap.notification_finish);
        add("from", R.mipmap.notification_from);
        add("funicular_railway_notification", R.mipmap.notification_funicular_railway_notification);
        add("funicular_railway", R.mipmap.notification_funicular_railway);
        add("gate", R.mipmap.notification_gate);
        add("geoposition", R.mipmap.notification_geoposition);
        add("help_dark", R.mipmap.notification_help_dark);
        add("help_light", R.mipmap.notification_help_light);
        add("history_icon", R.mipmap.notification_history_icon);
        add("ic_add_white_24", R.mipmap.notification_ic_add_white_24);
        add("ic_big_truck", R.mipmap.notification_ic_big_truck);
        add("ic_card_fab_done", R.mipmap.notification_ic_card_fab_done);
        add("ic_dislike", R.mipmap.notification_ic_dislike);
        add("ic_filter_time_tundra", R.mipmap.notification_ic_filter_time_tundra);
        add("ic_fire", R.mipmap.notification_ic_fire);
        add("ic_like_mini", R.mipmap.notification_ic_like_mini);
        add("ic_like", R.mipmap.notification_ic_like);
        add("ic_medium_truck", R.mipmap.notification_ic_medium_truck);
        add("ic_mini_truck", R.mipmap.notification_ic_mini_truck);
        add("ic_pedestrian_blade_runner", R.mipmap.notification_ic_pedestrian_blade_runner);
        add("ic_report_probblem_silver_16_dp", R.mipmap.notification_ic_report_probblem_silver_16_dp);
        add("ic_shoes_pedestrian", R.mipmap.notification_ic_shoes_pedestrian);
        add("ic_taxi_error_white", R.mipmap.notification_ic_taxi_error_white);
        add("ic_taxi_gray_12", R.mipmap.notification_ic_taxi_gray_12);
        add("ic_taxi_icon", R.mipmap.notification_ic_taxi_icon);
        add("ic_taxi_logo", R.mipmap.notification_ic_taxi_logo);
        add("ic_taxi_preloader_icon", R.mipmap.notification_ic_taxi_preloader_icon);
        add("ic_time_more", R.mipmap.notification_ic_time_more);
        add("ic_ugc_dtp_dark", R.mipmap.notification_ic_ugc_dtp_dark);
        add("impediment_dark", R.mipmap.notification_impediment_dark);
        add("impediment_light", R.mipmap.notification_impediment_light);
        add("inner_bus", R.mipmap.notification_inner_bus);
        add("intermediatepoint", R.mipmap.notification_intermediatepoint);
        add("landmark_icon", R.mipmap.notification_landmark_icon);
        add("left_ring_exit", R.mipmap.notification_left_ring_exit);
        add("light_metro_notification", R.mipmap.notification_light_metro_notification);
        add("light_metro", R.mipmap.notification_light_metro);
        add("light_rail", R.mipmap.notification_light_rail);
        add("loupe", R.mipmap.notification_loupe);
        add("many_transport_card_notification", R.mipmap.notification_many_transport_card_notification);
        add("many_transport_card", R.mipmap.notification_many_transport_card);
        add("map_camera", R.mipmap.notification_map_camera);
        add("map_comment_dark", R.mipmap.notification_map_comment_dark);
        add("map_comment_light", R.mipmap.notification_map_comment_light);
        add("map_crash", R.mipmap.notification_map_crash);
        add("map_help", R.mipmap.notification_map_help);
        add("map_impediment", R.mipmap.notification_map_impediment);
        add("map_other", R.mipmap.notification_map_other);
        add("map_work", R.mipmap.notification_map_work);
        add("mcc", R.mipmap.notification_mcc);
        add("mcd", R.mipmap.notification_mcd);
        add("metro_almaty_1", R.mipmap.notification_metro_almaty_1);
        add("metro_dubai_notification", R.mipmap.notification_metro_dubai_notification);
        add("metro_dubai", R.mipmap.notification_metro_dubai);
        add("metro_kharkov_notification", R.mipmap.notification_metro_kharkov_notification);
        add("metro_kharkov", R.mipmap.notification_metro_kharkov);
        add("metro_kiev_m1_notification", R.mipmap.notification_metro_kiev_m1_notification);
        add("metro_kiev_m1", R.mipmap.notification_metro_kiev_m1);
        add("metro_kiev_m2_notification", R.mipmap.notification_metro_kiev_m2_notification);
        add("metro_kiev_m2", R.mipmap.notification_metro_kiev_m2);
        add("metro_kiev_m3_notification", R.mipmap.notification_metro_kiev_m3_notification);
        add("metro_kiev_m3", R.mipmap.notification_metro_kiev_m3);
        add("metro_mck_moscow", R.mipmap.notification_metro_mck_moscow);
        // Each numbered line comes in two forms, a plain name and a "_notification" name, and each
        // form has its own resource, so the key suffix chosen by the sender decides which image is
        // used.
        add("metro_moscow_10_notification", R.mipmap.notification_metro_moscow_10_notification);
        add("metro_moscow_10", R.mipmap.notification_metro_moscow_10);
        add("metro_moscow_11a_notification", R.mipmap.notification_metro_moscow_11a_notification);
        add("metro_moscow_11a", R.mipmap.notification_metro_moscow_11a);
        add("metro_moscow_11_notification", R.mipmap.notification_metro_moscow_11_notification);
        add("metro_moscow_11", R.mipmap.notification_metro_moscow_11);
        add("metro_moscow_12_notification", R.mipmap.notification_metro_moscow_12_notification);
        add("metro_moscow_12", R.mipmap.notification_metro_moscow_12);
        add("metro_moscow_13_notification", R.mipmap.notification_metro_moscow_13_notification);
        add("metro_moscow_13", R.mipmap.notification_metro_moscow_13);
        add("metro_moscow_14_notification", R.mipmap.notification_metro_moscow_14_notification);
        add("metro_moscow_14", R.mipmap.notification_metro_moscow_14);
        add("metro_moscow_15_notification", R.mipmap.notification_metro_moscow_15_notification);
        add("metro_moscow_15", R.mipmap.notification_metro_moscow_15);
        add("metro_moscow_1_notification", R.mipmap.notification_metro_moscow_1_notification);
        add("metro_moscow_1", R.mipmap.notification_metro_moscow_1);
        add("metro_moscow_2_notification", R.mipmap.notification_metro_moscow_2_notification);
        add("metro_moscow_2", R.mipmap.notification_metro_moscow_2);
        add("metro_moscow_3_notification", R.mipmap.notification_metro_moscow_3_notification);
        add("metro_moscow_3", R.mipmap.notification_metro_moscow_3);
        add("metro_moscow_4a_notification", R.mipmap.notification_metro_moscow_4a_notification);
        add("metro_moscow_4a", R.mipmap.notification_metro_moscow_4a);
        add("metro_moscow_4_notification", R.mipmap.notification_metro_moscow_4_notification);
        add("metro_moscow_4", R.mipmap.notification_metro_moscow_4);
        add("metro_moscow_5_notification", R.mipmap.notification_metro_moscow_5_notification);
        add("metro_moscow_5", R.mipmap.notification_metro_moscow_5);
        add("metro_moscow_6_notification", R.mipmap.notification_metro_moscow_6_notification);
        add("metro_moscow_6", R.mipmap.notification_metro_moscow_6);
        add("metro_moscow_7_notification", R.mipmap.notification_metro_moscow_7_notification);
        add("metro_moscow_7", R.mipmap.notification_metro_moscow_7);
        add("metro_moscow_8a_notification", R.mipmap.notification_metro_moscow_8a_notification);
        add("metro_moscow_8a", R.mipmap.notification_metro_moscow_8a);
        add("metro_moscow_8_notification", R.mipmap.notification_metro_moscow_8_notification);
        add("metro_moscow_8", R.mipmap.notification_metro_moscow_8);
        add("metro_moscow_9_notification", R.mipmap.notification_metro_moscow_9_notification);
        add("metro_moscow_9", R.mipmap.notification_metro_moscow_9);
        add("metro_moscow_d1_notification", R.mipmap.notification_metro_moscow_d1_notification);
        add("metro_moscow_d1", R.mipmap.notification_metro_moscow_d1);
        add("metro_moscow_d2_notification", R.mipmap.notification_metro_moscow_d2_notification);
        add("metro_moscow_d2", R.mipmap.notification_metro_moscow_d2);
        add("metro_moscow_d3_notification", R.mipmap.notification_metro_moscow_d3_notification);
        add("metro_moscow_d3", R.mipmap.notification_metro_moscow_d3);
        add("metro_moscow_d4_notification", R.mipmap.notification_metro_moscow_d4_notification);
        add("metro_moscow_d4", R.mipmap.notification_metro_moscow_d4);
        add("metro_moscow_d5_notification", R.mipmap.notification_metro_moscow_d5_notification);
        add("metro_moscow_d5", R.mipmap.notification_metro_moscow_d5);
        add("metro_moscow_mcc", R.mipmap.notification_metro_moscow_mcc);
        add("metro_moscow_notification", R.mipmap.notification_metro_moscow_notification);
        add("metro_moscow", R.mipmap.notification_metro_moscow);
        add("metro_notification", R.mipmap.notification_metro_notification);
        add("metro_novosibirsk_notification", R.mipmap.notification_metro_novosibirsk_notification);
        add("metro", R.mipmap.notification_metro);
        add("metro_praha_notification", R.mipmap.notification_metro_praha_notification);
        add("metro_praha", R.mipmap.notification_metro_praha);
        add("metro_samara_1", R.mipmap.notification_metro_samara_1);
        add("metro_santiago_notification", R.mipmap.notification_metro_santiago_notification);
        add("metro_santiago", R.mipmap.notification_metro_santiago);
        add("metro_spb_1_notification", R.mipmap.notification_metro_spb_1_notification);
        add("metro_spb_1", R.mipmap.notification_metro_spb_1);
        add("metro_spb_2_notification", R.mipmap.notification_metro_spb_2_notification);
        add("metro_spb_2", R.mipmap.notification_metro_spb_2);
        add("metro_spb_3_notification", R.mipmap.notification_metro_spb_3_notification);
        add("metro_spb_3", R.mipmap.notification_metro_spb_3);
        add("metro_spb_4_notification", R.mipmap.notification_metro_spb_4_notification);
        add("metro_spb_4", R.mipmap.notification_metro_spb_4);
        add("metro_spb_5_notification", R.mipmap.notification_metro_spb_5_notification);
        add("metro_spb_5", R.mipmap.notification_metro_spb_5);
        add("metro_spb_6_notification", R.mipmap.notification_metro_spb_6_notification);
        add("metro_spb_6", R.mipmap.notification_metro_spb_6);
        add("metro_spb_notification", R.mipmap.notification_metro_spb_notification);
        add("metro_spb", R.mipmap.notification_metro_spb);
        add("mic", R.mipmap.notification_mic);
        add("monorail_notification", R.mipmap.notification_monorail_notification);
        add("monorail", R.mipmap.notification_monorail);
        add("other_dark", R.mipmap.notification_other_dark);
        add("other_light", R.mipmap.notification_other_light);
        add("outer_bus", R.mipmap.notification_outer_bus);
        add("ped_stripes", R.mipmap.notification_ped_stripes);
        add("ped_tr_light", R.mipmap.notification_ped_tr_light);
        add("premetro", R.mipmap.notification_premetro);
        add("provider_rutaxi", R.mipmap.notification_provider_rutaxi);
        add("provider_uber", R.mipmap.notification_provider_uber);
        add("railway_notification", R.mipmap.notification_railway_notification);
        add("railway", R.mipmap.notification_railway);
        add("right_ring_exit", R.mipmap.notification_right_ring_exit);
        // The ring road names encode direction and angle in the key; a name such as
        // "ringroad_left_60" has no entry and falls back to the default icon.
        add("ringroad_backward", R.mipmap.notification_ringroad_backward);
        add("ringroad_exit", R.mipmap.notification_ringroad_exit);
        add("ringroad_forward", R.mipmap.notification_ringroad_forward);
        add("ringroad_left_135", R.mipmap.notification_ringroad_left_135);
        add("ringroad_left_180", R.mipmap.notification_ringroad_left_180);
        add("ringroad_left_315", R.mipmap.notification_ringroad_left_315);
        add("ringroad_left_45", R.mipmap.notification_ringroad_left_45);
        add("ringroad_left_90", R.mipmap.notification_ringroad_left_90);
        add("ringroad_leftside_backward", R.mipmap.notification_ringroad_leftside_backward);
        add("ringroad_leftside_exit", R.mipmap.notification_ringroad_leftside_exit);
        add("ringroad_leftside_forward", R.mipmap.notification_ringroad_leftside_forward);
        add("ringroad_leftside_left_135", R.mipmap.notification_ringroad_leftside_left_135);
        add("ringroad_leftside_left_180", R.mipmap.notification_ringroad_leftside_left_180);
        add("ringroad_leftside_left_315", R.mipmap.notification_ringroad_leftside_left_315);
        add("ringroad_leftside_left_45", R.mipmap.notification_ringroad_leftside_left_45);
        add("ringroad_leftside_left_90", R.mipmap.notification_ringroad_leftside_left_90);
        add("ringroad_leftside_right_135", R.mipmap.notification_ringroad_leftside_right_135);
        add("ringroad_leftside_right_180", R.mipmap.notification_ringroad_leftside_right_180);
        add("ringroad_leftside_right_225", R.mipmap.notification_ringroad_leftside_right_225);
        add("ringroad_leftside_right_270", R.mipmap.notification_ringroad_leftside_right_270);
        add("ringroad_leftside_right_360", R.mipmap.notification_ringroad_leftside_right_360);
        add("ringroad_leftside_right_45", R.mipmap.notification_ringroad_leftside_right_45);
        add("ringroad_leftside_right_90", R.mipmap.notification_ringroad_leftside_right_90);
        add("ringroad_right_135", R.mipmap.notification_ringroad_right_135);
        add("ringroad_right_180", R.mipmap.notification_ringroad_right_180);
        add("ringroad_right_225", R.mipmap.notification_ringroad_right_225);
        add("ringroad_right_270", R.mipmap.notification_ringroad_right_270);
        add("ringroad_right_360", R.mipmap.notification_ringroad_right_360);
        add("ringroad_right_45", R.mipmap.notification_ringroad_right_45);
        add("ringroad_right_90", R.mipmap.notification_ringroad_right_90);
        add("river_transport_notification", R.mipmap.notification_river_transport_notification);
        add("river_transport", R.mipmap.notification_river_transport);
        add("route_search_from", R.mipmap.notification_route_search_from);
        add("route_search_to", R.mipmap.notification_route_search_to);
        add("route_search_torus", R.mipmap.notification_route_search_torus);
        add("search", R.mipmap.notification_search);
        add("shuttle_bus_notification", R.mipmap.notification_shuttle_bus_notification);
        add("shuttle_bus", R.mipmap.notification_shuttle_bus);
        add("stairs_down", R.mipmap.notification_stairs_down);
        add("stairs", R.mipmap.notification_stairs);
        add("stairs_up", R.mipmap.notification_stairs_up);
        add("starta", R.mipmap.notification_starta);
        add("start", R.mipmap.notification_start);
        add("stop", R.mipmap.notification_stop);
        add("suburban_train_notification", R.mipmap.notification_suburban_train_notification);
        add("suburban_train", R.mipmap.notification_suburban_train);
        add("t_icon_carrouting", R.mipmap.notification_t_icon_carrouting);
        add("t_icon_ctxrouting", R.mipmap.notification_t_icon_ctxrouting);
        add("t_icon_distance", R.mipmap.notification_t_icon_distance);
        add("t_icon_point_b_eng", R.mipmap.notification_t_icon_point_b_eng);
        add("time", R.mipmap.notification_time);
        add("toll_icon", R.mipmap.notification_toll_icon);
        add("toll_road", R.mipmap.notification_toll_road);
        add("toll_road_warning", R.mipmap.notification_toll_road_warning);
        add("to", R.mipmap.notification_to);
        add("torus", R.mipmap.notification_torus);
        add("tram_notification", R.mipmap.notification_tram_notification);
        add("tram", R.mipmap.notification_tram);
        add("trolleybus_notification", R.mipmap.notification_trolleybus_notification);
        add("trolleybus", R.mipmap.notification_trolleybus);
        add("truck_warning", R.mipmap.notification_truck_warning);
        add("turn_over_left_hand", R.mipmap.notification_turn_over_left_hand);
        add("turn_over", R.mipmap.notification_turn_over);
        add("turn_over_right_hand", R.mipmap.notification_turn_over_right_hand);
        add("walkway_notification", R.mipmap.notification_walkway_notification);
        add("walkway", R.mipmap.notification_walkway);
        add("work_dark", R.mipmap.notification_work_dark);
        // The table ends with no check that each resource exists at run time; a wrong id would
        // surface only later, when cachedBitmap fails to decode or render it and returns null.
        add("work_light", R.mipmap.notification_work_light);
    }
}
