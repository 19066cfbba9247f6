/*
 * Sends analytics requests over HTTP. sendToNetwork wraps each request in a
 * SendEventToNetworkRunnable and queues it on one dedicated worker thread, so requests go out one
 * at a time in the order they were submitted. When a task finishes, it passes its result to the
 * inner SenderCallback, which forwards it to the listener set with onEventSent; a result that
 * arrives while no listener is set is dropped.
 */
package ru.melrano.mobile.clickstream.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import ru.melrano.mobile.clickstream.network.parser.AnalyticsJacksonParser;
import ru.melrano.mobile.clickstream.utils.Preconditions;

public class OkHttpAnalyticsEventSender implements AnalyticsEventSender{

    private static final String THREAD_NAME = "Clickstream Network Worker";

    private final OkHttpClient mOkHttpClient;
    private final AnalyticsJacksonParser mSerializer;
    private final ExecutorService mSendExecutor;
    private AnalyticsEventSender.OnEventSentListener mOnEventSentListener;
    private DefaultSenderCallback mSenderCallback;

    public OkHttpAnalyticsEventSender(OkHttpClient okHttpClient, AnalyticsJacksonParser serializer){

        // A single callback instance is shared by every task that sendToNetwork creates.
        mSenderCallback = new SenderCallback();

        mOkHttpClient = Preconditions.checkNotNull(okHttpClient);
        mSerializer = Preconditions.checkNotNull(serializer);

        /*Создаем однопоточный исполнитель, который будет обслуживать все запросы*/
        mSendExecutor = Executors.newSingleThreadExecutor((r)-> new Thread(r,THREAD_NAME));
    }

    private class SenderCallback implements DefaultSenderCallback{

        @Override
        public void onEventSentCallback(SberbankAnalyticsNetworkResult result) {
            // Runs on the worker thread, because the task calls it at the end of its run, so the
            // listener is not invoked on the thread that called sendToNetwork.
            if (mOnEventSentListener != null){
                mOnEventSentListener.eventSent(result);
            }
        }
    }

    @Override
    public void onEventSent(OnEventSentListener listener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        mOnEventSentListener = Preconditions.checkNotNull(listener);
    }

    /**
     * Метод для отправки запроса в сеть
     * @param request - обьект со всеми необходимыми для отправки данными: url, headers, body
     */
    @Override
    public void sendToNetwork(SberbankAnalyticsRequest request) {
        SendEventToNetworkRunnable task = new SendEventToNetworkRunnable(
                mOkHttpClient,
                request,
                mSerializer,
                mSenderCallback);
        // Returns at once; the single-thread executor queues the task behind any earlier ones and
        // runs them strictly one after another.
        mSendExecutor.execute(task);
    }
}
