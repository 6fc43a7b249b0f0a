/*
 * Shows a seller's details in a dialog built entirely in Compose, which the base class presents as
 * a bottom sheet on phones. A SellerDetails value is read lazily from the fragment's arguments and
 * supplies the theme, the seller info block and the title text. inject must assign factory before
 * onCreateView runs, because the Compose view is created with it.
 */
package com.dornero.flashsales.core.soldbysellernfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import com.dornero.flashsales.core.ui.dialog.BaseDialogFragment
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Inject
import kotlin.Lazy
import navigation.VBIGraph
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createComposeView as composeView
import saletheme.themedContext
import sellerdetails.SellerDetails
import sellerinfo.SellerInfoContent
import uikit.LocalSpacing
import uikit.LocalTypography

class SellerInfoVBIBottomSheet : BaseDialogFragment() {

    @Inject lateinit var factory: AccountManagementFactory

    /**
     * Decoded on first access and then reused by all three reads in onCreateView. If arguments are
     * missing or hold no SellerDetails under VBIGraph.SellerDetailsArg, the !! throws on that
     * first access.
     */
    private val argsLazy: Lazy<SellerDetails> = lazy {
        arguments?.let { BundleCompat.getParcelable(it, VBIGraph.SellerDetailsArg, SellerDetails::class.java) }!!
    }

    override fun inject() {
        ComponentProvider.get().apply {
            this@SellerInfoVBIBottomSheet.translationTool = translationTool
            // Built here from the component's translationTool, linkRouter and localeManager, and
            // the same translationTool is also stored on the fragment just above.
            factory = AccountManagementFactory(
                translationTool = translationTool,
                linkRouter,
                localeManager,
            )
        }
    }

    @Suppress("LongMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView(
            context = themedContext(argsLazy.value.theme, requireContext()),
            factory = factory,
        ) {
            // The large spacing value pads the title on every side.
            val spacing = LocalSpacing.current.large

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SellerInfoContent(
                    sellerInfo = argsLazy.value.sellerInfo,
                    onClosePress = { dismiss() },
                )
                // The title comes after the seller info block, so it sits below it in the
                // top-aligned column.
                Text(
                    text = argsLazy.value.title,
                    modifier = Modifier.padding(spacing),
                    style = LocalTypography.current.body,
                )
            }
        }
}
