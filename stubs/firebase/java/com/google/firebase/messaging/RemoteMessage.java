package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging (Firebase's full dependency set is not served on Maven
 * Central): a message as the messaging service hands it to the app. Built with Builder, the way
 * a host (or a test) delivers one.
 */
public class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final String mFrom;
    private final String mTo;
    private final String mMessageId;
    private final String mMessageType;
    private final int mTtl;
    private final int mPriority;
    private final Map<String, String> mData;
    private final Notification mNotification;

    private RemoteMessage(Builder b) {
        mFrom = b.mFrom;
        mTo = b.mTo;
        mMessageId = b.mMessageId;
        mMessageType = b.mMessageType;
        mTtl = b.mTtl;
        mPriority = b.mPriority;
        mData = Collections.unmodifiableMap(new HashMap<>(b.mData));
        mNotification = b.mNotification;
    }

    public String getFrom() { return mFrom; }
    public String getTo() { return mTo; }
    public String getMessageId() { return mMessageId; }
    public String getMessageType() { return mMessageType; }
    public int getTtl() { return mTtl; }
    public int getPriority() { return mPriority; }
    public Map<String, String> getData() { return mData; }
    public Notification getNotification() { return mNotification; }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + mFrom + ", id=" + mMessageId + ", data keys=" + mData.keySet() + "}";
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
        private String mFrom;
        private String mMessageId;
        private String mMessageType;
        private int mTtl;
        private int mPriority = PRIORITY_NORMAL;
        private final Map<String, String> mData = new HashMap<>();
        private Notification mNotification;

        public Builder(String to) { mTo = to; }
        public Builder setFrom(String from) { mFrom = from; return this; }
        public Builder setMessageId(String id) { mMessageId = id; return this; }
        public Builder setMessageType(String type) { mMessageType = type; return this; }
        public Builder setTtl(int ttl) { mTtl = ttl; return this; }
        public Builder setPriority(int priority) { mPriority = priority; return this; }
        public Builder addData(String key, String value) { mData.put(key, value); return this; }
        public Builder setNotification(Notification n) { mNotification = n; return this; }
        public RemoteMessage build() { return new RemoteMessage(this); }
    }
}
