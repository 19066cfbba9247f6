package com.parse;

/**
 * Stand-in for the Parse Android SDK (see ParseException): told when a background save ends.
 */
public interface SaveCallback {
    void done(ParseException e);
}
