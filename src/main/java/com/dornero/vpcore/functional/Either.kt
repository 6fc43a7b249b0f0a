package com.dornero.vpcore.functional

/**
 * The outcome of a call that either failed with a [Failure] value or succeeded with a [Success] value, never
 * both. The order pipe's and the promotions' repositories answer with it (their files import it from the
 * placeholder packages `functional.`, `either.`, `Wo.`).
 */
sealed class Either<out L, out R> {
    data class Failure<out L>(val value: L) : Either<L, Nothing>()

    data class Success<out R>(val value: R) : Either<Nothing, R>()
}
