package maps

/** Sizes a hash map for an expected number of entries, so it is not rehashed while they are put. */
object MapFactory {
    fun initialCapacity(expectedSize: Int): Int = if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f + 1).toInt()
}
