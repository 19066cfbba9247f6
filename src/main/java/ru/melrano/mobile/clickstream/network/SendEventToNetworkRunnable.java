/*
 * Carries out one analytics send and reports whether it succeeded. run builds a result that holds
 * the request body, then calls okHttpConnect. okHttpConnect calls createOkHttpRequest, which
 * serializes the body to JSON and adds the URL and headers, and then executes the call
 * synchronously through OkHttp. run stores the success flag in the result and hands it to the
 * callback given at construction. Because execute blocks until the response arrives or fails, run
 * blocks the thread it runs on for that whole time.
 */
package ru.melrano.mobile.clickstream.network;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ru.melrano.mobile.clickstream.network.parser.AnalyticsJacksonParser;
import ru.melrano.mobile.clickstream.utils.Preconditions;

/**
 * Задача для отправки запроса в сеть
 */
public class SendEventToNetworkRunnable implements Runnable {

    private static final String TAG = "AnalyticsAsyncTask";
    /**
     * Used as the Content-Type of every request body built here.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient mOkHttpClient;
    private final SberbankAnalyticsRequest mRequest;
    private final AnalyticsJacksonParser mAnalyticsJacksonParser;
    private final DefaultSenderCallback mDefaultSenderCallback;

    SendEventToNetworkRunnable(OkHttpClient client, SberbankAnalyticsRequest request,
                               AnalyticsJacksonParser analyticsJacksonParser, DefaultSenderCallback callback) {

        mOkHttpClient = Preconditions.checkNotNull(client);
        mRequest = Preconditions.checkNotNull(request);
        mAnalyticsJacksonParser = Preconditions.checkNotNull(analyticsJacksonParser);
        mDefaultSenderCallback = Preconditions.checkNotNull(callback);
    }

        /**
         * Создание {@link Request} из
         * {@link SberbankAnalyticsRequest}
         *
         * @param request данные для построения реквеста
         */
    private Request createOkHttpRequest(SberbankAnalyticsRequest request) {
        final Request.Builder builder;
        // The serializer writes the JSON into this in-memory buffer, and toByteArray copies those
        // bytes into the request body.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


        // Сериализация данных в json
        mAnalyticsJacksonParser.serialize(byteArrayOutputStream, request.getBody());
        //TODO: Zero copy(OutputStream->InputStream without arrayCopy)
        final RequestBody body = RequestBody.create(byteArrayOutputStream.toByteArray(), MEDIA_TYPE);

        builder = new Request.Builder()
                .url(request.getUrl())
                .post(body);

        // addHeader adds the value without removing an existing header of the same name, so every
        // entry of the map is sent as given.
        for (Map.Entry<String, String> header : request.getHeadersMap().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }

        return builder.build();
    }

    private boolean okHttpConnect(SberbankAnalyticsRequest request) {
        final Request okHttpRequest;
        boolean isSuccess = false;
        okHttpRequest = createOkHttpRequest(request);

        // The try-with-resources block closes the response, which releases the connection, on both
        // the success path and the exception path.
        try (Response response = mOkHttpClient.newCall(okHttpRequest).execute()) {
            // isSuccessful is true only for status codes 200 to 299; for example, a 500 reply
            // gives false without throwing.
            isSuccess = response.isSuccessful();
            return isSuccess;
        } catch (final IOException e) {
            // String.valueOf turns a null exception message into the text "null" before it is
            // logged.
            Log.e(TAG, String.valueOf(e.getMessage()), e);
            return isSuccess;
        }
    }

    @Override
    public void run() {
        // The result carries the original body, so the receiver can tell which events the outcome
        // belongs to.
        SberbankAnalyticsNetworkResult result = new SberbankAnalyticsNetworkResult(
                mRequest.getBody());
        boolean isSuccess = okHttpConnect(mRequest);
        result.setWasSuccessfulSent(isSuccess);
        // Called on the thread running this task, after the network call has finished.
        mDefaultSenderCallback.onEventSentCallback(result);
    }
}
