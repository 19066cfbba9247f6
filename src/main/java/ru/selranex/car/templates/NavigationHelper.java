/*
 * Turns navigation JSON objects into Android for Cars model objects for a navigation screen:
 * routing info with the current step, per-step and whole-trip travel estimates, and arrival
 * messages. Steps are built along maneuverStep → createStep → getManeuverInfo. The last of these
 * looks up a string maneuver type in a static table filled once at class load. The entry it
 * returns gives the integer type and the optional roundabout exit angle handed to
 * Maneuver.Builder. The estimate builders read seconds and distances with optDouble and catch any
 * Throwable, returning null instead of failing, while a static last-logged string shared by all
 * createStep calls keeps a repeated maneuver from being logged again.
 */
package ru.selranex.car.templates;

import androidx.car.app.CarContext;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.DateTimeWithZone;
import androidx.car.app.navigation.model.Maneuver;
import androidx.car.app.navigation.model.MessageInfo;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.navigation.model.Step;
import androidx.car.app.navigation.model.TravelEstimate;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

import ru.selranex.logging.Log;

public class NavigationHelper {
    private static final String                  TAG = "Grym/Car/T/NavH";
    /**
     * Last maneuver summary written to the log; createStep compares each new summary against it,
     * so a maneuver repeated on every update is logged once until it changes.
     */
    private static       String                  mLastManeuverInfo = "";
    /**
     * Fallback for null, empty or unknown types: type 0, no exit angle (-1) and a null label. It
     * is one shared instance, so its fields must not be changed.
     */
    private static final ManeuverInfo            cNullManeuverInfo = new ManeuverInfo();
    /**
     * Keyed by the ManeuverType string from the JSON; each value holds the integer passed to
     * Maneuver.Builder plus a label used only in log lines.
     */
    private static final Map<String, ManeuverInfo> cManeuverMap = new HashMap<>();

