package com.dornero.kawaui.atom.tooltip

/**
 * The side of the anchor on which a tooltip's arrow points.
 */
enum class TooltipDirection {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
