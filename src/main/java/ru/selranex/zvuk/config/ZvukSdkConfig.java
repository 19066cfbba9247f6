package ru.selranex.zvuk.config;

import android.util.Log;

import com.pelsadex.playersdk.models.a_2;

import org.json.JSONObject;

/**
    Zvuk SDK config
 */
public class ZvukSdkConfig {
    private static final String TAG = "Grym/ZvukSdkConfig";
    public String apiKey;
    public a_2 distributionChannel = a_2.UNKNOWN;

    /**
     * Unparsable or null JSON is only logged, which leaves apiKey null and the channel UNKNOWN.
     * Missing keys become empty strings through optString.
     */
    public ZvukSdkConfig(String jsonConfigStr) {
        try {
            final JSONObject configJson = new JSONObject(jsonConfigStr);
            apiKey = configJson.optString("apiKey");
            distributionChannel = storeNameToDistributionChannel(configJson.optString("storeName"));
        } catch (Throwable e) {
            Log.e(TAG, "Exception while parsing json config: ", e);
        }
    }

    private a_2 storeNameToDistributionChannel(String storeName) {
        // Names must match exactly, including case and spaces. Anything else, including an empty
        // name, maps to UNKNOWN.
        switch (storeName) {
            case "Google Play":
                return a_2.GOOGLE;
            case "NashStore":
                return a_2.NASHSTORE;
            case "RuStore":
                return a_2.RUSTORE;
            case "Palmstore":
                return a_2.PALMSTORE;
            case "App Gallery":
                return a_2.HUAWEI;
            case "Samsung Galaxy":
                return a_2.SAMSUNG;
            case "Xiaomi GetApps":
                return a_2.XIAOMI;
            case "RuMarket":
                return a_2.RUMARKET;
        }

        return a_2.UNKNOWN;
    }
}
