package com.obmenix.catchapp.util

object MapUtils {
    /**
     * The map's values as a new list; a null map gives an empty list.
     */
    @JvmStatic
    fun <K, V> getValuesList(map: Map<K, V>?): List<V> = map?.values?.toList() ?: emptyList()
}
