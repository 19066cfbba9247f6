/*
 * Connects a web page inside a WebView to native Android sharing. The page calls postMessage with
 * a JSON string holding type, status, payload and an optional id. handleMessage routes it by type,
 * and each handler answers through postWebMessage with the same type and id, so replies can be
 * matched to requests. The theme name is state shared by init, which reports it, and updateTheme,
 * which pushes a change only when the value differs. fileShare first writes the text into the
 * public Downloads folder through saveFileInDownloads, then offers the resulting content URI in a
 * share chooser.
 */
package ru.selranex.otellosmartapp;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebMessage;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebBridge {
    public static final String TAG = "Grym/OtelloWebBridge";

    private final ProgressbarHandler mProgressbarHandler;
    private final WebView mWebView;
    /**
     * Last theme sent to the page; updateTheme compares against it, so setting the same value
     * again sends nothing.
     */
    private String mThemeName;

    /**
     * Callback supplied by the host; init calls it once the page has been sent its init reply.
     */
    public interface ProgressbarHandler {
        void hideProgressbar();
    }

    public WebBridge(WebView webView, ProgressbarHandler progressbarHandler, String themeName) {
        mWebView = webView;
        mProgressbarHandler = progressbarHandler;
        mThemeName = themeName;
    }

    /**
     * Called from page JavaScript on the WebView's bridge thread, not the UI thread. "type",
     * "status" and "payload" are required, and handleMessage also reads keys from payload that
     * each type needs. A missing key throws JSONException, which is caught here and turned into
     * false. True means the type was known and its handler ran.
     */
    @JavascriptInterface
    public boolean postMessage(String messageText) {
        try {
            JSONObject message = new JSONObject(messageText);
            String type = message.getString("type");
            String status = message.getString("status");
            JSONObject payload = message.getJSONObject("payload");
            // With no "id" key the id stays an empty string, not null, so the reply still carries
            // "id": "" (postWebMessage drops the key only for null).
            String id = new String();
            if (message.has("id")) {
                id = message.getString("id");
            }

            boolean handled = handleMessage(type, status, payload, id);
            if (!handled) {
                Log.e(TAG, "Unknown message of type " + type + ": " + messageText);
            }
            return handled;
        } catch (JSONException e) {
            Log.e(TAG, "Cannot handle message from bridge: " + e.toString());
            return false;
        }
    }

    /**
     * Only type selects the handler; status is logged but not used for routing, and id is passed
     * through untouched so the reply can echo it.
     */
    private boolean handleMessage(@NonNull String type, @NonNull String status, @NonNull JSONObject payload, String id) throws JSONException {
        Log.d(TAG,
                "handleMessage: type = " + type +
                        ", status = " + status +
                        ", id = " + id +
                        ", payload = " + payload
        );
        switch (type) {
            case "init": {
                init(id);
                return true;
            }
            case "share": {
                share(payload.getString("message"), id);
                return true;
            }
            case "fileShare": {
                fileShare(payload.getString("data"), payload.getString("fileName"), id);
                return true;
            }
            case "signIn": {
                signIn(payload.getString("redirectUri"), id);
                return true;
            }
            default: {
                Log.e(TAG, "Unknown event: " + type);
                return false;
            }
        }
    }

    /**
     * Sends the page the feature list and the current theme as a "success" reply, then hides the
     * progress bar. A JSONException here is only logged, so the page gets no reply and the bar
     * stays visible.
     */
    private void init(String id) {
        String[] availableFeatures = new String[]{
                "fileShare",
                "share",
                "signIn"
        };
        JSONObject payload = new JSONObject();

        try {
            payload.put("availableFeatures", new JSONArray(availableFeatures));
            payload.put("theme", mThemeName);
            postWebMessage("init", "success", payload, id);
            // View.postDelayed runs the callback on the UI thread 200 ms later, which is where the
            // progress bar view must be touched; this method itself runs on the bridge thread.
            mWebView.postDelayed(() -> mProgressbarHandler.hideProgressbar(), /*delayMillis*/200);
        } catch (JSONException e) {
            Log.e(TAG, "handleInit error: " + e.toString());
        }
    }

    /**
     * The MIME type comes from the name's extension, for example "report.pdf" gives "pdf" and then
     * "application/pdf"; an unknown extension yields null. If the write fails, the page gets an
     * "error" reply and no chooser opens. "success" is sent as soon as the chooser starts, not
     * when a target is picked.
     */
    private void fileShare(String blobText, String name, String id) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(name);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri = saveFileInDownloads(blobText, name);
        if (uri == null) {
            postWebMessage("fileShare", "error", null, id);
            return;
        }

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        mWebView.getContext().startActivity(Intent.createChooser(intent, ""));
        postWebMessage("fileShare", "success", null, id);
    }

    public void signIn(String redirectUri, String id) {}

    private void share(String message, String id) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        mWebView.getContext().startActivity(Intent.createChooser(intent, ""));
        postWebMessage("share", "success", null, id);
    }

    /**
     * Builds a reply or push message. The id key is left out when id is null (as in updateTheme)
     * and the payload key when payload is null. Every message gets __is_native_bridge_message =
     * true. A JSONException is only logged, and nothing is posted.
     */
    private void postWebMessage(String type, String status, JSONObject payload, String id) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", type);
            message.put("status", status);
            if (id != null) {
                message.put("id", id);
            }
            if(payload != null) {
                message.put("payload", payload);
            }
            message.put("__is_native_bridge_message", true);
            // WebView methods must be called on the UI thread, and this method is reached from the
            // bridge thread, so the call is queued with post.
            mWebView.post(() ->
                    mWebView.postWebMessage(new WebMessage(message.toString()), Uri.EMPTY)
            );

        } catch (JSONException e) {
            Log.e(TAG ,"Cannot postWebMessage: " + e.toString());
        }
    }

    /**
     * Objects.equals treats two nulls as equal. The change is pushed with status "request" and no
     * id, since it answers no page message.
     */
    public void updateTheme(String themeName) {
        if (!Objects.equals(mThemeName, themeName)) {
            mThemeName = themeName;
            JSONObject themeUpdate = new JSONObject();
            try {
                themeUpdate.put("theme", mThemeName);
                postWebMessage("themeUpdate", "request", themeUpdate, null);
            } catch (JSONException e) {
                Log.e(TAG, "updateTheme error: " + e.toString());
            }
        }
    }

    /**
     * Returns a content URI for the written file, or null. The name is first checked to stay
     * within Downloads. An existing file is reused: on API 29+ by looking up its MediaStore row,
     * below that through FileProvider. A new file is a MediaStore insert on API 29+ and a
     * FileProvider URI below that. The FileProvider authority is "<package name>.provider".
     */
    private Uri saveFileInDownloads(String blobString, String name) {
        Context context = mWebView.getContext();
        String authority = context.getPackageName() + ".provider";
        ContentResolver resolver = context.getContentResolver();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloads, name);
        // Rejects names such as "../a.txt" that resolve to a path outside Downloads.
        if (!isInsideFolder(downloads, file)) {
            Log.e(TAG, "saveFileInDownloads: file name points outside of Downloads: " + name);
            return null;
        }

        // If a file with this name already exists, blobString is written over it under its URI.
        byte[] bytes = blobString.getBytes();
        Uri result;
        if (file.exists()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                String[] projection = { MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME, MediaStore.Downloads.RELATIVE_PATH };
                String selection = MediaStore.Downloads.DISPLAY_NAME + "=?";
                String[] selectionArgs = new String[] { name };
                // The lookup matches on display name alone and takes the first row's _ID. An empty
                // cursor makes moveToFirst false and getLong throw, which is caught and returns
                // null.
                try (Cursor cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)) {
                    cursor.moveToFirst();
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID));
                    result = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                } catch (Throwable e) {
                    Log.e(TAG, "saveFileInDownloads exception: " + e);
                    return null;
                }
            } else {
                result = FileProvider.getUriForFile(context, authority, file);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(name);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Downloads.DISPLAY_NAME, name);
            contentValues.put(MediaStore.Downloads.MIME_TYPE, mimeType);
            // SIZE is the byte count after encoding with the platform default charset, not the
            // character count; for example, "é" is 2 bytes in UTF-8.
            contentValues.put(MediaStore.Downloads.SIZE, bytes.length);

            result = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            result = FileProvider.getUriForFile(context, authority, file);
        }

        // Both branches write through the resolver, so MediaStore and FileProvider URIs share this
        // code; "wt" truncates an existing file. Any failure turns the result into null.
        try (OutputStream output = resolver.openOutputStream(result, "wt")) {
            output.write(bytes);
            output.flush();
        } catch (Throwable e) {
            Log.e(TAG, "saveFileInDownloads exception: " + e);
            result = null;
        }

        return result;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. Adding the separator
     * keeps a sibling such as ".../Download2" from matching ".../Download", and the folder itself
     * does not count as inside. For example, "../a.txt" resolves beside Downloads, so the result
     * is false. An IOException also gives false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            Log.e(TAG, "isInsideFolder exception: " + e);
            return false;
        }
    }
}
