/*
 * Parses a JSON config string into an API key and a distribution channel for the SDK, mapping the
 * store name through a fixed table of exact strings.
 */
package ru.selranex.zvuk.config;

import android.util.Log;

import com.pelsadex.playersdk.models.DistributionChannel;

import org.json.JSONObject;

/**
    Zvuk SDK config
 */
public class ZvukSdkConfig {
    private static final String TAG = "Grym/ZvukSdkConfig";
    public String apiKey;
    /**
     * Stays UNKNOWN when parsing fails or when the store name matches no case.
     */
    public DistributionChannel distributionChannel = DistributionChannel.UNKNOWN;

    public ZvukSdkConfig(String jsonConfigStr) {
        try {
            // Any parse failure is logged rather than thrown, leaving apiKey null and the channel
            // UNKNOWN; optString returns a fallback for a missing key instead of throwing.
            final JSONObject configJson = new JSONObject(jsonConfigStr);
            apiKey = configJson.optString("apiKey");
            distributionChannel = storeNameToDistributionChannel(configJson.optString("storeName"));
        } catch (Throwable e) {
            Log.e(TAG, "Exception while parsing json config: ", e);
        }
    }

    private DistributionChannel storeNameToDistributionChannel(String storeName) {
        // Matching is exact and case-sensitive, so a store name that differs only in case or
        // spacing maps to UNKNOWN.
        switch (storeName) {
            case "Google Play":
                return DistributionChannel.GOOGLE;
            case "NashStore":
                return DistributionChannel.NASHSTORE;
            case "RuStore":
                return DistributionChannel.RUSTORE;
            case "Palmstore":
                return DistributionChannel.PALMSTORE;
            case "App Gallery":
                return DistributionChannel.HUAWEI;
            case "Samsung Galaxy":
                return DistributionChannel.SAMSUNG;
            case "Xiaomi GetApps":
                return DistributionChannel.XIAOMI;
            case "RuMarket":
                return DistributionChannel.RUMARKET;
        }

        return DistributionChannel.UNKNOWN;
    }
}
