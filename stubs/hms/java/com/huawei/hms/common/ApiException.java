package com.huawei.hms.common;

/**
 * Stand-in for HMS Core's API failure (see com.huawei.hms.push.RemoteMessage).
 */
public class ApiException extends Exception {
    private final int mStatusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
