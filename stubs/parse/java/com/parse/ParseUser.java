package com.parse;

/**
 * Stand-in for the Parse Android SDK (see Parse): the (anonymous) user.
 */
public class ParseUser {
    private static boolean sAutomaticUser;

    public static void enableAutomaticUser() {
        sAutomaticUser = true;
    }
}
