/*
 * Base class for dialog fragments that show Compose content. On tablets it keeps the inherited
 * theme and dialog, and on other devices it uses a bottom-sheet theme with a BottomSheetDialog
 * that opens fully expanded. The view comes from composeView with the injected factory and stacks
 * an optional drag handle above the subclass's renderContent. Subclasses supply only
 * renderContent, because the theme, dialog and view overrides are final.
 */
package com.dornero.features.postsales.brands.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.vpcore.fragment.CoreDialogFragment

import com.dornero.kawaui.compose.theme.ColorResources
import com.dornero.kawaui.compose.theme.LocalDeviceInfo
import com.dornero.kawaui.compose.theme.LocalDimens
import com.dornero.kawaui.compose.theme.DeviceType
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet
import com.garrinia.R.style as SavingTextLoader
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createFragmentComposeView as composeView

import javax.inject.Inject

public abstract class BaseDialogFragment : CoreDialogFragment() {

    /**
     * This must be injected before onCreateView runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    public lateinit var factory: AccountManagementFactory

    /**
     * The modifier passed in carries weight 1 without fill, so the content takes at most the space
     * left below the handle and can be shorter.
     */
    @Composable
    public abstract fun renderContent(modifier: Modifier)

    /**
     * The theme chosen here is read back through theme in onCreateDialog, so the bottom-sheet
     * style reaches the BottomSheetDialog.
     */
    final override fun getTheme(): Int = if (resources.isTablet) super.getTheme() else SavingTextLoader.AppTheme_BottomSheetDialog

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = if (resources.isTablet) {
        super.onCreateDialog(savedInstanceState)
    } else {
        // The sheet opens expanded, skipCollapsed skips the collapsed peek state, and a touch
        // outside cancels the dialog.
        BottomSheetDialog(requireContext(), theme).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it.behavior.skipCollapsed = true
            it.setCanceledOnTouchOutside(true)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = composeView(
        factory
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The handle is shown only for DeviceType.Phone from LocalDeviceInfo, and this check
            // is separate from the resources.isTablet check used to choose the dialog.
            if (LocalDeviceInfo.current.deviceType == DeviceType.Phone) {
                composeContent(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
            renderContent(
                modifier = Modifier.weight(1f, fill = false)
            )
        }
    }

    /**
     * This draws the drag handle, a 56 by 4 dp bar in the dragHandle color whose corners are
     * rounded by 2 percent of its size.
     */
    @Composable
    @Suppress("UndocumentedPublicFunction")
    public fun composeContent(
        modifier: Modifier = Modifier,
    ) {
        val dimens = LocalDimens.current

        // Padding is applied before clip and background, so the padded area stays clear and only
        // the 56 by 4 dp bar is colored.
        Box(
            modifier = modifier
                .padding(dimens.handlePadding)
                .clip(RoundedCornerShape(2))
                .background(ColorResources.dragHandle)
                .width(56.dp)
                .height(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Spacer(
                modifier = Modifier.padding(
                    bottom = dimens.handleSpacing,
                ),
            )
        }
    }
}
