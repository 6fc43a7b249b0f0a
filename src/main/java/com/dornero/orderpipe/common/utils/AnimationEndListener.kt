package com.dornero.orderpipe.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [onEnd] when the animation ends (AnimationHelper's collapse). */
class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = onEnd()
}