    static {
        // Instruction types:
        cManeuverMap.put("from", new ManeuverInfo(1,"DEPART"));
        cManeuverMap.put("startA", new ManeuverInfo(1,"DEPART"));
        cManeuverMap.put("start", new ManeuverInfo(1,"DEPART"));

        cManeuverMap.put("finish", new ManeuverInfo(39,"DESTINATION"));
        cManeuverMap.put("toRus", new ManeuverInfo(39,"DESTINATION"));
        cManeuverMap.put("to", new ManeuverInfo(39,"DESTINATION"));

        cManeuverMap.put("turn_over_left_hand", new ManeuverInfo(11,"U_TURN_LEFT"));
        cManeuverMap.put("turn_over_right_hand", new ManeuverInfo(12,"U_TURN_RIGHT"));
        cManeuverMap.put("turn_over", new ManeuverInfo(11,"U_TURN_LEFT"));

        // Maneuver types:
        cManeuverMap.put("crossroad_keep_left", new ManeuverInfo(3,"KEEP_LEFT"));
        cManeuverMap.put("crossroad_keep_right", new ManeuverInfo(4,"KEEP_RIGHT"));
        cManeuverMap.put("crossroad_left", new ManeuverInfo(7,"NORMAL_LEFT"));
        cManeuverMap.put("crossroad_right", new ManeuverInfo(8,"NORMAL_RIGHT"));
        cManeuverMap.put("crossroad_sharply_left", new ManeuverInfo(9,"SHARP_LEFT"));
        cManeuverMap.put("crossroad_sharply_right", new ManeuverInfo(10,"SHARP_RIGHT"));
        cManeuverMap.put("crossroad_slightly_left", new ManeuverInfo(5,"SLIGHT_LEFT"));
        cManeuverMap.put("crossroad_slightly_right", new ManeuverInfo(6,"SLIGHT_RIGHT"));
        cManeuverMap.put("crossroad_straight", new ManeuverInfo(36,"STRAIGHT"));
        cManeuverMap.put("crossroad_uturn", new ManeuverInfo(11,"U_TURN_LEFT"));
        cManeuverMap.put("left_ring_exit", new ManeuverInfo(46,"ROUNDABOUT_EXIT_CCW"));
        cManeuverMap.put("right_ring_exit", new ManeuverInfo(44,"ROUNDABOUT_EXIT_CW"));
        cManeuverMap.put("ringroad_exit", new ManeuverInfo(44,"ROUNDABOUT_EXIT_CW"));

        // Roundabout types:
        ManeuverInfo mCCW_360 = new ManeuverInfo(35, 360,"ROUNDABOUT CCW");
        ManeuverInfo mCCW_180 = new ManeuverInfo(35, 180,"ROUNDABOUT CCW");
        ManeuverInfo mCW_180 = new ManeuverInfo(33, 180,"ROUNDABOUT CW");
        ManeuverInfo mCW_360 = new ManeuverInfo(33, 360,"ROUNDABOUT CW");
        // Several keys share one of the four instances declared above; for example
        // ringroad_backward, ringroad_left_180 and ringroad_right_180 all resolve to the same
        // object with angle 360.
        cManeuverMap.put("ringroad_backward", mCCW_360);
        cManeuverMap.put("ringroad_forward", mCCW_180);
        cManeuverMap.put("ringroad_left_135", new ManeuverInfo(35, 315,"ROUNDABOUT CCW"));
        cManeuverMap.put("ringroad_left_180", mCCW_360);
        cManeuverMap.put("ringroad_left_45", new ManeuverInfo(35, 225,"ROUNDABOUT CCW"));
        cManeuverMap.put("ringroad_left_90", new ManeuverInfo(35, 270,"ROUNDABOUT CCW"));
        cManeuverMap.put("ringroad_right_135", new ManeuverInfo(35, 45,"ROUNDABOUT CCW"));
        cManeuverMap.put("ringroad_right_180", mCCW_360);
        cManeuverMap.put("ringroad_right_45", new ManeuverInfo(35, 135,"ROUNDABOUT CCW"));
        cManeuverMap.put("ringroad_right_90", new ManeuverInfo(35, 90,"ROUNDABOUT CCW"));

        cManeuverMap.put("ringroad_leftside_backward", mCW_360);
        cManeuverMap.put("ringroad_leftside_forward", mCW_180);
        cManeuverMap.put("ringroad_leftside_left_135", new ManeuverInfo(33, 135,"ROUNDABOUT CW"));
        cManeuverMap.put("ringroad_leftside_left_315", new ManeuverInfo(33, 315,"ROUNDABOUT CW"));
        cManeuverMap.put("ringroad_leftside_left_45", new ManeuverInfo(33, 45,"ROUNDABOUT CW"));
        cManeuverMap.put("ringroad_leftside_right_180", mCW_180);
        cManeuverMap.put("ringroad_leftside_right_225", new ManeuverInfo(33, 225,"ROUNDABOUT CW"));
        cManeuverMap.put("ringroad_leftside_right_270", new ManeuverInfo(33, 270,"ROUNDABOUT CW"));
        cManeuverMap.put("ringroad_leftside_right_360", mCW_360);
        cManeuverMap.put("ringroad_leftside_right_90", new ManeuverInfo(33, 90,"ROUNDABOUT CW"));

        // toll_road yields the same type 0 and label as an unknown key, but since it is in the
        // table it is not logged as an error.
        cManeuverMap.put("toll_road", new ManeuverInfo(0, "UNKNOWN"));
    }

    /**
     * Title and Text missing from the JSON become empty strings, because optString falls back to
     * "".
     */
    public static MessageInfo createArrivalInfo(JSONObject naviInfo) {
        return new MessageInfo.Builder(naviInfo.optString("Title"))
               .setText(naviInfo.optString("Text"))
               .build();
    }

    /**
     * Ignores its argument and builds an estimate of zero distance with an arrival at epoch
     * millisecond 0 in the default time zone; it returns null only if building throws.
     */
    public static TravelEstimate createExtraStepEstimate(JSONObject stepNaviInfo) {
        try {
            return new TravelEstimate.Builder(
                       Helper.getDistance(0), DateTimeWithZone.create(0,
                                                                      TimeZone.getDefault()))
                   .build();
        } catch (Throwable e) {
            Log.e(TAG, "createNextStepEstimate exception: ", e);
        }
        return null;
    }

