package com.dornero.kawaui.atom.button

import androidx.annotation.ColorRes

/**
 * The three colour resources of one part of a button (text or background): [overlayRes] while it
 * is pressed, [defaultRes] at rest and [disabledRes] when it is disabled.
 */
data class ButtonColors(
    @ColorRes val overlayRes: Int,
    @ColorRes val defaultRes: Int,
    @ColorRes val disabledRes: Int
)
