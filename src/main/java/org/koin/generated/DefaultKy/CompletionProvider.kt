/*
 * Exposes a no-argument callback, onComplete, that implementations supply for callers to invoke.
 */
package org.koin.generated.DefaultKy

interface CompletionProvider {
    val onComplete: () -> Unit
}
