package ru.prirario.mobile.payment.sdk.threeds.impl.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StringUtils {

	private final static String DELIMITER = ",";

	public static boolean isEmpty(final String aStr) {
		return aStr == null || aStr.length() == 0;
	}

	public static boolean isNotEmpty(final String aStr) {
		return !isEmpty(aStr);
	}

	/**
	 * Converts string to list.
	 *
	 * @return list of the comma-separated parts, or an empty list if the string is null.
	 */
	public static List<String> makeList(String aListStr) {
		if (aListStr == null) {
			return new ArrayList<String>(0);
		}

		// Trailing empty parts are dropped: "a,b," gives [a, b], while ",a" keeps a leading "".
		// The copy makes the list resizable.
		String[] array = aListStr.split(DELIMITER);

		return new ArrayList<String>(Arrays.asList(array));
	}

	/**
	 * Converts list to string.
	 */
	public static String makeString(List<String> aStrList) {
		if (aStrList == null) {
			return "";
		}

		int listSize = aStrList.size();
		// Null and empty lists both give "". Items are not escaped, so items containing commas
		// split differently in makeList.
		if (listSize == 1) {
			return aStrList.get(0);
		} else if (listSize > 1) {
			StringBuilder builder = new StringBuilder();
			builder.append(aStrList.get(0));
			for (int i = 1; i < listSize; ++i) {
				builder.append(DELIMITER);
				builder.append(aStrList.get(i));
			}
			return builder.toString();
		}

		return "";
	}

	/**
	 * Checks string.
	 *
	 * @return "null" if null or empty, else returns an incoming string.
	 */
	public static String safeString(String aStr) {
		// Returns the literal text "null" for both null and "".
		return isEmpty(aStr) ? "null" : aStr;
	}

}
