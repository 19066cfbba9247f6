/*
 * Default dot color, used when the baseDotColor attribute is absent.
 */
@file:JvmName("FloatingDotsMaskViewKt")

package modern.payments.clientBle.presentation.view

internal const val BASE_COLOR = 0x8b8c8b
