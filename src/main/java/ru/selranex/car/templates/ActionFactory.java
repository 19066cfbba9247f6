/*
 * Turns string action ids into Car App Library Action objects and groups them into ActionStrip
 * instances for a screen. getStrip reads the ids listed in a config's "ActionStrip" array and
 * keeps only those in the requested group (map interaction, other, or all). It then passes each
 * kept id to create. Most ids become custom actions that take their icon from IconFactory under
 * the same string and report clicks through the ActionListener. Back, Panning and AppIcon map to
 * the library's predefined actions. The list-based getStrip logs any failure and returns null
 * instead of throwing.
 */
package ru.selranex.car.templates;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarIcon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.selranex.logging.Log;

public class ActionFactory {
        private static final String TAG = "Grym/Car/T/AFact";

        //Action IDs
        public static final String ID = "ActionStrip";
        public static final String ID_ZOOM_IN = "ZoomIn";
        public static final String ID_ZOOM_OUT = "ZoomOut";
        public static final String ID_SEARCH = "Search";
        public static final String ID_FAVORITES = "Favorites";
        public static final String ID_CLOSE = "Close";
        public static final String ID_SETTINGS = "Settings";
        public static final String ID_OBSERVE_ROUTE = "ObserveRoute";
        public static final String ID_ALTER_ROUTE = "AlterRoute";
        public static final String ID_WHERE_AM_I = "WhereAmI";
        public static final String ID_BACK = "Back";
        public static final String ID_PANNING = "Panning";
        public static final String ID_APP_ICON = "AppIcon";
        
        /**
         * These group selectors are compared directly in matches, so any other number, such as 0,
         * behaves like OTHER_ACTIONS.
         */
        public static final int MAP_INTERACTIVITY_ACTIONS = 1;
        public static final int OTHER_ACTIONS = 2;
        public static final int ALL_ACTIONS = 3;        

        /**
         * The id must not be null because equals is called on it. An unknown id is logged and
         * gives null, and getStrip skips that null. The ids here use the same strings as the
         * IconFactory ids, so each custom action finds its icon by passing its own id as the icon
         * id.
         */
        public static Action create(@NonNull CarContext carContext, @NonNull final ActionListener l, String id){
                if(id.equals(ID_ZOOM_IN)){
                        return createByString(carContext, l, ID_ZOOM_IN, ID_ZOOM_IN);
                }
                else if(id.equals(ID_ZOOM_OUT)){
                        return createByString(carContext, l, ID_ZOOM_OUT, ID_ZOOM_OUT);
                }
                else if(id.equals(ID_CLOSE)){
                        return createByString(carContext, l, ID_CLOSE, ID_CLOSE);
                }
                else if(id.equals(ID_SETTINGS)){
                        return createByString(carContext, l, ID_SETTINGS, ID_SETTINGS);
                }
                else if(id.equals(ID_OBSERVE_ROUTE)){
                        return createByString(carContext, l, ID_OBSERVE_ROUTE, ID_OBSERVE_ROUTE);
                }
                else if(id.equals(ID_WHERE_AM_I)){
                        return createByString(carContext, l, ID_WHERE_AM_I, ID_WHERE_AM_I);
                }
                else if(id.equals(ID_ALTER_ROUTE)){
                        return createByString(carContext, l, ID_ALTER_ROUTE, ID_ALTER_ROUTE);
                }
                else if(id.equals(ID_SEARCH)){
                        return createByString(carContext, l, ID_SEARCH, ID_SEARCH);
                }
                else if(id.equals(ID_FAVORITES)){
                        return createByString(carContext, l, ID_FAVORITES, ID_FAVORITES);
                }
                else if(id.equals(ID_BACK)){
                        // These predefined actions get no listener, so their clicks never reach l.
                        return Action.BACK;
                }
                else if(id.equals(ID_PANNING)){
                        return Action.PAN;
                }
                else if(id.equals(ID_APP_ICON)){
                        return Action.APP_ICON;
                }
                else{
                        Log.e(TAG, "Invalid action id: " + id);
                        return null;
                }
        }
        
        private static Action createByString(@NonNull CarContext carContext, @NonNull final ActionListener l, final String id, String iconId){
                // Every click uses ActionFactory.ID as the source, for example
                // clicked("ActionStrip", "ZoomIn", null). When IconFactory returns null, the
                // action is built without an icon.
                Action.Builder b = new Action.Builder().setOnClickListener(() -> l.clicked(ActionFactory.ID, id, null));
                CarIcon icon = IconFactory.get(carContext, iconId);
                if(icon != null) b.setIcon(icon);
                return b.build();
        }        
        
