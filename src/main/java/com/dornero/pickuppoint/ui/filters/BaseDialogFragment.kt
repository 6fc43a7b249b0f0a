/*
 * Shows a dialog through the parent on tablets and as a fully expanded bottom sheet elsewhere.
 * Theme and dialog are chosen by the same tablet check, so the bottom sheet theme is used only
 * with a bottom sheet.
 */
package com.dornero.pickuppoint.ui.filters

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.vpcore.fragment.CoreDialogFragment
import com.garrinia.R.style as Style
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet

abstract class BaseDialogFragment : CoreDialogFragment() {

    final override fun getTheme() = when {
        resources.isTablet -> super.getTheme()
        else -> Style.AppTheme_BottomSheetDialog
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = when {
        resources.isTablet -> super.onCreateDialog(savedInstanceState)
        else -> BottomSheetDialog(requireContext(), theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With collapsing skipped, dragging the expanded sheet down hides it instead of
            // stopping half open.
            behavior.skipCollapsed = true
            setCanceledOnTouchOutside(true)
        }
    }
}
