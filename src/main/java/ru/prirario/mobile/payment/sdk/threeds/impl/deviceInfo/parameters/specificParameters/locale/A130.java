package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.locale;

import android.content.Context;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Locale.getAvailableLocales, as language tags.
 */
final class A130 extends LocaleParameter {

    A130(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A130";
    }

    @Override
    protected String getValue(final Context context) {
        List<String> tags = new ArrayList<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            tags.add(locale.toLanguageTag());
        }
        return TextUtils.join(",", tags);
    }
}