        public static ActionStrip getStrip(@NonNull CarContext carContext, @NonNull final ActionListener l, JSONArray actions, int actionType){
                // An absent or empty array is logged as information only and gives null.
                // Non-string entries are turned into their string form by optString before
                // filtering.
                if(actions == null || actions.length() == 0){
                        Log.i(TAG, "No action ids provided for the screen.");
                        return null;
                }
                List<String> actionIds = new ArrayList<>();
                for(int i = 0; i < actions.length(); ++i) actionIds.add(actions.optString(i));
                return getStrip(carContext, l, actionIds, actionType);
                }  
        private static boolean isMapInteractivityAction(String action){
                // Every id not named here counts as an "other" action, including unknown ids.
                return  ActionFactory.ID_ZOOM_IN.equals(action) ||
                        ActionFactory.ID_ZOOM_OUT.equals(action) ||
                        ActionFactory.ID_PANNING.equals(action) ||
                        ActionFactory.ID_WHERE_AM_I.equals(action);
        }
        /**
         * Worked cases: ZoomIn matches MAP and ALL but not OTHER. Search matches OTHER and ALL but
         * not MAP. Panning and WhereAmI match MAP only, so an ALL strip leaves them out.
         */
        static private boolean matches(String action, int actionType){
                // Panning and WhereAmI only ever go to the map strip
                if(ActionFactory.ID_PANNING.equals(action) || ActionFactory.ID_WHERE_AM_I.equals(action))
                              return actionType == MAP_INTERACTIVITY_ACTIONS;
                if(actionType == ALL_ACTIONS) return true;
                if(actionType == MAP_INTERACTIVITY_ACTIONS)
                        return isMapInteractivityAction(action);
                else
                        return !isMapInteractivityAction(action);
        }           
        
        /**
         * Null arguments are checked at run time and give null. The try around the whole build
         * means any Throwable from create or the builder is logged and also becomes null.
         */
        public static ActionStrip getStrip(@NonNull CarContext carContext, @NonNull final ActionListener l, List<String> actionIds, int actionType){
                try{ 
                        if(carContext == null || l == null || actionIds == null){
                                Log.e(TAG, "ActionStrip parameters can't be null!");
                                return null;
                        }
                        int cnt = 0;
                        ActionStrip.Builder b = new ActionStrip.Builder();
                        for(String id : actionIds){
                                if(matches(id, actionType)){
                                        Action a = create(carContext, l, id);
                                        if(a != null) b.addAction(a);
                                        // cnt counts matched ids, not added actions, so an id that
                                        // matched but produced no action still counts. The method
                                        // returns null without building only when no id matched.
                                        ++cnt;
                                }
                        }
                        if(cnt == 0) return null;
                        return b.build();
                }
                catch(Throwable th){
                        Log.e(TAG, "Exception when creating ActionStrip: ", th);
                        return null;
                }
        }
        
        /**
         * The JSONObject overloads read the array under the key "ActionStrip". json itself must be
         * non-null, because optJSONArray is called outside any try.
         */
        public static ActionStrip getStrip(@NonNull CarContext carContext, @NonNull final ActionListener l, JSONObject json){
                return getStrip(carContext, l, json.optJSONArray(ActionFactory.ID), ALL_ACTIONS);
        }
        public static ActionStrip getStrip(@NonNull CarContext carContext, @NonNull final ActionListener l, JSONObject json, int actionType){
                return getStrip(carContext, l, json.optJSONArray(ActionFactory.ID), actionType);
        }
        /**
         * The non-map and map strips split the list so that each id falls in exactly one of them.
         */
        public static ActionStrip getNonMapStrip(@NonNull CarContext carContext, @NonNull final ActionListener l, JSONObject json){
                return getStrip(carContext, l, json.optJSONArray(ActionFactory.ID), OTHER_ACTIONS);
        }
        public static ActionStrip getMapStrip(@NonNull CarContext carContext, @NonNull final ActionListener l, JSONObject json){
                return getStrip(carContext, l, json.optJSONArray(ActionFactory.ID), MAP_INTERACTIVITY_ACTIONS);
        }           
}
