/*
 * Clamps numbers into bounds and builds or samples integer ranges through library calls.
 */
package kotlin.ranges

public fun coerceAtLeastEpsilon(value: kotlin.Double): kotlin.Double {
    // Values below 0.0001, including negatives, become 0.0001.
    return value.coerceAtLeast(0.0001)
}

public fun coerceAtMostOne(value: kotlin.Double): kotlin.Double {
    return value.coerceAtMost(1.0)
}

public fun coerceInLongRange(value: kotlin.Long, range: kotlin.ranges.LongRange): kotlin.Long {
    return value.coerceIn(range)
}

@kotlin.SinceKotlin(version = "1.1")
public fun coerceInFloatRange(value: kotlin.Float, range: kotlin.ranges.ClosedFloatingPointRange<kotlin.Float>): kotlin.Float {
    return value.coerceIn(range)
}

public fun coerceInIntegerBounds(value: kotlin.Int, min: kotlin.Int?, max: kotlin.Int?): kotlin.Int {
    // A null bound leaves that side open; a min above max throws IllegalArgumentException.
    return value.coerceIn(min, max)
}

@kotlin.jvm.JvmName(name = "intRangeContains")
public fun kotlin.ranges.IntRange.containsLong(value: kotlin.Long): kotlin.Boolean {
    // The JVM name is intRangeContains; a Long outside the Int range gives false.
    return (this as kotlin.ranges.ClosedRange<kotlin.Int>).contains(value)
}

@kotlin.SinceKotlin(version = "1.3")
public fun randomInRange(range: kotlin.ranges.IntRange, random: kotlin.random.Random.Default): kotlin.Int {
    return range.random(random)
}

public fun reversedRange(range: kotlin.ranges.IntRange): kotlin.ranges.IntProgression {
    // 1..5 reversed yields 5, 4, 3, 2, 1.
    return range.reversed()
}

public fun stepRange(range: kotlin.ranges.IntRange, stepSize: kotlin.Int): kotlin.ranges.IntProgression {
    // stepSize must be positive; 1..10 step 4 yields 1, 5, 9.
    return range.step(stepSize)
}
