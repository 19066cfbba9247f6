package ru.prirario.mobile.payment.sdk.threeds.impl.utils;

import java.util.Locale;

import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;

public final class LocaleUtils {

	/**
	 * Checks locale format.
	 * @throws InvalidInputException if locale format is incorrect.
	 */
	public static void assertLocale(String locale) throws InvalidInputException {
		// A null locale means not given and is accepted. Only non-null strings are checked.
		if (locale != null) {
			AssertUtils.assertObj("locale", locale);
			Locale preferredLocale = findLocale(locale);
			if (!isValidLocale(preferredLocale))
				throw new InvalidInputException(locale + " is not a valid locale.");
		}
	}

	/**
	 * Converts string into locale.
	 * @param locale locale string representation.
	 * @return {@link Locale} if the string has one to three "_"-separated parts, or <code>null</code> otherwise.
	 */
	private static Locale findLocale(String locale) {
		if (locale == null) {
			return null;
		}

		// split drops trailing empty parts, so "en_" yields one part. More than three parts, as in
		// "a_b_c_d", gives null.
		String[] localeParts = locale.split("_");

		switch (localeParts.length) {
		case 1:
			return new Locale(localeParts[0]);
		case 2:
			return new Locale(localeParts[0], localeParts[1]);
		case 3:
			return new Locale(localeParts[0], localeParts[1], localeParts[2]);
		}

		return null;
	}

	/**
	 * Checks parsed locale.
	 * @return <code>true</code> if locale not null, locale language not null, locale country not null.
	 */
	private static boolean isValidLocale(Locale aLocale) {
		// Locale getters return empty strings, not null, so the result depends only on aLocale
		// being non-null.
		return (aLocale != null) && (aLocale.getLanguage() != null) && (aLocale.getCountry() != null);
	}
}
