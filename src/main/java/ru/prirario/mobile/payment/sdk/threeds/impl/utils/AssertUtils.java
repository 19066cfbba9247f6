package ru.prirario.mobile.payment.sdk.threeds.impl.utils;

import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;

/**
 * Argument checks of the public entry points; each failure names the argument.
 */
public final class AssertUtils {

    private AssertUtils() {
    }

    public static void assertObj(String name, Object value) throws InvalidInputException {
        if (value == null) {
            throw new InvalidInputException(name + " must not be null.");
        }
    }

    public static void assertStr(String name, String value) throws InvalidInputException {
        if (StringUtils.isEmpty(value)) {
            throw new InvalidInputException(name + " must not be null or empty.");
        }
    }

    public static void assertInt(String name, int value) throws InvalidInputException {
        if (value < 0) {
            throw new InvalidInputException(name + " must not be negative.");
        }
    }

    public static void assertMin(String name, int value, int min) throws InvalidInputException {
        if (value < min) {
            throw new InvalidInputException(name + " must be at least " + min + ".");
        }
    }
}
