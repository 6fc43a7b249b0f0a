package com.dornero.features.returns.returns.domain.model

/**
 * What the label attribution fell back to when it could not be done as asked.
 */
enum class ErrorLevel {
    NONE,
    VP_AUTO,
}
