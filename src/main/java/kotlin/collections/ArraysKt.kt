/*
 * Forwards array copying, dropping, filling, joining and sorting to single standard-library calls.
 * Some arguments are fixed: a copy end of 6, a drop of 28 and angle-bracket joins. In the
 * functions that take a mask, set bits replace the caller's values with library defaults. The
 * functions share no state.
 */
package kotlin.collections

private typealias ByteToStringTransform = (kotlin.Byte) -> kotlin.CharSequence
private typealias ElementInitializer = kotlin.Any?
private typealias ElementTransform = (kotlin.Any?) -> kotlin.CharSequence

@kotlin.SinceKotlin(version = "1.3")
public fun copyCharsInto(source: kotlin.CharArray, destination: kotlin.CharArray, destinationOffset: kotlin.Int, startIndex: kotlin.Int, endIndex: kotlin.Int): kotlin.Unit {
    // copyInto copies source[startIndex, endIndex) into destination, starting at
    // destinationOffset, and throws IndexOutOfBoundsException when a range leaves its array.
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@kotlin.SinceKotlin(version = "1.3")
public fun copyFloatsInto(source: kotlin.FloatArray, destination: kotlin.FloatArray, endIndex: kotlin.Int): kotlin.Unit {
    // Both offsets are 0, so endIndex 3 overwrites destination[0..2] with source[0..2].
    source.copyInto(destination, 0, 0, endIndex)
}

@kotlin.SinceKotlin(version = "1.3")
public fun copyIntsInto(source: kotlin.IntArray, destination: kotlin.IntArray, destinationOffset: kotlin.Int, startIndex: kotlin.Int, endIndex: kotlin.Int): kotlin.Unit {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@kotlin.SinceKotlin(version = "1.3")
public fun copyLongsInto(source: kotlin.LongArray, destination: kotlin.LongArray, destinationOffset: kotlin.Int, startIndex: kotlin.Int, endIndex: kotlin.Int): kotlin.Unit {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@kotlin.SinceKotlin(version = "1.3")
public fun copyShortsInto(source: kotlin.ShortArray, destination: kotlin.ShortArray, destinationOffset: kotlin.Int, startIndex: kotlin.Int, endIndex: kotlin.Int): kotlin.Unit {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun copyBytesInto(source: kotlin.ByteArray, destination: kotlin.ByteArray, startIndex: kotlin.Int, endIndex: kotlin.Int): kotlin.Unit {
    // destinationOffset defaults to 0, so source[startIndex, endIndex) lands at destination[0].
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

public fun copyAllFloats(source: kotlin.FloatArray, destination: kotlin.FloatArray): kotlin.Unit {
    // Always copies six elements, so both arrays need at least six.
    source.copyInto(destination, endIndex = 6)
}

// A set bit 3 in defaultMask selects source.size as the end index.
public fun copyIntsRange(source: kotlin.IntArray, destination: kotlin.IntArray, endIndex: kotlin.Int, defaultMask: kotlin.Int): kotlin.Unit {
    // Mask 8 with a 10-element source copies all ten elements, whatever endIndex is; mask 0 with
    // endIndex 4 copies source[0..3].
    source.copyInto(destination, 0, 0, if (defaultMask and 8 != 0) source.size else endIndex)
}

// A set bit 3 in defaultMask selects source.size as the end index.
public fun copyObjectsInto(source: kotlin.Array<kotlin.Any?>, destination: kotlin.Array<kotlin.Any?>, endIndex: kotlin.Int, defaultMask: kotlin.Int): kotlin.Array<out kotlin.Any?> {
    return source.copyInto(destination, 0, 0, if (defaultMask and 8 != 0) source.size else endIndex)
}

public fun dropFirstTwo(array: kotlin.Array<kotlin.Any?>): kotlin.collections.List<kotlin.Any?> {
    // An array of two or fewer elements gives an empty list.
    return array.drop(2)
}

public fun dropLastBytes(source: kotlin.ByteArray): kotlin.collections.List<kotlin.Byte> {
    // A source of 28 or fewer bytes gives an empty list.
    return source.dropLast(28)
}

public fun fillInts(array: kotlin.IntArray, element: kotlin.Int): kotlin.Unit {
    array.fill(element)
}

// Sets every element to 0x8080808080808080.
public fun fillLongsWithDefault(array: kotlin.LongArray): kotlin.Unit {
    array.fill(-9187201950435737472L)
}

public fun fillObjects(array: kotlin.Array<kotlin.Any?>, element: ElementInitializer): kotlin.Unit {
    array.fill(element)
}

public fun <T> joinObjectsTo(array: kotlin.Array<out T>, buffer: kotlin.text.StringBuilder, transform: ((T) -> kotlin.CharSequence)?): kotlin.Unit {
    // Appends after whatever the buffer already holds; with a null transform, [1, 2] adds "<1,
    // 2>".
    array.joinTo(buffer, prefix = "<", postfix = ">", transform = transform)
}

@Throws(java.io.IOException::class)
public fun joinBytesToString(bytes: kotlin.ByteArray, transform: ByteToStringTransform): kotlin.String {
    // There is no separator, so a transform of it.toString() turns [1, 2] into "12".
    return bytes.joinToString("", transform = transform)
}

// Each set bit in defaultMask selects the library default for the matching joinToString argument.
public fun joinObjectsToString(array: kotlin.Array<out kotlin.Any?>, separator: kotlin.CharSequence?, transform: ElementTransform?, defaultMask: kotlin.Int): kotlin.String {
    // With bit 0 clear, a null separator becomes the text "null"; with bit 5 set, each element is
    // joined as its own text.
    return array.joinToString(
        separator = if (defaultMask and 1 != 0) ", " else separator.toString(),
        limit = if (defaultMask and 8 != 0) -1 else 0,
        transform = if (defaultMask and 32 != 0) null else transform,
    )
}

public fun <T> sortObjectsWith(array: kotlin.Array<out T>, comparator: java.util.Comparator<in T>, endIndex: kotlin.Int): kotlin.Unit {
    // Only indices [0, endIndex) are sorted; the elements after them keep their places.
    array.sortWith(comparator, 0, endIndex)
}
