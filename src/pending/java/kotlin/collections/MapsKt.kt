package kotlin.collections

import kotlin.Pair
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.sequences.Sequence

/**
 * Published for use inside public inline functions, so this internal name and signature are part
 * of the binary interface.
 */
@PublishedApi
internal fun mapCapacity(expectedSize: Int): Int = r.mapCapacity(expectedSize)

/**
 * Returns an empty read-only map.
 */
public fun <K, V> emptyMap(): Map<K, V> = s.emptyMap()

/**
 * Returns a [HashMap] with the specified contents, given as a list of pairs
 * where the first component is the key and the second is the value.
 */
public fun <K: Any, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = s.hashMapOf(*pairs)

/**
 * Returns a [MutableMap] with the specified contents, given as a list of pairs
 * where the first value is the key and the second is the value.
 */
public fun <K: Any, V> mutableMapOf(vararg pairs: Pair<K, V>): MutableMap<K, V> = s.mutableMapOf(*pairs)

/**
 * Returns a read-only map with the specified contents, given as a list of pairs
 * where the first value is the key and the second is the value.
 */
public fun <K: Any, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = s.mapOf(*pairs)

/**
 * Returns a read-only [Map] containing an entry with the specified key and value.
 */
public fun <K: Any, V> mapOf(pair: Pair<K, V>): Map<K, V> = r.mapOf(pair)

/**
 * Returns a [Sequence] of all key/value pairs in this map.
 */
public fun <K, V> Map<out K, V>.asSequence(): Sequence<Map.Entry<K, V>> = u.asSequence(this)

/**
 * Also published for inline callers; renaming it or changing its parameters breaks code already
 * compiled against it.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun <K, V> build(builder: MutableMap<K, V>): Map<K, V> = r.build(builder)

/**
 * Same binary-interface rule applies to this builder factory.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun <K, V> createMapBuilder(capacity: Int): MutableMap<K, V> = r.createMapBuilder(capacity)

public fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> = s.toMap(this)

@SinceKotlin("1.1")
public fun <K, V> Map<out K, V>.toMap(): Map<K, V> = s.toMap(this)

@SinceKotlin("1.1")
public fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> = s.toMutableMap(this)
