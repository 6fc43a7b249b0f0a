package com.garrinia.logger

/** [ErrorLogger] reached as an instance, or through its companion's [logError]. */
class Logger private constructor() {

    fun d(throwable: Throwable, message: String, vararg args: Any?) = ErrorLogger.d(throwable, message, *args)

    fun log(throwable: Throwable) = ErrorLogger.log(throwable)

    companion object {
        @JvmStatic
        val instance: Logger = Logger()

        @JvmStatic
        fun logError(throwable: Throwable) = ErrorLogger.logError(throwable)
    }
}