    public static NavigationTemplate.NavigationInfo createNavigationInfo(CarContext context,
                                                              JSONObject infoJson) {
        RoutingInfo.Builder builder = new RoutingInfo.Builder();
        // maneuverStep returns null when both ManeuverIcon and ManeuverTitle are empty, and
        // requireNonNull then throws a NullPointerException to the caller; the step distance comes
        // from ManeuverDistance.
        builder.setCurrentStep(Objects.requireNonNull(maneuverStep(context, infoJson)),
                  Helper.getDistance(infoJson.optDouble("ManeuverDistance")));
        return builder.build();
    }

    public static Step createStep(CarContext context,
                                  String maneuverIcon,
                                  String maneuverTitle,
                                  String maneuverType,
                                  String maneuverRoad,
                                  int exitNumber) {
        // A step needs at least an icon or a title; with neither, null is returned and no maneuver
        // is built. A missing or empty road is simply left unset.
        if (maneuverIcon.isEmpty() && maneuverTitle.isEmpty())
            return null;
        final Step.Builder stepBuilder = new Step.Builder(maneuverTitle);
        if (maneuverRoad != null && !maneuverRoad.isEmpty()) {
            stepBuilder.setRoad(maneuverRoad);
        }
        if (!maneuverIcon.isEmpty()) {
            try {
                // Everything from the lookup to setManeuver sits in one try, so any failure here
                // still yields a step with title and road but no maneuver.
                ManeuverInfo maneuverInfo = getManeuverInfo(maneuverType);

                final Maneuver.Builder builder = new Maneuver.Builder(maneuverInfo.type);
                CarIcon icon = IconFactory.get(context, maneuverIcon);
                if (icon != null) {
                    builder.setIcon(icon);
                }

                // Roundabout enter-and-exit maneuvers need an exit number
                switch (maneuverInfo.type) {
                    case 32:
                    case 34:
                    case 33:
                    case 35:
                        // Missing exit numbers arrive as 0 from optInt and are forced to 1. For
                        // other types the number is set to -1 so it stays out of the log suffix
                        // below.
                        if (exitNumber <= 0) {
                            Log.w(TAG, "Using exit number 1");
                            exitNumber = 1;
                        }
                        builder.setRoundaboutExitNumber(exitNumber);
                        break;
                    default:
                        exitNumber = -1;
                }

                // Roundabout maneuvers with angle also need an exit angle
                int angle = -1;
                switch (maneuverInfo.type) {
                    case 33:
                    case 35:
                        // The angle comes only from the table; entries built with the two-argument
                        // constructor hold -1, which is replaced by 0.
                        angle = maneuverInfo.roundaboutExitAngle;
                        if (angle < 0) {
                            Log.e(TAG, "Using exit angle 0");
                            angle = 0;
                        }
                        builder.setRoundaboutExitAngle(angle);
                        break;
                    default:
                        break;
                }

                String debugInfo = (maneuverType == null ? "<null>" : maneuverType) + " -> " + (maneuverInfo.debugInfo == null ? "<null>" : maneuverInfo.debugInfo);
                // Example: ManeuverType ringroad_right_90 with exit number 0 maps to type 35,
                // becomes exit 1 with angle 90, and logs "ringroad_right_90 -> ROUNDABOUT CCW, #1
                // @ 90". A plain crossroad turn keeps both values at -1 and gets no suffix.
                if (exitNumber >= 0 || angle >= 0)
                    debugInfo += ", #" + exitNumber + " @ " + angle;
                if (!debugInfo.equals(mLastManeuverInfo)) {
                    Log.i(TAG, "Maneuver: " + debugInfo);
                    mLastManeuverInfo = debugInfo;
                }
                
                stepBuilder.setManeuver(builder.build());
            } catch (Throwable e) {
                Log.e(TAG, "createStep: exception while creating maneuver: ", e);
            }
        }
        return stepBuilder.build();
    }

