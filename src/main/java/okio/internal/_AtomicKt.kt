@file:JvmName("_AtomicKt")

package okio.internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Atomically sets the specified bits, returning the new value, or 0 if any of the bits were already set.
 */
internal fun AtomicInteger.setBitsOrZero(bits: Int): Int {
  while (true) {
    val oldValue = this.get()
    if (oldValue and bits != 0) return 0 // already has bits
    val newValue = oldValue or bits
    // A failed compareAndSet means another thread changed the value; loop and reread.
    if (this.compareAndSet(oldValue, newValue)) return newValue
  }
}
