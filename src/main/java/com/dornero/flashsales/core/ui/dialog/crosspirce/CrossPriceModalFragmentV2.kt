package com.dornero.flashsales.core.ui.dialog.crosspirce

import M.b
import address.AddressResultHelper
import android.util.Patterns
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import com.dornero.flashsales.core.ui.dialog.BaseHeaderDialogFragment
import delivery.DeliveryInformationViewHolder
import delivery.buildLabelAndValue
import modal.CrossPriceParams
import modal.HeaderModel
import com.garrinia.app.injection.ComponentProvider
import com.dornero.accountmanagment.compose.AccountManagementFactory
import sale.SaleTheme
import theme.LocalSpacingTheme

/**
 * Displays the cross price modal dialog
 */

class CrossPriceModalFragmentV2 : BaseHeaderDialogFragment() {

    /**
     * Built on first access to the value; throws if arguments are missing or hold no
     * CrossPriceParams under this key.
     */
    private val modalArgs = lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.ADDRESS_KEY, CrossPriceParams::class.java)
        }!!
    }

    @Composable
    override fun RenderBody(modifier: Modifier) {
        val deliveryInformationVerticalSpacing = LocalSpacingTheme.current.cellContentAccentVerticalSpacing

        // matches() needs the whole content to be a URL, so text with an embedded link still
        // renders as plain text.
        if (Patterns.WEB_URL.matcher(modalArgs.value.content).matches()) {
            DeliveryInformationViewHolder(
                deliveryInformationData = buildLabelAndValue(modalArgs.value.content),
                onDeliveryAddressClick = {},
                modifier = modifier.h(deliveryInformationVerticalSpacing),
            )
        } else {
            b(
                text = modalArgs.value.content,
                modifier = modifier.h(deliveryInformationVerticalSpacing),
            )
        }
    }

    override val headerModel: HeaderModel
            get() = HeaderModel(titleText = modalArgs.value.title)

    override fun getContextConfig(): SaleTheme = modalArgs.value.saleTheme

    /**
     * Sets the base class's translationTool and accountManagementFactory from the app-wide
     * component.
     */
    override fun inject() {
        val component = ComponentProvider.getAppComponent()
        translationTool = component.getTranslationTool()
        accountManagementFactory = AccountManagementFactory(
            component.getTranslationTool(),
            component.getPrimaryDependency(),
            component.getSecondaryDependency(),
        )
    }
}
