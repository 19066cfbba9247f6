package ru.melrano.sdakit.messages.domain

import android.content.Context
import android.graphics.Typeface

/**
 * An ability to define a custom font type.
 *
 * Can be provided to [MessagesDependencies].
 */
public interface HostFontProvider {

    /**
     * Regular font.
     */
    public fun regular(context: Context): Typeface?

    /**
     * Medium font.
     */
    public fun medium(context: Context): Typeface?

    /**
     * Bold font.
     */
    public fun bold(context: Context): Typeface?

    /**
     * SemiBold font.
     */
    public fun semibold(context: Context): Typeface?

    public companion object {

        // Returns a new provider on each call. Every style method on it returns null, so it
        // defines no custom typeface for any weight.
        public fun empty(): HostFontProvider = EmptyHostFontProvider()

        private class EmptyHostFontProvider : HostFontProvider {
            override fun regular(context: Context): Typeface? = null

            override fun medium(context: Context): Typeface? = null

            override fun bold(context: Context): Typeface? = null

            override fun semibold(context: Context): Typeface? = null
        }
    }
}
