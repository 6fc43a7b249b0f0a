/*
 * Forwards collection work to single standard-library calls: array conversion, union, zipping,
 * bulk adds and removes, binary search, joins, element picks and trimming. Guava and Gson
 * collections are used here as plain iterables. In the join functions, set mask bits swap the
 * caller's arguments for library defaults.
 */
package kotlin.collections


import com.google.common.collect.ImmutableList
import com.google.gson.JsonArray
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation

private typealias ElementAppender = (kotlin.Any?) -> kotlin.CharSequence
private typealias ElementComparator = (kotlin.Any?) -> kotlin.Int

public fun collectionToLongArray(list: kotlin.collections.ArrayList<kotlin.Long>): kotlin.LongArray {
    return list.toLongArray()
}

public fun <T> unionOf(list: kotlin.collections.List<T>, elements: kotlin.collections.Collection<T>): kotlin.collections.Set<T> {
    // Keeps the list's order, then adds unseen elements, so [1, 2] with [2, 3] gives {1, 2, 3}.
    return list.union(elements)
}

public fun <T, R> kotlin.collections.Iterable<T>.zipWith(other: kotlin.collections.ArrayList<R>): kotlin.collections.List<kotlin.Pair<T, R>> {
    // Stops at the shorter input, so [a, b, c] with [1, 2] gives [(a, 1), (b, 2)].
    return zip(other)
}

public fun <T> addAllIterable(collection: kotlin.collections.MutableCollection<in T>, elements: kotlin.collections.Iterable<T>): kotlin.Unit {
    collection.addAll(elements)
}

public fun <T> addAllSequence(collection: kotlin.collections.MutableCollection<in T>, sequence: kotlin.sequences.Sequence<T>): kotlin.Unit {
    collection.addAll(sequence)
}

public fun <T> addAllArray(collection: kotlin.collections.MutableCollection<in T>, array: kotlin.Array<out T>): kotlin.Unit {
    collection.addAll(array)
}

public fun binarySearchBy(list: kotlin.collections.ArrayList<kotlin.Any?>, comparator: ElementComparator): kotlin.Int {
    // The list must be sorted to match comparator, which returns 0 at the target. A miss returns
    // -(insertion point) - 1, for example -3 between indices 1 and 2.
    return list.binarySearch(comparison = comparator)
}

public fun <T : kotlin.Comparable<T>> binarySearchValue(list: kotlin.collections.List<T?>, element: T?): kotlin.Int {
    // Nulls compare as smaller than any value, so they must lead a sorted list.
    return list.binarySearch(element)
}

// Size of a collection, 10 for any other iterable.
@kotlin.PublishedApi
internal fun sizeOrDefault(iterable: kotlin.collections.Iterable<*>): kotlin.Int {
    return if (iterable is kotlin.collections.Collection<*>) iterable.size else 10
}

public fun countInRange(range: kotlin.ranges.IntRange): kotlin.Int {
    // IntRange is not a Collection, so count() walks every value; 1..5 gives 5 and 5..1 gives 0.
    return range.count()
}

public fun distinctList(list: kotlin.collections.ArrayList<kotlin.Any?>): kotlin.collections.List<kotlin.Any?> {
    return list.distinct()
}

public fun dropLastOne(list: kotlin.collections.List<kotlin.String>): kotlin.collections.List<kotlin.String> {
    return list.dropLast(1)
}

public fun filterDropPointLists(iterable: kotlin.collections.Iterable<*>): kotlin.collections.List<ReturnMethodPresentation.DropPointList> {
    // Keeps only DropPointList instances, in order; nulls and other types are skipped.
    return iterable.filterIsInstance(ReturnMethodPresentation.DropPointList::class.java)
}

// Each set bit in defaultMask selects the library default for the matching joinTo argument.
public fun joinToAppendable(iterable: kotlin.collections.Iterable<kotlin.Any?>, buffer: kotlin.text.StringBuilder, separator: kotlin.CharSequence?, transform: ElementAppender?, defaultMask: kotlin.Int): java.lang.Appendable {
    // Returns the buffer it appended to; bits 1 and 6 select the default separator and plain
    // element text.
    return iterable.joinTo(
        buffer,
        separator = if (defaultMask and 2 != 0) ", " else separator.toString(),
        limit = if (defaultMask and 16 != 0) -1 else 0,
        transform = if (defaultMask and 64 != 0) null else transform,
    )
}

