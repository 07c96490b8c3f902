/*
 * Adds extensions that stream an array or index its elements into maps by a caller's key function;
 * each builder writes in array order, so when two elements share a key the later one wins.
 */
package name.selvaza

import java.util.Arrays
import java.util.HashMap
import java.util.SortedMap
import java.util.stream.Stream

fun <T> Array<T>.stream(): Stream<T> = Arrays.stream(this)

fun <V, K> Array<V>.toMutableMap(keyExtractor: (V) -> K): MutableMap<K, V> {
    val result = mutableMapOf<K, V>()
    forEach { result[keyExtractor(it)] = it }
    return result
}

/**
 * The copy keeps the order in which each key first appeared.
 */
fun <V, K> Array<V>.toMap(keyExtractor: (V) -> K): Map<K, V> = toMutableMap(keyExtractor).toMap()

/**
 * Unlike toMap, the HashMap keeps no key order.
 */
fun <V, K> Array<V>.toHashMap(keyExtractor: (V) -> K): Map<K, V> {
    val result = HashMap<K, V>()
    forEach { result[keyExtractor(it)] = it }
    return result
}


/**
 * Keys come out in their natural ascending order.
 */
fun <V, K : Comparable<K>> Array<V>.toSortedMap(keyExtractor: (V) -> K): SortedMap<K, V> {
    val result = sortedMapOf<K, V>()
    forEach { result[keyExtractor(it)] = it }
    return result
}
