package ru.melrano.mobile.clickstream.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.melrano.mobile.clickstream.models.data.AnalyticsRequestBean;
import ru.melrano.mobile.clickstream.utils.Preconditions;

/**
 * One POST to the Clickstream server: its URL, headers and batch of events.
 */
public class SberbankAnalyticsRequest {

    private final String mUrl;
    private final Map<String, String> mHeadersMap;
    private final AnalyticsRequestBean mBody;

    private SberbankAnalyticsRequest(Builder builder) {
        mUrl = builder.mUrl;
        mHeadersMap = Collections.unmodifiableMap(new LinkedHashMap<>(builder.mHeaders));
        mBody = builder.mBody;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getHeadersMap() {
        return mHeadersMap;
    }

    public AnalyticsRequestBean getBody() {
        return mBody;
    }

    public static class Builder {
        private final String mUrl;
        private final Map<String, String> mHeaders = new LinkedHashMap<>();
        private AnalyticsRequestBean mBody;

        public Builder(String url) {
            mUrl = Preconditions.checkNotNull(url);
        }

        public Builder addHeader(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }

        public Builder setBody(AnalyticsRequestBean body) {
            mBody = Preconditions.checkNotNull(body);
            return this;
        }

        public SberbankAnalyticsRequest build() {
            return new SberbankAnalyticsRequest(this);
        }
    }
}
