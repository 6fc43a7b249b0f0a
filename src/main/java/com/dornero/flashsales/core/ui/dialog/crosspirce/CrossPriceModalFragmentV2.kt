/*
 * Shows a modal dialog whose title, sale theme and body all come from one CrossPriceParams read
 * from the fragment arguments. The body renders content as delivery information when the whole
 * string is a web URL, and as plain text otherwise, both padded with the theme's vertical accent
 * spacing. inject fills translationTool and factory from the shared component.
 */
package com.dornero.flashsales.core.ui.dialog.crosspirce

import androidx.compose.material.Text
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import android.util.Patterns
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import com.dornero.flashsales.core.ui.dialog.BaseHeaderDialogFragment
import delivery.DeliveryInformationViewHolder
import delivery.buildLabelAndValue
import modal.CrossPriceParams
import header.HeaderModel
import com.garrinia.app.injection.ComponentProvider
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.flashsales.core.model.SaleTheme
import theme.LocalSpacingTheme

/**
 * Displays the cross price modal dialog
 */

class CrossPriceModalFragmentV2 : BaseHeaderDialogFragment() {

    /**
     * Read once, on the first .value access. A null arguments bundle or a missing entry throws
     * through !!, so the arguments must be set before anything reads this.
     */
    private val modalArgs = lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, CrossPriceParams::class.java)
        }!!
    }

    @Composable
    override fun RenderBody(modifier: Modifier) {
        val deliveryInformationVerticalSpacing = LocalSpacingTheme.current.cellContentAccentVerticalSpacing

        if (Patterns.WEB_URL.matcher(modalArgs.value.content).matches()) {
            // The click handler is empty, so tapping the row does nothing.
            DeliveryInformationViewHolder(
                deliveryInformationData = buildLabelAndValue(modalArgs.value.content),
                onDeliveryAddressClick = {},
                modifier = modifier.padding(vertical = deliveryInformationVerticalSpacing),
            )
        } else {
            Text(
                text = modalArgs.value.content,
                modifier = modifier.padding(vertical = deliveryInformationVerticalSpacing),
            )
        }
    }

    override val headerModel: HeaderModel
            get() = HeaderModel(titleText = modalArgs.value.title)

    override fun getContextConfig(): SaleTheme = modalArgs.value.saleTheme

    override fun inject() {
        val component = ComponentProvider.get()
        translationTool = component.getTranslationTool()
        factory = AccountManagementFactory(
            component.getTranslationTool(),
            component.getLinkRouter(),
            component.getLocaleManager(),
        )
    }
}
