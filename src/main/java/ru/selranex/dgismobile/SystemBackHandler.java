package ru.selranex.dgismobile;

/** A screen on the launcher that takes the system back button first. */
public interface SystemBackHandler {
    /** Returns true when the back press was consumed. */
    boolean handleBackPressed();
}
