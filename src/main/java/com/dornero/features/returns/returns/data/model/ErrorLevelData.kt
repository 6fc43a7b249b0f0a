package com.dornero.features.returns.returns.data.model

/**
 * What the label attribution fell back to, as the web service names it.
 */
enum class ErrorLevelData {
    NONE,
    VP_AUTO,
}
