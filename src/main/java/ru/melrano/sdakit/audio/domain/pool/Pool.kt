/*
 * Keeps a thread-safe stack of reusable items. getItem pops the most recently returned item, or
 * builds a new one when the stack is empty. Each item's release pushes it back under the same
 * lock. Items released while the pool already holds maxSize are dropped.
 */
package ru.melrano.sdakit.audio.domain.pool

/**
 * Represents object pool.
 */
class Pool<T>(
    private val itemFactory: () -> T,
    initialSize: Int,
    private val maxSize: Int
) {

    init {
        // Zero is accepted and gives an empty pool that creates items on demand.
        require(initialSize >= 0) { "initialSize should be a positive number" }
        require(maxSize >= 1) { "maxSize should be greater or equal to 1" }
        require(maxSize >= initialSize) { "maxSize should be greater or equal to initialSize" }
    }

    private val items: MutableList<PoolItem<T>> = mutableListOf()
    private val lock = Object()

    init {
        repeat(initialSize) {
            items.add(createPoolItem())
        }
    }

    /**
     * Acquire an item from this pool.
     */
    fun getItem(): PoolItem<T> {
        return synchronized(lock) {
            if (items.isEmpty()) {
                createPoolItem()
            } else {
                items.removeAt(items.lastIndex)
            }
        }
    }

    private fun createPoolItem(): PoolItem<T> {
        return object : PoolItem<T> {
            override val item = itemFactory()
            override fun release() {
                synchronized(lock) {
                    if (items.size < maxSize) {
                        items.add(this)
                    }
                }
            }
        }
    }
}