    public static TravelEstimate createStepEstimate(JSONObject stepNaviInfo) {
        try {
            // optDouble yields NaN for a missing key. NaN fails the >= 0 test, so the remaining
            // time becomes -1, and a NaN ManeuverDate casts to 0 milliseconds.
            double totalSeconds = stepNaviInfo.optDouble("ManeuverTime");
            double arrivalDateSeconds = stepNaviInfo.optDouble("ManeuverDate");
            // ManeuverDate is in seconds and is scaled before the cast, which keeps fractions: 1.5
            // s becomes 1500 ms. ManeuverTime 42.7 is truncated to 42 seconds.
            return new TravelEstimate.Builder(
                       Helper.getDistance(stepNaviInfo.optDouble("ManeuverDistance")),
                       DateTimeWithZone.create((long)(arrivalDateSeconds * 1000),
                                               TimeZone.getDefault()))
                   .setRemainingTimeSeconds(totalSeconds >= 0 ? (long) totalSeconds : -1)
                   .build();
        } catch (Throwable e) {
            Log.e(TAG, "createStepEstimate exception: ", e);
        }
        return null;
    }

    public static TravelEstimate createTravelEstimate(JSONObject naviInfo) {
        try {
            double totalSeconds = naviInfo.optDouble("TotalTime");
            // Unlike the step estimate, ArrivalTime is cast to whole seconds before scaling, so
            // 100.9 becomes 100000 ms. TotalTime follows the same rule of NaN or negative becoming
            // -1.
            return new TravelEstimate.Builder(
                       Helper.getDistance(naviInfo.optDouble("TotalDistance")),
                       DateTimeWithZone.create(((long)naviInfo.optDouble("ArrivalTime")) * 1000,
                                               TimeZone.getDefault())
            )
                   .setRemainingTimeSeconds(totalSeconds >= 0 ? (long) totalSeconds : -1)
                   .build();
        } catch (Throwable e) {
            Log.e(TAG, "createTravelEstimate exception: ", e);
        }
        return null;
    }

    /**
     * Null or empty types return the fallback silently, while an unknown non-empty type logs an
     * error first; the caller never receives null.
     */
    static public ManeuverInfo getManeuverInfo(String type) {
        if (type == null || type.isEmpty())
            return cNullManeuverInfo;
        ManeuverInfo ret = cManeuverMap.get(type);
        if (ret == null) {
            Log.e(TAG, "Unknown maneuver type: " + type);
            ret = cNullManeuverInfo;
        }
        return ret;
    }

    /**
     * Absent JSON keys reach createStep as empty strings and an exit number of 0.
     */
    public static Step maneuverStep(CarContext context, JSONObject infoJson) {
        return createStep(context,
                          infoJson.optString("ManeuverIcon"),
                          infoJson.optString("ManeuverTitle"),
                          infoJson.optString("ManeuverType"),
                          infoJson.optString("ManeuverRoad"),
                          infoJson.optInt("ManeuverRingroadExitNumber")
        );
    }

    /**
     * Table entry: type is the integer passed to Maneuver.Builder, roundaboutExitAngle is the exit
     * angle in degrees or -1 when there is none, and debugInfo is a label used for logging only.
     */
    public static class ManeuverInfo {
        int type;
        int roundaboutExitAngle;
        String debugInfo;

        ManeuverInfo(int type, int roundaboutExitAngle, String debugInfo) {
            this.type = type;
            this.roundaboutExitAngle = roundaboutExitAngle;
            this.debugInfo = debugInfo;
        }

        /**
         * Non-roundabout entries take no angle, which is stored as -1.
         */
        ManeuverInfo(int type, String debugInfo) {
            this.type = type;
            roundaboutExitAngle = -1;
            this.debugInfo = debugInfo;
        }

        ManeuverInfo() {
            this.type = 0;
            roundaboutExitAngle = -1;
            this.debugInfo = null;
        }
    }
}
