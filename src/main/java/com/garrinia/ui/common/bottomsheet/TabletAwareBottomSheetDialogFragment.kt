/*
 * Picks the dialog type for a bottom-sheet fragment by device: tablets get a plain AppCompatDialog
 * with the DialogFragment style, other devices a BottomSheetDialog with the BottomSheet style.
 * Both are made non-cancelable, so back presses and outside touches never dismiss them and
 * subclasses of this abstract fragment must close them themselves.
 */
package com.garrinia.ui.common.bottomsheet

import com.garrinia.R
import com.garrinia.core.utils.DeviceUtils
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.vpcore.fragment.CoreBottomSheetDialogFragment

/**
 * [CoreBottomSheetDialogFragment] override to support Tablet responsive.
 */
abstract class TabletAwareBottomSheetDialogFragment : CoreBottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // DeviceUtils.isTablet decides the branch from the fragment's context; requireContext
        // throws if the fragment is not attached.
        return if (DeviceUtils.isTablet(requireContext())) {
            AppCompatDialog(requireContext(), R.style.DialogFragment)
                .also {
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                }
        } else {
            BottomSheetDialog(requireContext(), R.style.BottomSheet)
                .also {
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                }
        }
    }
}
