/*
 * Base for dialogs with a fixed header layout: a drag handle on phones, then the header title,
 * then a subclass body, all inside a Compose view themed by getContextConfig. Subclasses supply
 * the theme, headerModel and RenderBody. onCreateView is final, so subclasses cannot change the
 * layout order. factory must be assigned before onCreateView runs, because the Compose view is
 * created with it.
 */
package com.dornero.flashsales.core.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dornero.kawaui.compose.theme.DeviceType
import header.HeaderModel
import header.HeaderText
import javax.inject.Inject
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.accountmanagment.compose.createComposeView as composeView
import saletheme.themedContext
import translation.stringResource
import com.dornero.kawaui.compose.theme.ColorResources.dragHandle as HandleColor
import com.dornero.kawaui.compose.theme.LocalDeviceInfo
import uikit.LocalSpacing

abstract class BaseHeaderDialogFragment : BaseDialogFragment() {

    abstract fun getContextConfig(): SaleTheme

    @Inject lateinit var factory: AccountManagementFactory

    /**
     * This is read during composition to pick the header text.
     */
    abstract val headerModel: HeaderModel

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView(
            context = themedContext(getContextConfig(), requireContext()),
            factory = factory,
        ) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                // The drag handle is only shown on phones
                if (LocalDeviceInfo.current.deviceType == DeviceType.Phone) {
                    RenderHeader(Modifier.align(Alignment.CenterHorizontally))
                }
                Spacer(modifier = Modifier.size(LocalSpacing.current.extraLarge))
                RenderIcon(headerModel)
                Spacer(modifier = Modifier.size(LocalSpacing.current.large))
                // Weight with fill false means the body is measured after the handle, spacers and
                // title. It gets at most the leftover height but may be shorter, which keeps the
                // header visible when the body is tall.
                RenderBody(Modifier.weight(1f, fill = false))
            }
        }
    }

    @Composable
    abstract fun RenderBody(modifier: Modifier)

    @Composable
    private fun RenderHeader(
        modifier: Modifier = Modifier,
    ) {
        val paddingInsets = LocalSpacing.current

        // Padding comes before clip and background, so only the inner 56 by 4 dp bar is coloured.
        // A 2 dp corner radius on a 4 dp height makes both ends fully round.
        Box(
            modifier = modifier
                .padding(LocalSpacing.current.large)
                .clip(RoundedCornerShape(2.dp))
                .background(HandleColor)
                .width(56.dp)
                .height(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Spacer(modifier = Modifier.padding(bottom = paddingInsets.medium))
        }
    }

    @Composable
    private fun RenderIcon(headerModel: HeaderModel) {
        val title = headerModel.title
        val titleRes = headerModel.titleRes
        // title wins over titleRes when both are set. If both are null, nothing is drawn, but the
        // spacers around it still take their space.
        when {
            title != null -> {
                HeaderText(title)
            }

            titleRes != null -> {
                HeaderText(stringResource(titleRes))
            }
        }
    }
}
