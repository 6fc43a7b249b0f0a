/*
 * Draws a one-row Compose header for the order list: the translated "my orders" title, and a cross
 * button that ends the activity hosting the list fragment.
 */
package com.dornero.features.orders.listrevamp.presentation

import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import com.dornero.kawaui.translation.Translations
import com.garrinia.R

/**
 * The header of the order list shown as a modal: its title and a cross that closes the screen
 * holding [view].
 */
class VbiHeaderViewHolder(private val view: View) {

    @Composable
    fun Header() {
        val context = LocalContext.current
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take all the width the button leaves, which keeps the
            // cross at the right edge.
            Text(Translations.translator.translate(context, R.string.checkout_menu_my_orders_title).toString(), Modifier.weight(1f))
            // findFragment walks up from the held view to its OrderListFragment at click time, so
            // the view must sit inside that fragment when clicked or the lookup throws.
            TextButton(onClick = { view.findFragment<OrderListFragment>().requireActivity().finish() }) {
                Text("✕")
            }
        }
    }
}
