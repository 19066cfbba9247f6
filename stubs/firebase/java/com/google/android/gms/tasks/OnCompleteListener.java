package com.google.android.gms.tasks;

/**
 * Stand-in for Play services Tasks (part of the Firebase stand-in set): called once a Task completes.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
