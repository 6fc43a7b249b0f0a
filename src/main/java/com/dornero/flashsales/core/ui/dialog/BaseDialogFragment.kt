/*
 * Picks the dialog theme and dialog type by device: tablets keep the parent class's dialog and
 * theme, and phones get a fully expanded bottom sheet.
 */
package com.dornero.flashsales.core.ui.dialog

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.vpcore.fragment.CoreDialogFragment
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet
import com.garrinia.R

@Suppress("EmptyDefaultConstructor")
abstract class BaseDialogFragment : CoreDialogFragment() {

    /**
     * This is final so subclasses cannot swap the theme, and onCreateDialog passes this value to
     * BottomSheetDialog.
     */
    final override fun getTheme(): Int = if (resources.isTablet()) {
        super.getTheme()
    } else {
        R.style.AppTheme_BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = if (resources.isTablet()) {
        (super.onCreateDialog(savedInstanceState))!!
    } else {
        BottomSheetDialog(requireContext(), theme).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With the collapsed state skipped, dragging the sheet down hides it instead of
            // stopping at a half-height state.
            it.behavior.skipCollapsed = true
            it.setCanceledOnTouchOutside(true)
        }
    }
}
