package com.garrinia.logger

import androidx.annotation.Keep

/** Severity of a front-end log line. */
@Keep
enum class LogLevel {
    Debug,
    Information,
    Warning,
    Error
}
