/*
 * Keeps one shared copy of a notification payload that arrives as a JSON string, and derives two
 * views from it: a list of display rows and a simple icon/title/text model. setJson parses a
 * changed string and rebuilds both views. It replaces each view only when it differs from the
 * current one, then compares the old and new JSON to decide whether a popup should fire.
 * Registered listeners hear of each change through tasks posted to the application's main
 * executor. The setters and getters synchronize on the single instance.
 */
package ru.selranex.wearcompanion;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import ru.selranex.dgismobile.R;

// Data for one notification.
//
// Implement Listener interface to get callbacks about model updates.
//
//   NotificationData data = NotificationData.instance(context);
//   data.addListener(this);  // implementation of NotificationData.Listener
//   data.setJson("{ ... }");
//   data.removeListener(this);
//
public class NotificationData {
    private static final String TAG = "Grym/NotificationData";

    /**
     * Caps the button scan in createListModel: only keys Button0 to Button2 are read, so a list
     * holds at most three button rows.
     */
    private static final int MAX_BUTTONS = 3;

    /**
     * Ordered rows built once by createListModel; outside callers can read entries but cannot add
     * them, because the add methods are protected.
     */
    public static class ListModel {
        private final ArrayList<Entry> mEntries = new ArrayList<>();

        public int count() { return mEntries.size(); }
        public Entry get(int index) { return mEntries.get(index); }

        /**
         * Overloads rather than overrides equals(Object), so it only applies where both sides are
         * typed as ListModel, as in setJson; it checks sizes first, then compares entries pairwise
         * in order.
         */
        public boolean equals(ListModel other_) {
            if (count() != other_.count()) {
                return false;
            }
            for (int i=0; i<count(); ++i) {
                if (!get(i).equals(other_.get(i))) {
                    return false;
                }
            }
            return true;
        }

        public static class Entry {
            private final int mType;
            private final String mData;
            private final String mId;  // meaningful only for VIEW_TYPE_BUTTON

            public static final int VIEW_TYPE_IMAGE = 0;
            public static final int VIEW_TYPE_TITLE = 1;
            public static final int VIEW_TYPE_TEXT = 2;
            public static final int VIEW_TYPE_BUTTON = 3;
            public static final int VIEW_TYPE_SPACER = 4;

            public Entry(int type_, String data_, String id_) {
                mType = type_;
                mData = data_;
                mId = id_;
            }

            public int type() { return mType; }
            public String data() { return mData; }
            public String id() { return mId; }

            /**
             * Calls equals on mData and mId directly, so both must be non-null; the add methods
             * pass "" for unused fields to keep this true.
             */
            public boolean equals(Entry other_) {
                return other_ != null && mType == other_.mType && mData.equals(other_.mData) && mId.equals(other_.mId);
            }

            public String toString() {
                return "type:" + mType + ", data:" + mData + ", id:" + mId;
            }
        }

        /**
         * Non-button rows get an empty id so Entry.equals can compare ids without a null check.
         */
        protected void addEntry(int type_, String data_) {
            mEntries.add(new Entry(type_, data_, ""));
        }

        protected void addButtonEntry(String data_, String id_) {
            mEntries.add(new Entry(Entry.VIEW_TYPE_BUTTON, data_, id_));
        }

        protected void addSpacerEntry() {
            mEntries.add(new Entry(Entry.VIEW_TYPE_SPACER, "", ""));
        }

