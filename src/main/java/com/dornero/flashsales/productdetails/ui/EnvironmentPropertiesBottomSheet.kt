/*
 * Shows energy-class or reparability details for a product in a WebView, inside a dialog fragment.
 * The EnvironmentEcoParameter in the arguments supplies both the content type and the page URL.
 * The fragment opens as an expanded bottom sheet when DisplayHelper allows it, and as a standard
 * dialog otherwise. The toolbar title is translated asynchronously and set through
 * ToolbarTitleConsumer. The WebView is configured and given its client before the page load
 * starts.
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
import com.dornero.features.flashsales.sales.product.databinding.BottomSheetEnvironmentPropertiesBinding
import com.dornero.flashsales.core.model.EnvironmentEcoParameter
import com.dornero.flashsales.core.model.EnvironmentEcoTypeParameter
import com.dornero.flashsales.productdetails.di.environmentproperties.EnvironmentPropertiesDependencies
import com.garrinia.core.base.viewbinding.ViewBindingDialogFragment
import com.dornero.flashsales.core.di.DependencyLookup
import com.dornero.flashsales.core.ui.DismissClickListener
import com.dornero.flashsales.core.ui.EnvironmentWebViewClient
import com.dornero.flashsales.core.ui.ToolbarTitleConsumer
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport.LifecycleAwareTranslationSupportDefaults.translateAsync
import com.garrinia.core.utils.DisplayHelper

internal class EnvironmentPropertiesBottomSheet : ViewBindingDialogFragment<BottomSheetEnvironmentPropertiesBinding>() {

    /*region Properties */
    private val environmentParameter: EnvironmentEcoParameter by lazy {
        // The parameter is read lazily on first use. The !! throws a NullPointerException if the
        // arguments are missing or have no parcelable under PARAMETER_KEY.
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, EnvironmentEcoParameter::class.java)
        }!!
    }
    /*endregion*/

    /*region Init */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetEnvironmentPropertiesBinding =
        BottomSheetEnvironmentPropertiesBinding::inflate

    override fun inject() {
        val dependencies = DependencyLookup.from(this)
            .get(EnvironmentPropertiesDependencies::class.java) as EnvironmentPropertiesDependencies
        // Only the translation tool is injected here. Nothing else in this fragment depends on
        // injection.
        this.translationTool = dependencies.translationTool
    }
    /*endregion*/

    /*region Dialog */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The condition here is the reverse of the one in AgecInformationFragment: a true result
        // selects the bottom sheet, which opens fully expanded.
        return if (DisplayHelper.useBottomSheetDialog(resources)) {
            BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialog).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }
    /*endregion*/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*region Toolbar */
        val toolbar = binding.toolbarEnvironmentProperties
        // ENERGY_CLASS gets the energy class title. Any other type falls back to the reparability
        // title.
        translateAsync(
            if (environmentParameter.type == EnvironmentEcoTypeParameter.ENERGY_CLASS) R.string.mobile_sales_product_text_energyclass_popin_title else R.string.mobile_sales_product_text_reparability_popin_title,
            ToolbarTitleConsumer(toolbar)
        )
        // Tapping the navigation icon dismisses the dialog.
        toolbar.setNavigationOnClickListener(DismissClickListener(this))

        //load content
        val contentBinding = binding
        contentBinding.environmentPropertiesWebContent.apply {
            // A 1 percent initial scale, together with overview mode and a wide viewport, opens
            // the page zoomed out to its full width instead of at normal size.
            setInitialScale(1)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // The client is set before loadUrl so that it handles the first page load too. It
            // receives the binding, the WebView and the fragment.
            webViewClient = EnvironmentWebViewClient(contentBinding, this, this@EnvironmentPropertiesBottomSheet)
            loadUrl(environmentParameter.detailUrl)
        }

        /*endregion*/
    }
}
