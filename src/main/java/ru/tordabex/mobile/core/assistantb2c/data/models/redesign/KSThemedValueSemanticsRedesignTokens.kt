/*
 * Holds light and dark variants of one semantic token value, both required when decoding, exposed
 * as TokenStyles.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles

@Serializable
data class KSThemedValueSemanticsRedesignTokens<T>(
    val light: KSTypedValueSemanticsRedesignTokens<T>,
    val dark: KSTypedValueSemanticsRedesignTokens<T>
) : TokenStyles
