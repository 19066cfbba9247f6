package com.parse;

/**
 * Stand-in for the Parse Android SDK (served only from JitPack; its server is gone): a failed
 * Parse call.
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
