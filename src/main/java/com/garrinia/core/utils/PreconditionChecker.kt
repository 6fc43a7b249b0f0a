package com.garrinia.core.utils

/**
 * Argument checks that fail with the given message.
 */
object PreconditionChecker {

    fun check(condition: Boolean, message: String) {
        require(condition) { message }
    }
}
