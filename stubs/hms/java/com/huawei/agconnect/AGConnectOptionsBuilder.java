package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Huawei AppGallery Connect's options (see com.huawei.hms.push.RemoteMessage): reads
 * the app's agconnect-services.json from its assets; a key such as "client/app_id" is a path into
 * that JSON. A missing file or key gives null.
 */
public class AGConnectOptionsBuilder {
    public AGConnectOptions build(Context context) {
        JSONObject json = null;
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
        return new AGConnectOptions(json);
    }

    public static class AGConnectOptions {
        private final JSONObject mJson;

        AGConnectOptions(JSONObject json) {
            mJson = json;
        }

        public String getString(String path) {
            Object node = mJson;
            for (String part : path.split("/")) {
                if (!(node instanceof JSONObject))
                    return null;
                node = ((JSONObject) node).opt(part);
            }
            return node == null ? null : node.toString();
        }
    }
}
