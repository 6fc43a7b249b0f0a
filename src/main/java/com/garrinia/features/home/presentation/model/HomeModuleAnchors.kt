package com.garrinia.features.home.presentation.model

/**
 * The anchors of a home's module list: the modules a user can jump to, by their place in the
 * list. A disabled anchor is shown but cannot be picked.
 */
data class HomeModuleAnchors(val homeName: String, val anchors: List<HomeModuleAnchor>)

data class HomeModuleAnchor(val id: Long, val displayName: String, val enabled: Boolean)
