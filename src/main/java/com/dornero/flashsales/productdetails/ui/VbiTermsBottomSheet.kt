/*
 * Shows a terms page inside a dialog, with a title, a web view, a checkbox and a confirm button.
 * The VbiTermsParameter is read from the fragment arguments on its first use in onViewCreated, so
 * it must be stored under AddressResultHelper.PARAMETER_KEY before the view is created. Ticking
 * the checkbox enables confirm, and confirm closes the dialog.
 */
package com.dornero.flashsales.productdetails.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.features.flashsales.sales.product.R
import com.dornero.features.flashsales.sales.product.databinding.BottomSheetVbiTermsBinding
import com.dornero.flashsales.core.model.VbiTermsParameter
import com.dornero.flashsales.productdetails.di.vbi.VbiTermsDependencies
import com.garrinia.core.base.viewbinding.ViewBindingDialogFragment
import com.dornero.flashsales.core.di.DependencyLookup as EntryPoints
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet

class VbiTermsBottomSheet : ViewBindingDialogFragment<BottomSheetVbiTermsBinding>() {

    /**
     * Resolved once, on first access; the !! throws if the arguments are null or hold no
     * VbiTermsParameter under that key.
     */
    private val parameterLazy: Lazy<VbiTermsParameter> = lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, VbiTermsParameter::class.java)
        }!!
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetVbiTermsBinding =
        BottomSheetVbiTermsBinding::inflate

    override fun inject() {
        // Copies translationTool from the VbiTermsDependencies found through EntryPoints for this
        // fragment.
        val dependencies = EntryPoints.from(this).get(VbiTermsDependencies::class.java) as VbiTermsDependencies
        translationTool = dependencies.translationTool
    }

    // Shown as a fully expanded bottom sheet when the screen check passes, as a plain dialog otherwise
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = if (!resources.isTablet()) {
        BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialog)
            .apply {
                behavior.apply {
                    // Opens at full height instead of the collapsed peek height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
    } else {
        super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbarVbiTerms.title = parameterLazy.value.title

            toolbarVbiTerms.setNavigationOnClickListener {
                dismiss()
            }

            val termsUrl = parameterLazy.value.termsUrl
            vbiTermsWebContent.loadUrl(termsUrl)

            // Confirm follows the checkbox only after a change; its starting enabled state comes
            // from the layout.
            vbiTermsCheckbox.setOnCheckedChangeListener { _, isChecked ->
                vbiConfirm.isEnabled = isChecked
            }

            vbiConfirm.setOnClickListener {
                // Checked again so that a click while unchecked never closes the dialog.
                if (vbiTermsCheckbox.isChecked) {
                    // Unlike dismiss, this does not throw if the fragment's state was already
                    // saved.
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
