/*
 * Holds display data for one beacon, read from a JSON object; its key joins the uuid, major and
 * minor fields and is lower-cased so that case differences in the uuid do not matter.
 */
package ru.selranex.beacons;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconInfo {
    public String fullId;    // lower-case UUID:Major:Minor
    public String name;
    public String comment;
    public String type;

    static public BeaconInfo fromJsonObject(JSONObject object) throws JSONException {
        BeaconInfo info = new BeaconInfo();
        // Example: uuid "AB12", major 3 and minor 7 give "ab12:3:7"; a missing or non-integer
        // field makes org.json throw JSONException.
        info.fullId = new String(object.getString("uuid") + ":" + object.getInt("major") + ":" + object.getInt("minor")).toLowerCase();
        info.name = object.getString("name");
        info.comment = object.getString("comment");
        info.type = object.getString("type");

        return info;
    }
}
