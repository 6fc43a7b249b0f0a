package com.dornero.recovery.cart.ui

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps the loaded recovery sheet expanded over [activity]: the member answers it with its buttons,
 * not by dragging it away.
 */
class ExpandedBottomSheetCallback(private val activity: Activity) {

    val callback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (activity.isFinishing) {
                return
            }
            if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_HIDDEN) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
