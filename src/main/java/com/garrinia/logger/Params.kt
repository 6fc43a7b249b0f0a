package com.garrinia.logger

/** A log payload that says whether it holds what the log service needs. */
interface Params {
    fun isValid(): Boolean
}
