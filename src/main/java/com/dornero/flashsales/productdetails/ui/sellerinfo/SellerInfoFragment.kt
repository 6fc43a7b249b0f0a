/*
 * Shows a seller's information in a dialog whose tabbed pages are built from a SellerInformation
 * read from the fragment arguments. The lazily read sellerInformation supplies the theme used to
 * inflate the layout, the toolbar title, the pager's offscreen limit and the pager adapter, so the
 * arguments must carry it before any of these run. The dialog is either a standard dialog or an
 * expanded bottom sheet, depending on DisplayHelper. onViewCreated then wires the toolbar, the
 * pager and the tabs together, linking the last two through TabLayoutMediator.
 */
package com.dornero.flashsales.productdetails.ui.sellerinfo

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

import com.dornero.flashsales.productdetails.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornero.flashsales.core.model.SellerInformation
import com.dornero.flashsales.productdetails.di.sellerinfo.SellerInfoDependencies
import com.garrinia.core.base.viewbinding.ViewBindingDialogFragment

import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.flashsales.productdetails.databinding.SellerInfoBinding
import com.garrinia.core.utils.kotlinx.android.view.ActivityFlowObserver
import com.dornero.flashsales.core.di.DependencyLookup as DependencyLocator
import androidx.viewbinding.ViewBindings as ViewFinder
import com.garrinia.core.utils.DisplayHelper
import com.dornero.flashsales.core.ui.DismissClickListener as NavigateUpListener

class SellerInfoFragment : ViewBindingDialogFragment<SellerInfoBinding>() {

    /**
     * Read once on first use. The !! throws if the fragment has no arguments or if the bundle
     * holds no SellerInformation under PARAMETER_KEY.
     */
    private val sellerInformation: SellerInformation by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, SellerInformation::class.java)
        }!!
    }

    /**
     * Inflates with the seller's theme and always passes attachToRoot false to the inflater. It
     * adds the view to parent itself only when asked, which then requires a non-null parent.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SellerInfoBinding =
        inflate@{ _, parent, attachToRoot ->
            val view = ThemeInflater.forTheme(this, sellerInformation.theme)
                .inflate(R.layout.fragment_seller_info, parent, false)
            if (attachToRoot) parent!!.addView(view)
            // Required children are looked up in turn; the id of the first missing one is reported
            var missingId = R.id.scroll_parent
            if (ViewFinder.findChildViewById(view, missingId) as NestedScrollView? != null) {
                missingId = R.id.seller_info_providers_pager
                val pager = ViewFinder.findChildViewById(view, missingId) as ViewPager2?
                if (pager != null) {
                    missingId = R.id.seller_info_providers_tabs
                    val tabs = ViewFinder.findChildViewById(view, missingId) as TabLayout?
                    if (tabs != null) {
                        missingId = R.id.toolbar_seller_info
                        val toolbar = ViewFinder.findChildViewById(view, missingId) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.toolbar_shadow
                            if (ViewFinder.findChildViewById<View>(view, missingId) != null) {
                                // Reached only when all five children exist. The scroll view and
                                // the shadow are checked but not kept in the binding, and the root
                                // must be a ConstraintLayout or the cast throws.
                                return@inflate SellerInfoBinding(view as ConstraintLayout, pager, tabs, toolbar)
                            }
                        }
                    }
                }
            }
            // For example, if the tabs are absent, missingId still holds the tabs id here, so its
            // resource name goes into the exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    /**
     * Looks up SellerInfoDependencies for this fragment and copies its translationTool into the
     * inherited field.
     */
    override fun inject() {
        val component =
            DependencyLocator.from(this)[SellerInfoDependencies::class.java] as SellerInfoDependencies
        translationTool = component.translationTool
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (DisplayHelper.useStandardDialog(resources)) {
            super.onCreateDialog(savedInstanceState)
        } else {
            // Created in STATE_EXPANDED so the sheet opens at full height rather than at its peek
            // height.
            BottomSheetDialog(
                requireContext(),
                R.style.AppTheme_BottomSheetDialog
            ).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ActivityFlowObserver.attach(root)
            ActivityFlowObserver.attach(toolbar)
            toolbar.setNavigationOnClickListener(
                NavigateUpListener(this@SellerInfoFragment)
            )
            // A null name leaves the toolbar title as the layout defines it.
            sellerInformation.name?.let { toolbar.title = it }
            pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // One offscreen page when both delivery and return conditions are null or empty,
            // otherwise two. For example, no delivery conditions but some return conditions gives
            // 2.
            pager.offscreenPageLimit =
                if (sellerInformation.deliveryConditions.isNullOrEmpty()) {
                    if (sellerInformation.returnConditions.isNullOrEmpty()) {
                        1
                    } else {
                        2
                    }
                } else {
                    2
                }
            pager.adapter =
                SellerInfoPagerAdapter(sellerInformation)
            // The third argument enables auto refresh, so the tabs are rebuilt when the adapter's
            // data changes. TabConfigurator is the strategy applied to each tab.
            TabLayoutMediator(
                tabs,
                pager,
                true,
                TabConfigurator(this@SellerInfoFragment)
            ).attach()
        }
    }
}
