/*
 * Shows a bottom sheet, opened fully expanded, with one pager page per payment provider in the
 * MultiPaymentInfo read from the fragment's route arguments. onCreateView inflates and keeps the
 * binding. onViewCreated points both the toolbar navigation and the action button at
 * FlashSaleNavigation.Destination, then fills the pager. onDestroyView drops the binding, so
 * safeBinding throws outside the view's lifetime. Tabs above the pager label each provider and are
 * hidden when there is only one.
 */
package com.dornero.flashsales.productdetails.ui.payment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dornero.flashsales.core.FlashSaleNavigation
import com.dornero.flashsales.core.NavigationHelper
import com.dornero.flashsales.core.entity.MultiPaymentInfo
import com.dornero.flashsales.core.entity.PaymentInfo
import com.dornero.flashsales.productdetails.R
import com.dornero.flashsales.productdetails.databinding.MultiplePaymentBinding
import com.dornero.kawaui.utils.resolveThemeData
import com.dornero.vpcore.route.RouteBundles

internal class MultiplePaymentBottomSheet : BottomSheetDialogFragment() {

    /**
     * Only non-null between onCreateView and onDestroyView, because the fragment can outlive its
     * view.
     */
    private var binding: MultiplePaymentBinding? = null
    /**
     * Read from the route arguments on first use, which happens in onViewCreated.
     */
    private val multiPaymentInfo: MultiPaymentInfo by lazy {
        RouteBundles.multiPaymentInfo(this)
    }
    /**
     * Lazy because requireContext fails before the fragment is attached. It is resolved once and
     * shared by the tab indicator and the page adapter.
     */
    private val primaryColor: Int by lazy {
        resolveThemeData(requireContext(), R.attr.colorPrimary)
    }

    private val safeBinding: MultiplePaymentBinding
        get() = binding ?: error("Cannot resolve binding!")

    /**
     * The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog. STATE_EXPANDED
     * opens the sheet at full height rather than at its peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    private fun showPaymentProviders(paymentProviders: List<PaymentInfo>) {
        val binding = safeBinding

        binding.paymentProvidersTabs.setSelectedTabIndicatorColor(primaryColor)
        binding.paymentProvidersPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.paymentProvidersPager.adapter = PaymentProvidersAdapter(paymentProviders, primaryColor)
        // Tabs show the provider icon when there is one, the provider name otherwise
        TabLayoutMediator(binding.paymentProvidersTabs, binding.paymentProvidersPager) { tab, position ->
            val paymentInfo = paymentProviders[position]
            // A null icon makes the whole chain null, so the elvis falls back to the provider name
            // as tab text. With an icon, setCustomView returns the tab, and the text is not set.
            paymentInfo.provider.getProviderIcon()
                ?.let { resourceId -> AppCompatImageView(requireContext()).apply { setImageResource(resourceId) } }
                ?.let { iconView -> tab.setCustomView(iconView) }
                ?: tab.setText(paymentInfo.providerName)
        }.attach()
        // With a single provider the tabs are hidden, and PaymentProvidersAdapter shows that
        // provider's logo inside the page instead.
        binding.paymentProvidersTabs.isVisible = paymentProviders.size > 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MultiplePaymentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(safeBinding) {
            paymentProvidersToolbar.setNavigationOnClickListener {
                NavigationHelper.navigate(this@MultiplePaymentBottomSheet, FlashSaleNavigation.Destination)
            }

            actionOneButton.setOnActionOneButtonClickedListener {
                NavigationHelper.navigate(this@MultiplePaymentBottomSheet, FlashSaleNavigation.Destination)
            }
        }

        // Runs after the binding exists and the listeners are set.
        showPaymentProviders(multiPaymentInfo.payments)
    }

}
