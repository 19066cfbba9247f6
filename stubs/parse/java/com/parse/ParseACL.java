package com.parse;

/**
 * Stand-in for the Parse Android SDK (see Parse): access rights for new objects.
 */
public class ParseACL {
    private static ParseACL sDefault;
    private static boolean sWithAccessForCurrentUser;

    public static void setDefaultACL(ParseACL acl, boolean withAccessForCurrentUser) {
        sDefault = acl;
        sWithAccessForCurrentUser = withAccessForCurrentUser;
    }
}
