/*
 * Decides whether a Bluetooth device looks like a car head unit by trying three checks in a fixed
 * order and stopping at the first that passes: device class, then advertised SDP profiles, then a
 * name match against the caller's set of known head unit names. Each check catches its own
 * exceptions and treats them as a negative answer, so a failing source falls through to the next
 * check.
 */
package ru.selranex.carconnect;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Set;

public class CarDetector {
    private static final String TAG = "Grym/CarDetector";
    private static final String A2DP_STRING = "110B"; //Audio streaming profiles
    private static final String HFP_STRING = "111E"; //Hands-free Profiles

    /**
     * Scans the UUIDs as strings for a substring. An item that throws while being converted is
     * logged and skipped rather than ending the scan, and an empty array yields false.
     */
    private static boolean containsSdpUuid(Parcelable[] items, String sdpUuid) {
        for (Parcelable item : items) {
            try {
                if (item.toString().contains(sdpUuid)) {
                    Log.d(TAG, "Device contains SDP uuid: " + sdpUuid);
                    return true;
                }
            } catch (Exception e) {
                Log.w(TAG, "Error converting parcelable to string", e);
            }
        }
        return false;
    }


    /**
     * Is a car device based on the class of device (Major Device Class)
     */
    private static boolean isCarByClassOfDevice(BluetoothDevice device) {
        try {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            if (bluetoothClass == null) {
                return false;
            }
            int majorDeviceClass = bluetoothClass.getMajorDeviceClass();
            int deviceClass = bluetoothClass.getDeviceClass();

            boolean isAudioVideo = majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO;
            boolean isCarAudio = deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO; // car audio 1056 (1024 + 32)
            boolean isAudioVideoDevice =
                    deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE //1032
                            || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER //1044
                            || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES //1048
                            || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE; //1040

            Log.d(TAG, "Device class isAudioVideo: " + isAudioVideo);
            Log.d(TAG, "Device class isCarAudio: " + isCarAudio);
            Log.d(TAG, "Device class isAudioVideoDevice: " + isAudioVideoDevice);

            // The major class must be AUDIO_VIDEO and the full class must be car audio or one of
            // the four general audio classes. For example, class 1056 passes as car audio, and a
            // headphones device at 1048 passes as well.
            return isAudioVideo && (isCarAudio || isAudioVideoDevice);

        } catch (Exception e) {
            Log.w(TAG, "Error checking class of device", e);
            return false;
        }
    }

    private static boolean isCarByName(@Nullable Set<String> headUnits, BluetoothDevice device) {
        if (headUnits == null || headUnits.isEmpty()) {
            Log.d(TAG, "Head units is null or empty!");
            return false;
        }
        try {
            String name = device.getName();
            if (name == null || name.isEmpty()) {
                Log.d(TAG, "Device name is null or empty");
                return false;
            }
            String lowerName = name.toLowerCase();
            // Case-insensitive substring match: a stored name "audio" matches a device named "Car
            // Audio 7". The first stored name found inside the device name decides the result.
            for (String carName : headUnits) {
                if (lowerName.contains(carName.toLowerCase())) {
                    Log.d(TAG, "Find device name: " + name);
                    return true;
                }
            }
            Log.d(TAG, "\u0421ouldn't find the device name: " + name);
        } catch (Exception e) {
            Log.w(TAG, "Error checking name", e);
        }
        return false;
    }

    private static boolean isCarBySupportedProfiles(BluetoothDevice device) {
        try {
            ParcelUuid[] uuids = device.getUuids();
            // Check if there are audio profiles (HFP, A2DP)
            if (uuids == null || uuids.length == 0) {
                return false;
            }
            // The constants are lowercased because ParcelUuid's string form uses lowercase hex
            // digits. HFP is tried before A2DP, and either one alone is enough.
            boolean isCarConnection = containsSdpUuid(uuids, HFP_STRING.toLowerCase()) || containsSdpUuid(uuids, A2DP_STRING.toLowerCase());
            Log.d(TAG, "Device supported profiles: " + isCarConnection);
            return isCarConnection;

        } catch (Exception e) {
            Log.w(TAG, "Error checking supported profiles", e);
            return false;
        }
    }

    public static boolean isCarConnection(@Nullable Set<String> headUnits, BluetoothDevice device) {
        Log.d(TAG, "=== isCarConnection START ===");
        Log.d(TAG, "Device: " + device);
        Log.d(TAG, "Device address: " + device.getAddress());
        Log.d(TAG, "Device name: " + device.getName());
        Log.d(TAG, "Device class: " + device.getClass().getName());

        // The device must be non-null, because the logging above dereferences it before any check
        // runs. headUnits may be null, which only makes the name check fail.
        if (isCarByClassOfDevice(device)) return true;
        if (isCarBySupportedProfiles(device)) return true;
        return isCarByName(headUnits, device);
    }
}
