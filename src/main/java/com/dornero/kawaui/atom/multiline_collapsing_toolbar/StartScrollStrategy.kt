package com.dornero.kawaui.atom.multiline_collapsing_toolbar

/**
 * How far the multiline collapsing toolbar folds while its list scrolls: [PARTIAL] keeps the
 * one-line title bar, [COMPLETE] scrolls the whole toolbar away.
 */
enum class StartScrollStrategy {
    PARTIAL,
    COMPLETE
}

typealias CollapseMode = StartScrollStrategy

typealias ToolbarCollapseMode = StartScrollStrategy