// Each set bit in defaultMask selects the library default for the matching joinToString argument.
public fun <T> joinToStringWith(iterable: kotlin.collections.Iterable<T>, separator: kotlin.CharSequence?, prefix: kotlin.CharSequence?, postfix: kotlin.CharSequence?, transform: ((T) -> kotlin.CharSequence)?, defaultMask: kotlin.Int): kotlin.String {
    // Bits 1, 2 and 4 choose the default separator, an empty prefix and an empty postfix. A clear
    // bit with a null argument inserts the text "null".
    return iterable.joinToString(
        separator = if (defaultMask and 1 != 0) ", " else separator.toString(),
        prefix = if (defaultMask and 2 != 0) "" else prefix.toString(),
        postfix = if (defaultMask and 4 != 0) "" else postfix.toString(),
        limit = if (defaultMask and 8 != 0) -1 else 0,
        transform = if (defaultMask and 32 != 0) null else transform,
    )
}

public fun lastElement(source: ImmutableList<*>): kotlin.Any? {
    return source.last()
}

@kotlin.SinceKotlin(version = "1.4")
public fun <T : kotlin.Comparable<T>> minimumOrNull(list: kotlin.collections.ArrayList<T>): T? {
    return list.minOrNull()
}

public fun minusElements(iterable: kotlin.collections.Iterable<kotlin.Any?>, function: kotlin.Function<*>): kotlin.collections.List<kotlin.Any?> {
    // Returns a new list without the first element equal to function; later equal elements remain.
    return iterable.minus(function)
}

public fun plusRanges(first: kotlin.ranges.CharRange, second: kotlin.ranges.CharRange): kotlin.collections.List<kotlin.Char> {
    // Gives the characters of first, then second, so 'a'..'b' plus 'x'..'y' gives [a, b, x, y].
    return first.plus(second)
}

@kotlin.SinceKotlin(version = "1.3")
public fun <T> randomElement(collection: kotlin.collections.Collection<T>, random: kotlin.random.Random.Default): T {
    return collection.random(random)
}

public fun <T> removeAllMatching(iterable: kotlin.collections.MutableIterable<T>, function: (T) -> kotlin.Boolean): kotlin.Unit {
    // Removes every element the predicate accepts; the Boolean result is dropped.
    iterable.removeAll(function)
}

public fun <T> removeAllFromList(list: kotlin.collections.MutableList<T>, function: (T) -> kotlin.Boolean): kotlin.Unit {
    list.removeAll(function)
}

@kotlin.SinceKotlin(version = "1.4")
@kotlin.WasExperimental(markerClass = [kotlin.ExperimentalStdlibApi::class])
public fun <T> removeFirstElementOrNull(list: kotlin.collections.ArrayList<T>): T? {
    // Removes and returns index 0, or returns null with no change on an empty list.
    return list.removeFirstOrNull()
}

@kotlin.SinceKotlin(version = "1.4")
@kotlin.WasExperimental(markerClass = [kotlin.ExperimentalStdlibApi::class])
public fun <T> removeLastElementOrNull(list: kotlin.collections.ArrayList<T>): kotlin.Unit {
    // The removed element is discarded; an empty list is left as it is.
    list.removeLastOrNull()
}

public fun <T> retainAllMatching(set: java.util.AbstractSet<T>, function: (T) -> kotlin.Boolean): kotlin.Unit {
    // Removes every element the predicate rejects.
    set.retainAll(function)
}

@kotlin.SinceKotlin(version = "1.2")
public fun <T> shuffledCopy(list: kotlin.collections.ArrayList<T>): kotlin.collections.List<T> {
    // Returns a shuffled new list; the argument keeps its order.
    return list.shuffled()
}

public fun singleElementOrNull(array: JsonArray): kotlin.Any? {
    // Returns null for zero or several elements, and the element itself for exactly one.
    return array.singleOrNull()
}

public fun takeLastTwo(list: kotlin.collections.ArrayList<kotlin.Any?>): kotlin.collections.List<kotlin.Any?> {
    return list.takeLast(2)
}

public fun toByteArrayCopy(list: kotlin.collections.List<kotlin.Byte>): kotlin.ByteArray {
    return list.toByteArray()
}
