package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Tag Manager (see DataLayer). There is no GTM backend to download a
 * container from, so loading gives the default container of the app's raw resource; a missing
 * or unreadable resource gives a failed status.
 */
public class TagManager {
    private static TagManager sInstance;

    private final Context mContext;
    private final DataLayer mDataLayer = new DataLayer();

    private TagManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TagManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new TagManager(context);
        return sInstance;
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Status status;
        try (InputStream in = mContext.getResources().openRawResource(defaultContainerResourceId)) {
            status = in.read() >= 0 ? Status.RESULT_SUCCESS : new Status(8, "empty default container");
        } catch (Exception e) {
            status = new Status(8, "no default container: " + e);
        }
        return new Loaded(new ContainerHolder(new Container(containerId, true), status));
    }

    private static final class Loaded extends PendingResult<ContainerHolder> {
        private final ContainerHolder mHolder;
        private boolean mCanceled;

        Loaded(ContainerHolder holder) {
            mHolder = holder;
        }

        @Override
        public ContainerHolder await() {
            return mHolder;
        }

        @Override
        public ContainerHolder await(long time, TimeUnit unit) {
            return mHolder;
        }

        @Override
        public void cancel() {
            mCanceled = true;
        }

        @Override
        public boolean isCanceled() {
            return mCanceled;
        }

        @Override
        public void setResultCallback(ResultCallback<? super ContainerHolder> callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!mCanceled)
                    callback.onResult(mHolder);
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
