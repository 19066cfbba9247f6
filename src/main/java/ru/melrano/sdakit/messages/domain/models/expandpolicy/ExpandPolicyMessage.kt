/*
 * Declares a message contract exposing an ExpandPolicy; since the type is non-null, every
 * implementor must supply a policy.
 */
package ru.melrano.sdakit.messages.domain.models.expandpolicy

import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.text.ExpandPolicy

/**
 * Message that include current [ExpandPolicy].
 */
interface ExpandPolicyMessage : Message {

    val expandPolicy: ExpandPolicy
}
