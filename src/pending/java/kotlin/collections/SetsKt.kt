package kotlin.collections

import kotlin.PublishedApi
import kotlin.SinceKotlin

/**
 * Published for inline callers, so this internal signature cannot change without breaking code
 * compiled against it.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun <T> createSetBuilder(capacity: Int): MutableSet<T> = x.createSetBuilder(capacity)

/**
 * Returns an empty read-only set.
 */
public fun <T> emptySet() : Set<T> = y.emptySet()

/** Returns a set containing the elements of this set and of the [elements] collection.
 */
public infix fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> = z.plus(this, elements)

/**
 * Returns a read-only set with the given elements.
 */
public fun <T: Any> setOf(vararg elements: T): Set<T> = y.setOf(*elements)

/**
 * Returns a [HashSet] with the specified elements.
 */
public fun <T: Any> hashSetOf(vararg elements: T): HashSet<T> = y.hashSetOf(*elements)

/**
 * Returns a read-only set with only the given element.
 */
public fun <T: Any> setOf(element: T): Set<T> = x.setOf(element)

/**
 * The same rule as createSetBuilder applies, since it is also published for inline callers.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun <T> build(builder: MutableSet<T>): Set<T> = x.build(builder)

/**
 * Returns a [MutableSet] with the given elements.
 */
public fun <T> mutableSetOf(vararg elements: T): MutableSet<T> = y.mutableSetOf(*elements)

/** Returns a set containing the elements of this set and the given [element].
 */
public fun <T> Set<T>.plus(element: T): Set<T> = z.plus(this, element)
