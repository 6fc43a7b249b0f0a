/*
 * Base bottom sheet that shows the items a subclass returns from getItems. onCreateView inflates a
 * fixed layout. onViewCreated then either dismisses at once when there are no items, or builds one
 * view per item into the items container: text items become inflated rows with click handlers and
 * HTML-parsed titles, and composable items become Compose views. The sheet also dismisses when a
 * child fragment sets the "BrandSubscriptionResult" result.
 */
package com.dornero.flashsales.core.brandalert.bottomsheet

import sheetitems.BottomSheetItem
import sheetitems.ComposableItem
import sheetitems.ShippingDiscountLoader
import sheetitems.TextItem
import com.garrinia.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.dornero.vpcore.fragment.CoreBottomSheetDialogFragment
import com.dornero.vpcore.route.LinkRouter
import palette.ColorPalette
import kotlinx.coroutines.launch
import com.dornero.accountmanagment.compose.AccountManagementFactory
import composeview.buildComposeView
import javax.inject.Inject

abstract class BrandAlertBottomSheetFragment : CoreBottomSheetDialogFragment() {

    @Inject
    lateinit var linkRouter: LinkRouter

    @Inject
    lateinit var factory: AccountManagementFactory

    /**
     * Final, so subclasses only supply items; onViewCreated looks up the items container inside
     * this layout.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_layout, container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val items = getItems()
        // An empty list closes the sheet instead of showing a blank layout, but the result
        // listener below is still registered.
        if (items.isEmpty()) {
            dismiss()
        } else {
            val container = requireView().findViewById<LinearLayout>(R.id.bottom_sheet_items_container)
            // Views are added in list order; the when has no else branch, so a new BottomSheetItem
            // subtype needs its own branch here.
            items.forEach { item ->
                val view = when (item) {
                    is TextItem -> {
                        createView(item)
                    }

                    is ComposableItem -> {
                        createComposeView(item)
                    }
                }
                container.addView(view)
            }
        }

        // A child fragment closes this sheet by setting a result under this key; the listener is
        // bound to the view lifecycle.
        childFragmentManager.setFragmentResultListener(
            "BrandSubscriptionResult",
            viewLifecycleOwner
        ) { _, _ ->
            dismiss()
        }
    }

    abstract fun getItems(): ArrayList<BottomSheetItem>

    private fun createComposeView(item: ComposableItem): View =
        buildComposeView(
            factory,
            ColorPalette.backgroundColor,
            requireContext()
        ) {
            ShippingDiscountLoader(item)
        }

    private fun createView(item: TextItem): View {
        // Destructuring yields the text resource, the optional icon resource and the click
        // callback, in that order.
        val (textRes, iconRes, onClick) = item
        // Inflated detached; the caller adds it to the items container.
        val view =
            LayoutInflater.from(context).inflate(R.layout.bottom_sheet_item, null, false)
        view.setOnClickListener {
            onClick.invoke()
        }
        view.findViewById<TextView>(R.id.bottom_sheet_item_title).apply {
            // The title is set inside the view lifecycle scope, so the work is cancelled if the
            // view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                setTextAfterParsingHtml(
                    context = this@BrandAlertBottomSheetFragment,
                    res = textRes,
                    textView = this@apply
                )
            }
        }

        // With no icon resource, the trailing icon keeps the background set in the layout.
        if (iconRes != null) {
            view.findViewById<AppCompatImageView>(R.id.bottom_sheet_trailing_icon)
                .setBackgroundResource(iconRes)
        }

        return view
    }
}
