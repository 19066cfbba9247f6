/*
 * Raises an Int by repeated squaring, e.g. 3.power(5) = 3·81 = 243. Exponents ≤ 0 give 1, and
 * overflow wraps.
 */
package ru.melrano.sdakit.core.utils.math

public fun Int.power(p: Int): Int {
    var a = this
    var n = p
    var res = 1
    while (n > 0) {
        if (n % 2 == 1) {
            res *= a
        }
        a *= a
        n /= 2
    }
    return res
}
