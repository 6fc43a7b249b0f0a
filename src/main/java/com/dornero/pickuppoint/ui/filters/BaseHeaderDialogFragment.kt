/*
 * Builds dialog content in Compose on top of the tablet or bottom sheet dialog choice. Subclasses
 * supply a header model and a body. onCreateView stacks them in a column: a drag handle on phones
 * only, then spacing, the title, more spacing and the body. The compose view is made with the
 * injected factory inside a context themed with the default variant, so injection must be done
 * before the view is created.
 */
package com.dornero.pickuppoint.ui.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dornero.accountmanagment.compose.AccountManagementFactory as ComposeViewFactory
import design.ThemeVariant
import com.dornero.accountmanagment.compose.createComposeView as composeView
import design.themedContext
import com.dornero.kawaui.compose.theme.DeviceType
import header.HeaderModel as DialogHeader
import header.HeaderText as DialogTitle
import javax.inject.Inject
import translation.stringResource as resolveText
import com.dornero.kawaui.compose.theme.LocalDeviceInfo
import uikit.LocalSpacing
import com.dornero.kawaui.compose.theme.ColorResources as Palette

abstract class BaseHeaderDialogFragment : BaseDialogFragment() {

    /**
     * Used only in onCreateView; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var factory: ComposeViewFactory

    abstract val headerModel: DialogHeader

    @Composable
    abstract fun renderBody(modifier: Modifier)

    // Drag handle shown on top of the sheet
    @Composable
    fun renderHeader(modifier: Modifier = Modifier) {
        // Padding comes before clip and background, so it adds clear space around the handle and
        // only the 56 by 4 dp bar is coloured.
        Box(
            modifier = modifier
                .padding(LocalSpacing.current.large)
                .clip(RoundedCornerShape(2))
                .background(Palette.dragHandle)
                .width(56.dp)
                .height(4.dp)
        ) {
            Spacer(Modifier.padding(bottom = LocalSpacing.current.medium))
        }
    }

    // Title from text, else from a string resource, else nothing
    @Composable
    fun renderTitle(model: DialogHeader) {
        // The fields are copied to locals so the null checks smart-cast. If both are null, nothing
        // is drawn and only the surrounding spacers remain.
        val title = model.title
        if (title != null) {
            DialogTitle(title)
        } else {
            val titleRes = model.titleRes
            if (titleRes != null) {
                DialogTitle(resolveText(titleRes))
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedContext = themedContext(ThemeVariant.DEFAULT, requireContext())
        return composeView(factory, context = themedContext) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Other device types get no handle, and the column starts with the extra-large
                // spacer.
                if (LocalDeviceInfo.current.deviceType == DeviceType.Phone) {
                    renderHeader(Modifier.align(Alignment.CenterHorizontally))
                }
                Spacer(Modifier.height(LocalSpacing.current.extraLarge))
                // The title is read from headerModel each time this content composes.
                renderTitle(headerModel)
                Spacer(Modifier.height(LocalSpacing.current.large))
                // A weight with fill false lets a short body keep its own height. A tall body is
                // held to the space left below the title instead of growing past it.
                renderBody(Modifier.weight(1f, fill = false))
            }
        }
    }
}
