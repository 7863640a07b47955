package com.obmenix.catchapp.network.model

/**
 * An in-memory cache holding at most maxSize entries; adding beyond that drops the oldest.
 */
class MemoryCash<K, V>(private val maxSize: Int) {
    private val map = LinkedHashMap<K, V>()

    @Synchronized
    fun get(key: K): V? = map[key]

    @Synchronized
    fun add(key: K, value: V) {
        map.remove(key)
        map[key] = value
        while (map.size > maxSize) map.remove(map.keys.first())
    }

    @Synchronized
    fun clear() = map.clear()
}
