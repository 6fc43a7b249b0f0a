package com.dornero.orderpipe.abstraction.v3

/** The cart's opt-ins could not be read (OptInRepository). */
class OptInException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
