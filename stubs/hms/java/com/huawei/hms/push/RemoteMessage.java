package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for Huawei Push Kit (HMS, served only from Huawei's repository): a message as the
 * HMS push service hands it to the app, its data a JSON object string. Built with Builder, the
 * way the host (or a test) delivers one.
 */
public class RemoteMessage {
    private final String mFrom, mTo, mMessageId, mMessageType, mData;
    private final int mTtl;
    private final Notification mNotification;

    private RemoteMessage(Builder b) {
        mFrom = b.mFrom;
        mTo = b.mTo;
        mMessageId = b.mMessageId;
        mMessageType = b.mMessageType;
        mTtl = b.mTtl;
        mData = new JSONObject(b.mData).toString();
        mNotification = b.mNotification;
    }

    public String getData() { return mData; }
    public String getFrom() { return mFrom; }
    public String getTo() { return mTo; }
    public String getMessageId() { return mMessageId; }
    public String getMessageType() { return mMessageType; }
    public int getTtl() { return mTtl; }
    public Notification getNotification() { return mNotification; }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + mFrom + ", id=" + mMessageId + "}";
    }

    public static class Notification {
        private final String mTitle, mBody, mClickAction, mIcon, mSound, mTag, mColor;

        public Notification(String title, String body, String clickAction, String icon, String sound, String tag, String color) {
            mTitle = title; mBody = body; mClickAction = clickAction; mIcon = icon; mSound = sound; mTag = tag; mColor = color;
        }

        public String getTitle() { return mTitle; }
        public String getBody() { return mBody; }
        public String getClickAction() { return mClickAction; }
        public String getIcon() { return mIcon; }
        public String getSound() { return mSound; }
        public String getTag() { return mTag; }
        public String getColor() { return mColor; }
    }

    public static class Builder {
        private final String mTo;
        private String mFrom, mMessageId, mMessageType;
        private int mTtl;
        private final Map<String, String> mData = new java.util.HashMap<>();
        private Notification mNotification;

        public Builder(String to) { mTo = to; }
        public Builder setFrom(String from) { mFrom = from; return this; }
        public Builder setMessageId(String id) { mMessageId = id; return this; }
        public Builder setMessageType(String type) { mMessageType = type; return this; }
        public Builder setTtl(int ttl) { mTtl = ttl; return this; }
        public Builder addData(String key, String value) { mData.put(key, value); return this; }
        public Builder setNotification(Notification n) { mNotification = n; return this; }
        public RemoteMessage build() { return new RemoteMessage(this); }
    }
}
