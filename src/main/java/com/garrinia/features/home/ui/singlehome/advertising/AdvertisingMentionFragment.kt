/*
 * Shows a title and a caller-supplied text in a dialog fragment, either as a sheet anchored to the
 * bottom of the screen or as a floating card with a close button, depending on whether the context
 * is in two-pane mode. The text is read from the "PARAM_TEXT" argument when the Compose content
 * first runs, so a missing argument fails during composition, not when the fragment is created.
 * onCreateView wraps that content in a FrameLayout through the injected factory. onViewCreated
 * then dims the window behind the compact sheet only. inject must run before onCreateView, because
 * factory is lateinit.
 */
package com.garrinia.features.home.ui.singlehome.advertising

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrinia.ui.common.bottomsheet.TabletAwareBottomSheetDialogFragment
import components.ModalToolbar
import components.ToolbarIcon
import composeview.ComposeViewFactory
import composeview.createComposeView
import device.isTwoPaneMode
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Inject
import com.garrinia.features.home.ui.R
import theme.CustomTheme
import theme.ThemeColors
import theme.ThemeShapes
import translation.stringResource

class AdvertisingMentionFragment : TabletAwareBottomSheetDialogFragment() {

    /**
     * Assigned by hand in inject rather than by an injector, so reading it before inject has run
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var factory: ComposeViewFactory

    /**
     * The lambda is created with the fragment, but its body runs during composition, so
     * requireArguments and requireContext are only called then. A null text throws
     * IllegalArgumentException. The two-pane check picks only the surrounding layout, and both
     * branches render the same mention.
     */
    private val content: @Composable () -> Unit = {
        val title = stringResource(R.string.mobile_navigation_home_advertising_bottomsheet_title)
        val text = requireArguments().getString("PARAM_TEXT")
            ?: throw IllegalArgumentException("parameter 'text' cannot be empty")
        val mention: @Composable () -> Unit = { WebviewContent(text) }
        if (requireContext().isTwoPaneMode) {
            // In two-pane mode the card is rounded on every corner and has a toolbar close icon
            // instead of a drag handle.
            MentionWideLayout(title) { mention() }
        } else {
            MentionCompactLayout(title) { mention() }
        }
    }

    @Composable
    private fun MentionCompactLayout(
        title: String,
        content: @Composable () -> Unit
    ) {
        // Only the top corners are rounded, the sheet sticks to the bottom of the screen
        val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
        // Modifier order matters here: the first top padding lies outside the shadow and
        // background, while the horizontal padding applied after background insets the children
        // inside the painted sheet.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(top = CustomTheme.dimensions.padding)
                .shadow(elevation = 8.dp, shape = shape)
                .background(color = ThemeColors.bgRoot, shape = shape)
                .padding(horizontal = CustomTheme.dimensions.padding)
        ) {
            // Drag handle
            Box(
                modifier = Modifier
                    .padding(CustomTheme.dimensions.padding)
                    .size(width = 57.dp, height = 4.dp)
                    .background(color = ThemeColors.bdBadgeDefault, shape = ThemeShapes.pill)
            ) {}
            Text(
                text = title,
                style = CustomTheme.typographies.copyBodyBold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = CustomTheme.dimensions.paddingTight,
                        bottom = CustomTheme.dimensions.paddingLoose
                    )
            )
            // The bottom padding keeps the mention away from the lower edge of the sheet.
            Box(
                modifier = Modifier.padding(bottom = CustomTheme.dimensions.padding)
            ) {
                content()
            }
        }
    }

    @Composable
    private fun MentionWideLayout(
        title: String,
        content: @Composable () -> Unit
    ) {
        val shape = RoundedCornerShape(8.dp)
        // Padding comes before shadow and background, so the card keeps a margin on all four sides
        // where its 8 dp shadow can show.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(CustomTheme.dimensions.padding)
                .shadow(elevation = 8.dp, shape = shape)
                .background(color = ThemeColors.bgRoot, shape = shape)
        ) {
            val closeIcon = CustomTheme.icons.close()
            // The bound reference ::dismiss closes this dialog fragment when the close icon is
            // tapped.
            ModalToolbar(
                endIcon = { ToolbarIcon(closeIcon, onClick = ::dismiss) }
            )
            Column(
                modifier = Modifier.padding(
                    horizontal = CustomTheme.dimensions.paddingLoose,
                    vertical = CustomTheme.dimensions.padding
                )
            ) {
                Text(
                    text = title,
                    style = CustomTheme.typographies.copyBodyBold,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = CustomTheme.dimensions.paddingLoose)
                )
                content()
            }
        }
    }

    override fun inject() {
        val component = ComponentProvider.get()
        // translationTool is not declared in this class, so it is inherited; the factory below is
        // built with the same component's translation tool.
        translationTool = component.getTranslationTool()
        factory = ComposeViewFactory(
            component.getTranslationTool(),
            component.getViewFactoryConfiguration(),
            component.getViewFactoryEnvironment()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val frameLayout = FrameLayout(requireActivity())
        // The container is created in code, so it has no id unless one is set here.
        frameLayout.id = R.id.dialog
        frameLayout.addView(
            createComposeView(
                factory,
                Color.Transparent,
                content = content
            )
        )
        return frameLayout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only the compact sheet dims what lies behind it; in two-pane mode the window attributes
        // are left unchanged.
        if (!requireContext().isTwoPaneMode) {
            // The edited LayoutParams are assigned back through the window's attributes setter,
            // which is what applies them to the window.
            dialog?.window?.attributes = dialog?.window?.attributes?.apply {
                dimAmount = 0.4f
                // Using or keeps any flags already set and adds dim-behind, which makes dimAmount
                // take effect.
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }
}