        public String toString() {
            if (count() == 0) {
                return "Model:empty";
            }

            StringBuilder sb = new StringBuilder("Model: {");
            for (Entry e: mEntries) {
                sb.append(" {" + e.toString() + "}");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    // Very simplified NotificationModel
    public static class NotificationModel {
        private String mIcon = "";  // Image key
        private String mTitle = "";
        private String mText = "";

        public NotificationModel() {}

        public NotificationModel(String icon_, String title_, String text_) {
            mIcon = icon_;
            mTitle = title_;
            mText = text_;
        }

        public String getIcon() { return mIcon; }
        public String getTitle() { return mTitle; }
        public String getText() { return mText; }

        /**
         * True when each field is null, empty, or the fallback createNotificationModel uses. For
         * example, a model built from an empty JSON object has icon "default", title default_title
         * and text default_body, so it counts as void.
         */
        public boolean isVoid(final Context ctx_) {
            return (mIcon == null || mIcon.isEmpty() || mIcon.equals("default")) &&
                (mTitle == null || mTitle.isEmpty() || mTitle.equals(ctx_.getString(R.string.default_title))) &&
                (mText == null || mText.isEmpty() || mText.equals(ctx_.getString(R.string.default_body)));
        }

        /**
         * Dereferences the fields directly, so they must not be null; the constructors here set
         * them to "" or to values from getWithFallback.
         */
        public boolean equals(NotificationModel other_) {
            return other_ != null
                && mIcon.equals(other_.mIcon)
                && mTitle.equals(other_.mTitle)
                && mText.equals(other_.mText);
        }
    }

    /**
     * Last accepted raw string. It stays null until the first setJson, so that first call is never
     * skipped as a duplicate.
     */
    private String mJsonString = null;
    /**
     * Parsed form of mJsonString; it is kept so checkPopup can compare the previous payload with
     * the new one.
     */
    private JSONObject mJson = new JSONObject();
    private String mPeerApiVersion = null;

    private final ArrayList<Listener> mListeners = new ArrayList<>();
    private final Context mApplicationContext;

    /**
     * Built from an empty object in the constructor, so it is never null when setJson compares
     * against it.
     */
    private ListModel mActiveListModel;
    /**
     * Starts with empty strings, while createNotificationModel always yields a non-empty icon
     * ("default" at least), so the first successful setJson always reports a notification model
     * change.
     */
    private NotificationModel mActiveNotificationModel = new NotificationModel();

    /**
     * Callbacks arrive on the main executor, after the synchronized method that triggered them has
     * queued them.
     */
    public interface Listener {
        void onListModelChanged(NotificationData source_);
        void onNotificationModelChanged(NotificationData source_);
        void onNotificationDataChanged(NotificationData source_);
        void onNotificationDataPeerApiVersionChanged(NotificationData source_);

        void onNotificationDataStop(NotificationData source_);
        void onNotificationPopup(NotificationData source_);
        void onNotificationDataBuzz(NotificationData source_);
    }

    // Singleton.
    private static NotificationData mInstance;
    /**
     * Creates the instance lazily; the context only matters on the first call, and later arguments
     * are ignored.
     */
    public static synchronized NotificationData instance(Context context_) {
        if (mInstance == null) {
            mInstance = new NotificationData(context_);
        }

        return mInstance;
    }

    private NotificationData(Context context_) {
        // Holds the application context rather than the caller's, so the singleton keeps no
        // reference to the passed-in context.
        mApplicationContext = context_.getApplicationContext();
        mActiveListModel = createListModel(mApplicationContext, new JSONObject());
    }

    /**
     * Null and duplicate registrations are ignored, so each listener receives a given callback at
     * most once per dispatch.
     */
    public synchronized void addListener(Listener listener_) {
        if (listener_ == null || mListeners.contains(listener_)) {
            return;
        }
        mListeners.add(listener_);
    }

    public synchronized void removeListener(Listener listener_) {
        mListeners.remove(listener_);
    }

    private interface ListenerRunnable {
        public void run(Listener listener_);
    }

    /**
     * Posts one task per call. The task loops over a copy of the listeners taken when it runs, so
     * adding or removing listeners during dispatch doesn't disturb the loop. An exception from one
     * listener is logged and the remaining listeners still run.
     */
    private synchronized void forAllListeners(ListenerRunnable runnable_) {
        try {
            mApplicationContext.getMainExecutor().execute(() -> {
                for (Listener l : snapshotListeners()) {
                    try {
                        runnable_.run(l);
                    } catch (Throwable t_) {
                        Log.e(TAG, "forAllListeners: runnable caused an exception: ", t_);
                    }
                }
            });
        } catch (Throwable t_) {
            Log.e(TAG, "forAllListeners: execution failed: ", t_);
        }
    }

    /**
     * Copies under the lock so the main-thread loop never iterates the live list.
     */
    private synchronized ArrayList<Listener> snapshotListeners() {
        return new ArrayList<>(mListeners);
    }

    public synchronized void setPeerApiVersion(String newVersion_) {
        // A repeat of the current non-null version is ignored; otherwise the version is stored and
        // listeners are told.
        if (mPeerApiVersion != null && mPeerApiVersion.equals(newVersion_)) {
            return;
        }

        mPeerApiVersion = newVersion_;

        forAllListeners((Listener l) -> {
            l.onNotificationDataPeerApiVersionChanged(this);
        });
    }

    public synchronized void setJson(String newJsonString_) {
        try {
            if (mJsonString != null && mJsonString.equals(newJsonString_)) {
                return;
            }
            // Null or empty input is stored as "{}", so it parses as an empty object and clears
            // both derived views to their defaults.
            if (newJsonString_ == null || newJsonString_.isEmpty()) {
                mJsonString = "{}";
            } else {
                mJsonString = newJsonString_;
            }

            // Keeps the previous payload for the popup comparison at the end.
            final JSONObject oldJson = mJson;
            // A parse failure throws here and jumps to the catch, so no listener is notified for
            // that string.
            mJson = new JSONObject(mJsonString);

            // Fires for every accepted new string, even when neither derived model turns out to
            // change.
            forAllListeners((Listener l) -> {
                l.onNotificationDataChanged(this);
            });

            // update list model?
            final ListModel newListModel = createListModel(mApplicationContext, mJson);
            // The active model is replaced and listeners are told only when the rebuilt rows
            // differ, so unrelated key changes stay silent.
            if (!newListModel.equals(mActiveListModel)) {
                mActiveListModel = newListModel;

                forAllListeners((Listener l) -> {
                    l.onListModelChanged(this);
                });
            }

            // update notification model?
            final NotificationModel newNotificationModel = createNotificationModel(mApplicationContext, mJson);
            if (!newNotificationModel.equals(mActiveNotificationModel)) {
                mActiveNotificationModel = newNotificationModel;

                forAllListeners((Listener l) -> {
                    l.onNotificationModelChanged(this);
                });
            }

            // Runs last, so a popup callback is queued after the change callbacks from the same
            // call.
            checkPopup(oldJson, mJson);
        } catch (JSONException e) {
            Log.e(TAG, "setJson exception for \"" + newJsonString_ + "\": ", e);
        }
    }

    public synchronized ListModel getListModel() {
        return mActiveListModel;
    }

    public synchronized NotificationModel getNotificationModel() {
        return mActiveNotificationModel;
    }

    public synchronized String getPeerApiVersion() {
        return mPeerApiVersion;
    }

    /**
     * The stop callback is queued before the clear; if the stored string is already "{}", setJson
     * returns early and no change callbacks follow.
     */
    public void notifyStop()
    {
        forAllListeners((Listener l) -> {
            l.onNotificationDataStop(this);
        });

        setJson("{}");
    }

    /**
     * Changes no state; it only relays a buzz request to listeners.
     */
    public void buzz()
    {
        forAllListeners((Listener l) -> {
            l.onNotificationDataBuzz(this);
        });
    }

    // Returns fallback_ if json_ doesn't have a key_ or has empty value for it.
    protected static String getWithFallback(final JSONObject json_, final String key_, final String fallback_) {
        // A missing key makes getString throw, and that case returns the fallback just as an empty
        // value does.
        try {
            final String str = json_.getString(key_);
            if (str.isEmpty()) {
                return fallback_;
            }
            return str;
        } catch (JSONException e) {
            return fallback_;
        }
    }

    /**
     * Example: Title "Mail · Inbox", AppName "Mail", LongText "a\nb" and Button0Caption "Reply"
     * give the rows image "default", title "Inbox", text "a", text "b", a spacer, and button
     * "Reply" with id "/notification/button/1".
     */
    private static ListModel createListModel(Context applicationContext_, JSONObject data_) {
        String bodyValue = getWithFallback(data_, "LongText", "");
        String titleValue = getWithFallback(data_, "Title", "");

        // A lone title is kept without a default body; the default body is added only when both
        // title and body are empty.
        if (bodyValue.isEmpty() && titleValue.isEmpty()) {
            // Nothing to show: put the default text in body.
            bodyValue = applicationContext_.getString(R.string.default_body);
        } else if (!titleValue.isEmpty()) {
            // If title is same as the application name -- erase it, looks ugly.
            final String appName = getWithFallback(data_, "AppName", applicationContext_.getString(R.string.default_title));
            if (titleValue.equals(appName)) {
                titleValue = "";

            } else {
                // Strip the application name prefixed with a " · " bullet.
                final String appNameAsPrefix = appName + " · ";
                if (titleValue.startsWith(appNameAsPrefix)) {
                    titleValue = titleValue.substring(appNameAsPrefix.length());
                }
            }
        }

        final ListModel result = new ListModel();
        // The image row always comes first, even for an empty payload.
        result.addEntry(ListModel.Entry.VIEW_TYPE_IMAGE, getWithFallback(data_, "ImageKey", "default"));

        if (!titleValue.isEmpty()) {
            result.addEntry(ListModel.Entry.VIEW_TYPE_TITLE, titleValue);
        }

        if (!bodyValue.isEmpty()) {
            // Splits on a literal newline; String.split drops trailing empty pieces, so "a\n"
            // gives one row, while "a\n\nb" keeps an empty middle row.
            final String lines[] = bodyValue.split(Pattern.quote("\n"));
            for (String singleLine: lines) {
                result.addEntry(ListModel.Entry.VIEW_TYPE_TEXT, singleLine);
            }
        }

        // Scan for existing buttons.
        for (int buttonNumber=0; buttonNumber<MAX_BUTTONS; ++buttonNumber) {
            // The short caption wins; the full caption is used only when the short one is missing
            // or empty.
            final String buttonCaption = getWithFallback(data_,
                "Button" + buttonNumber + "ShortCaption",
                getWithFallback(data_,
                    "Button" + buttonNumber + "Caption",
                    ""));

            // Buttons are read in order and scanning stops at the first gap, so Button1 without
            // Button0 is never shown.
            if (buttonCaption.isEmpty()) {
                break;  // further buttons don't make much sense
            }
            if (buttonNumber == 0) {
                // Leave some space after the last text line.
                result.addSpacerEntry();
            }
            // Ids are numbered from 1 while the JSON keys start at 0.
            result.addButtonEntry(buttonCaption, "/notification/button/" + (buttonNumber+1));
        }

        return result;
    }

    private static NotificationModel createNotificationModel(Context applicationContext_, JSONObject data_) {
        // The text prefers WearableText, then LongText, then the default_body resource; the title
        // falls back to default_title.
        return new NotificationModel(
            getWithFallback(data_, "ImageKey", "default"),
            getWithFallback(data_, "Title", applicationContext_.getString(R.string.default_title)),
            getWithFallback(
                data_,
                "WearableText",
                getWithFallback(data_, "LongText", applicationContext_.getString(R.string.default_body))
            )
        );
    }

    private void checkPopup(final JSONObject oldJson_, final JSONObject newJson_) {
        if (explicitPopup(newJson_) || detectAutoPopup(oldJson_, newJson_)) {
            forAllListeners((Listener l) -> {
                l.onNotificationPopup(this);
            });
        }
    }

    /**
     * Only the exact string "yes" forces a popup; "true" or "Yes" do not.
     */
    private static boolean explicitPopup(final JSONObject newJson_) {
        final String popupValue = getWithFallback(newJson_, "Popup", "");
        return popupValue.equals("yes");
    }

    /**
     * Example: old Title "A" with LongText "1 new", new Title "A" with LongText "2 new" and no
     * WearableTextNoCounters. The texts differ, so this pops up; if both payloads carried the same
     * WearableTextNoCounters, it would not.
     */
    private static boolean detectAutoPopup(final JSONObject oldJson_, final JSONObject newJson_) {
        final String oldImage = getWithFallback(oldJson_, "ImageKey", "");
        final String oldTitle = getWithFallback(oldJson_, "Title", "");
        // Prefer the text without counters, so that counter updates alone don't cause a popup.
        final String oldTextNoCounters = getWithFallback(oldJson_, "WearableTextNoCounters", getWithFallback(oldJson_, "LongText", ""));

        final String newImage = getWithFallback(newJson_, "ImageKey", "");
        final String newTitle = getWithFallback(newJson_, "Title", "");
        final String newTextNoCounters = getWithFallback(newJson_, "WearableTextNoCounters", getWithFallback(newJson_, "LongText", ""));

        // A payload with no image, title or text counts as cleared, whatever the old one held.
        if (newImage.isEmpty() && newTitle.isEmpty() && newTextNoCounters.isEmpty()) {
            Log.v(TAG, "detectAutoPopup: notification cleared - not doing popup");
            return false;
        }

        // A popup needs at least one of image, title or counter-free text to differ from the
        // previous payload.
        return !newImage.equals(oldImage) || !newTitle.equals(oldTitle) || !newTextNoCounters.equals(oldTextNoCounters);
    }
}
