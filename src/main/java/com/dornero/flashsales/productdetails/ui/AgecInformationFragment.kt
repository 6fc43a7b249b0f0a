/*
 * Shows AGEC information as web content in a dialog fragment, using the URL from the
 * AgecInfoParameter stored in the fragment arguments. The fragment appears as a standard dialog or
 * as a fully expanded bottom sheet, depending on DisplayHelper. Its toolbar has a back or close
 * icon and a cart menu item whose state is driven by the injected CartObserver. cartObserver is
 * lateinit, so inject() must assign it before onViewCreated or onDestroyView runs. The observer's
 * lifecycleObserver is added at the end of onViewCreated and removed in onDestroyView.
 */
package com.dornero.flashsales.productdetails.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.features.flashsales.sales.product.R
import com.dornero.features.flashsales.sales.product.databinding.FragmentAgecInfoBinding
import com.dornero.flashsales.core.CartObserver
import com.dornero.flashsales.core.model.AgecInfoParameter
import com.dornero.flashsales.productdetails.di.agecinfo.AgecInfoDependencies
import com.garrinia.core.base.viewbinding.ViewBindingDialogFragment
import com.dornero.flashsales.core.di.DependencyLookup
import com.dornero.flashsales.core.ui.DismissClickListener as BackClickListener
import com.garrinia.core.utils.DisplayHelper
import com.garrinia.core.utils.kotlinx.android.view.applyDefaultInsets as applyEdgeToEdge
import com.garrinia.core.utils.kotlinx.android.view.applyInsetsToTarget as applyToolbarInsets
import javax.inject.Inject
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper

class AgecInformationFragment : ViewBindingDialogFragment<FragmentAgecInfoBinding>() {

    /*region Injects */
    @Inject
    lateinit var cartObserver: CartObserver
    /*endregion*/

    /*region Properties */
    private val agecInfoParameter: AgecInfoParameter by lazy {
        // The parameter is read lazily, on first use in onViewCreated. If the arguments are
        // missing, or hold nothing under PARAMETER_KEY, the !! throws a NullPointerException.
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, AgecInfoParameter::class.java)
        }!!
    }
    /*endregion*/

    /*region Initialization */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAgecInfoBinding =
        FragmentAgecInfoBinding::inflate

    override fun inject() {
        // A ClassCastException is thrown if the lookup returns anything other than
        // AgecInfoDependencies.
        val dependencies = DependencyLookup.from(this).get(AgecInfoDependencies::class.java) as AgecInfoDependencies
        this.translationTool = dependencies.translationTool
        // The cart observer is supplied by the dependencies' agecInfoProvider.
        this.cartObserver = dependencies.agecInfoProvider
    }
    /*endregion*/

    /*region Dialog */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is used only when useStandardDialog is true. In every other case a
        // bottom sheet opens already expanded, so the web content is not shown half-collapsed.
        return if (DisplayHelper.useStandardDialog(resources)) {
            super.onCreateDialog(savedInstanceState)
        } else {
            BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialog).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
    /*endregion*/

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the addObserver call at the end of onViewCreated.
        viewLifecycleOwner.lifecycle.removeObserver(cartObserver.lifecycleObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default insets are applied to the root view, and separately to the toolbar below.
        binding.root.applyEdgeToEdge()

        val toolbar = binding.toolbar.also { it.applyToolbarInsets() }

        /*region Init action bar */
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        // The useCloseNavigation check picks the clear icon when true and the back icon otherwise.
        toolbar.navigationIcon = ResourcesCompat.getDrawable(
            toolbar.resources,
            if (DisplayHelper.useCloseNavigation(toolbar.resources)) R.drawable.ic_clear_material else R.drawable.ic_back,
            toolbar.context?.theme
        )
        // The cart item is hidden under the same condition that selects the close icon, so a
        // close-style dialog never shows the cart.
        val cartMenuItem = toolbar.menu.findItem(R.id.cart).apply {
            isVisible = !DisplayHelper.useCloseNavigation(toolbar.resources)
        }
        // The menu item is bound to the view lifecycle rather than the fragment lifecycle, so the
        // binding ends with the view.
        cartObserver.bindMenuItem(requireActivity(), viewLifecycleOwner, cartMenuItem)

        // load content
        binding.agecContent.loadUrl(agecInfoParameter.agecContentUrl)
        /*endregion*/

        viewLifecycleOwner.lifecycle.addObserver(cartObserver.lifecycleObserver)
    }
}
