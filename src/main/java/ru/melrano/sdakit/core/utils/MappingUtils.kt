package ru.melrano.sdakit.core.utils

/**
 * Filters out entries with null values and maps non-null values to their keys.
 *
 * @return A map of non-null values that are mapped to their keys.
 * @param K The type of the keys.
 * @param V The type of the values.
 */
fun <K, V: Any> Map<K, Option<V>>.filterNonNullValues(): Map<K, V> {
    // Entries whose Option holds null are dropped; for example, {a: Option(1), b: Option(null)}
    // becomes {a: 1}.
    return this.asSequence().mapNotNull { entry ->
        val value = entry.value.value ?: return@mapNotNull null
        entry.key to value
    }.toMap()
}

/**
 * Finds the value associated with the given key in the hierarchy of the specified class.
 * @param cls The class to search for in the hierarchy.
 * @return The value associated with the key or null if not found.
 * @param T The type of the keys.
 * @param R The type of the value.
 */
fun <T : Any, R> Map<Class<out T>, R>.findHierarchically(cls: Class<*>): R? {
    return findEntryHierarchically(cls)?.second
}

/**
 * Finds the key and its associated value in the hierarchy of the specified class.
 *
 * @param cls The class to search for in the hierarchy.
 * @return The entry (key and associated value) or null if not found.
 * @param T The type of the keys.
 * @param R The type of the value.
 */
private fun <T: Any, R> Map<Class<out T>, R>.findEntryHierarchically(cls: Class<*>): Pair<Class<*>, R>? {
    // An exact key always wins over any supertype key.
    return this[cls]?.let { cls to it } ?: findBySuper(cls)
}

/**
 * Searches the superclass of [cls] first, then its directly implemented interfaces.
 */
private fun <T: Any, R> Map<Class<out T>, R>.findBySuper(cls: Class<*>): Pair<Class<*>, R>? {
    cls.superclass?.let { superclass ->
        findEntryHierarchically(superclass)?.let { return it }
    }
    for (classInterface in cls.interfaces) {
        findEntryHierarchically(classInterface)?.let { return it }
    }
    return null
}

/**
 * Finds the key associated with the given class in the hierarchy.
 * @param cls The class to search for in the hierarchy.
 * @return The key associated with the class in the hierarchy, or null if not found.
 * @param T The type of the keys.
 */
fun <T : Any> Map<Class<out T>, *>.findKeyHierarchically(cls: Class<*>): Class<*>? {
    // The key found may be a supertype of cls rather than cls itself.
    return findEntryHierarchically(cls)?.first
}
