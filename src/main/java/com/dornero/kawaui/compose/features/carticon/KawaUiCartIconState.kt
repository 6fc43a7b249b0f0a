/*
 * Sealed root type for cart icon states, so `when` branches over its subtypes can be exhaustive.
 */
package com.dornero.kawaui.compose.features.carticon

sealed interface KawaUiCartIconState
