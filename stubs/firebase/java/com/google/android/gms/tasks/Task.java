package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services Tasks (part of the Firebase stand-in set): the result of an
 * asynchronous operation. Listeners run on the main looper once the task completes; a listener
 * added to a completed task is posted at once.
 */
public class Task<TResult> {
    private boolean mComplete;
    private TResult mResult;
    private Exception mException;
    private final List<OnCompleteListener<TResult>> mListeners = new ArrayList<>();

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.setException(e);
        return task;
    }

    public synchronized boolean isComplete() {
        return mComplete;
    }

    public synchronized boolean isSuccessful() {
        return mComplete && mException == null;
    }

    public synchronized Exception getException() {
        return mException;
    }

    /** Throws IllegalStateException before completion and RuntimeException wrapping the failure. */
    public synchronized TResult getResult() {
        if (!mComplete)
            throw new IllegalStateException("Task is not yet complete");
        if (mException != null)
            throw new RuntimeException(mException);
        return mResult;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!mComplete) {
                mListeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(TResult result, Exception e) {
        List<OnCompleteListener<TResult>> listeners;
        synchronized (this) {
            if (mComplete)
                throw new IllegalStateException("Task is already complete");
            mComplete = true;
            mResult = result;
            mException = e;
            listeners = new ArrayList<>(mListeners);
            mListeners.clear();
        }
        for (OnCompleteListener<TResult> listener : listeners)
            post(listener);
    }

    private void post(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
