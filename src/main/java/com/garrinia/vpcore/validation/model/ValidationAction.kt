package com.garrinia.vpcore.validation.model

/**
 * What the screen does after a successful validation: go on, or first propose an app update.
 */
enum class ValidationAction {
    SUCCESS,
    PROPOSE_UPDATE
}
