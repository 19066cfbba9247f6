package ru.melrano.sdakit.audio.domain.pool

/**
 * Represents pooled object.
 */
interface PoolItem<T> {
    val item: T
    fun release()

    companion object {
        /**
         * Wraps any object into [PoolItem] and makes [release] method empty.
         */
         fun <T> wrap(item: T): PoolItem<T> {
            return object : PoolItem<T> {
                override val item = item
                override fun release() {
                }
            }
        }
    }
}
