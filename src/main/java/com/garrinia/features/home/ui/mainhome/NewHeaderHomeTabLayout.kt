/*
 * Material tab strip whose tabs are drawn with Compose. newTab records an observable selection
 * flag for each tab and installs a ComposeView, themed through ComposeBridge with fragment and
 * factory, that renders SolidTab or PlainTab as useSolidBg dictates, and p flips that flag. The
 * built-in indicator colour is ignored. One listener built from this layout is added when the view
 * attaches to the window and removed when it detaches.
 */
package com.garrinia.features.home.ui.mainhome

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.H0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.dornero.accountmanagment.compose.AccountManagementFactory
import bridge.ComposeBridge
import com.google.android.material.tabs.TabLayout
import components.PlainTab
import components.SolidTab
import palette.ColorPalette
import tabs.TabSelectionListener

class NewHeaderHomeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs, com.google.android.material.R.attr.tabStyle) {

    private val layoutListener = TabSelectionListener(this)
    lateinit var fragment: Fragment
    /**
     * Both lateinit fields are read in newTab, so they must be assigned before any tab is created,
     * otherwise the access throws.
     */
    lateinit var factory: AccountManagementFactory
    /**
     * This is Compose state, so flipping it recomposes every tab's content between solid and
     * plain; it starts solid.
     */
    private var useSolidBg = mutableStateOf(true)
    private var tabStates: Map<Tab, MutableState<Boolean>> = emptyMap()
    private var tabSelectedProviders: Map<Tab, () -> Boolean> = emptyMap()

    /**
     * Override setSelectedTabIndicatorColor method to do nothing
     */
    override fun setSelectedTabIndicatorColor(color: Int) {}

    // A second value of -1 switches the tabs to the plain background
    override fun p(position1: Int, position2: Int) {
        useSolidBg.value = position2 != -1
    }

    /**
     * Override newTab() method to do additional setup
     */
    override fun newTab(): Tab {
        return super.newTab().apply {
            // Each tab gets its own observable selection flag, which its content reads below; the
            // map is replaced with a new copy on every call.
            tabStates = tabStates + (this to mutableStateOf(this@NewHeaderHomeTabLayout.isSelected))
        }.also { tab ->
            val composeView = ComposeView(this@NewHeaderHomeTabLayout.context)
            ComposeBridge.setThemedContent(
                composeView = composeView,
                factory = factory,
                fragment = fragment,
                theme = ColorPalette.background,
                content = {
                    val text = remember(tab.text) { tab.text.toString() }
                    val isSelected2 = tabStates[tab]?.value == true

                    if (useSolidBg.value) {
                        // Both styles receive the same label, selection flag and click handler,
                        // which selects this tab through the TabLayout.
                        SolidTab(
                            modifier = H0_2.e(Modifier, 36f),
                            isSelected = isSelected2,
                            label = text,
                            onClick = { selectTab(tab) },
                        )
                    } else {
                        PlainTab(
                            modifier = H0_2.e(Modifier, 36f),
                            isSelected = isSelected2,
                            label = text,
                            onClick = { selectTab(tab) },
                        )
                    }
                },
            )
            // Setting the ComposeView as the custom view makes it draw the tab in place of the
            // default tab view.
            tab.customView = composeView
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        a(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        S.remove(layoutListener)
    }
}
