package operationscache

/** The sales opened from the order pipe, kept while the app runs. */
class OperationsCache {
    val openedOperations = mutableSetOf<String>()
}
