package ru.prirario.mobile.payment.sdk.threeds.impl.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts the challenge messages to the ACS. A CReq travels as JWE text ("application/jose"), an
 * error message as plain JSON. isLocked is set while a request is in flight; the callbacks clear
 * it.
 */
public abstract class AbstractNetworkRequest {
    private static final MediaType JOSE = MediaType.get("application/jose; charset=utf-8");
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static OkHttpClient client;

    protected volatile boolean isLocked;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private void post(String url, RequestBody body, Callback callback) {
        isLocked = true;
        Request request = new Request.Builder().url(url).post(body).build();
        getClient().newCall(request).enqueue(callback);
    }

    protected void postCReq(String url, byte[] jwe, Callback callback) {
        post(url, RequestBody.create(jwe, JOSE), callback);
    }

    protected void postError(String url, String json, Callback callback) {
        post(url, RequestBody.create(json, JSON), callback);
    }

    /**
     * The response body as text; null when there is none or it cannot be read.
     */
    protected String getDataFromResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } catch (IOException e) {
            return null;
        } finally {
            response.close();
        }
    }
}
