/*
 * Holds one value that is handed out at most once; publish replaces it, and consume clears it
 * before calling the consumer.
 */
package ru.melrano.sdakit.core.utils

public class Consumable<T> {

    private var currentValue: T? = null

    public constructor() {}

    public constructor(value: T) : this() {
        publish(value)
    }

    public fun consume(consumer: (T) -> Unit): T? {
        val temp = currentValue
        currentValue = null
        // Null means nothing is pending, so a published null is never passed to the consumer.
        if (temp != null) {
            consumer.invoke(temp)
        }
        return temp
    }

    public fun publish(value: T) {
        currentValue = value
    }
}
