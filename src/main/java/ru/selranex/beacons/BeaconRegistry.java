package ru.selranex.beacons;

import android.content.Context;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import ru.selranex.logging.Log;

/**
 * The known beacons: a JSON array of BeaconInfo objects in the app's files directory
 * (beacons.json). A missing or unreadable file means no beacon is known.
 */
public class BeaconRegistry {
    private static final String TAG = "Grym/BeaconRegistry";
    public static final String FILE_NAME = "beacons.json";

    public static BeaconInfo getInfoById(Context context, BeaconId id) {
        try {
            File file = new File(context.getFilesDir(), FILE_NAME);
            if (!file.exists())
                return null;
            byte[] data = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0)
                        break;
                    read += n;
                }
            }
            JSONArray array = new JSONArray(new String(data, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); ++i) {
                BeaconInfo info = BeaconInfo.fromJsonObject(array.getJSONObject(i));
                if (info.fullId.equals(id.toString()))
                    return info;
            }
        } catch (Throwable e) {
            Log.e(TAG, "getInfoById exception: ", e);
        }
        return null;
    }
}
