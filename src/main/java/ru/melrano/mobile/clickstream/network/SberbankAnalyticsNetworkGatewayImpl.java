package ru.melrano.mobile.clickstream.network;

import android.util.Log;

import ru.melrano.mobile.clickstream.configuration.SberbankAnalyticsConfigurator;
import ru.melrano.mobile.clickstream.gateways.SberbankAnalyticsNetworkGateway;
import ru.melrano.mobile.clickstream.models.data.AnalyticsRequestBean;
import ru.melrano.mobile.clickstream.network.callbacks.OnEventsSendedCallback;
import ru.melrano.mobile.clickstream.utils.Preconditions;

/**
 * Шлюз, который передает события аналитики в сеть
 */

public class SberbankAnalyticsNetworkGatewayImpl implements SberbankAnalyticsNetworkGateway {

    private static final String TAG = "ClickstreamNetwork";

    private final AnalyticsEventSender mAnalyticsEventSender;
    private volatile String mUrl;
    private OnEventsSendedCallback mOnEventsSendedCallback;

    /**
     * Both the sender and the URL are required, and this URL is used for every request this
     * gateway builds until setUrl gives another.
     */
    public SberbankAnalyticsNetworkGatewayImpl(SberbankAnalyticsConfigurator configurator){
        mAnalyticsEventSender = Preconditions.checkNotNull(configurator.senderGetter());
        mUrl = Preconditions.checkNotNull(configurator.ulrGetter());
        // Registers with the sender once, here, so results are still routed if
        // setEventsSendedCallback is called later.
        setCallbacks();
    }

    private void setCallbacks(){
        // Runs on whatever thread the sender reports on. With no callback set, the result is
        // discarded. Otherwise success or failure is reported with the same request bean that was
        // sent.
        mAnalyticsEventSender.onEventSent((result)-> {
            Log.d(TAG,"Current thread is:" + Thread.currentThread());
            if (mOnEventsSendedCallback != null){
                AnalyticsRequestBean requestBean = result.getRequestBean();
                if (result.wasSuccessfulSent()){
                    mOnEventsSendedCallback.onEventsSendedSuccess(requestBean);
                }else{
                    mOnEventsSendedCallback.onEventsSendedFailure(requestBean);
                }
            }
        });
    }

    /**
     * Метод для отправки списка событий в сеть
     * @param analyticsRequestBean - список событий в формате AnalyticsRequestBean
     */
    @Override
    public void sendEventToNetwork(AnalyticsRequestBean analyticsRequestBean) {
        // Each call builds a fresh request to the stored URL with the bean as its body. The
        // outcome comes only through the callback, not a return value.
        SberbankAnalyticsRequest.Builder builder = new SberbankAnalyticsRequest.Builder(mUrl);
        builder.setBody(analyticsRequestBean);
        mAnalyticsEventSender.sendToNetwork(builder.build());

    }

    /**
     * Метод, который устанавливает call-back для получения результатов работы метода
     * sendEventToNetwork(AnalyticsRequestBean analyticsRequestBean) выполнения отправки списка событий в сеть
     * По результатам работы метода обьект call-back'а получает сам обьект
     * AnalyticsRequestBean и результат работы: успешно отправлен или нет
     * @param eventsSendedCallback обьект call-back'а
     */
    @Override
    public void setEventsSendedCallback(OnEventsSendedCallback eventsSendedCallback) {
        // Null is accepted and turns result delivery off.
        mOnEventsSendedCallback = eventsSendedCallback;
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
    }
}
