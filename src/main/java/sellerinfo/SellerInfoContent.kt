/*
 * Draws a seller sheet's header and description in Compose, with a close button that calls back to
 * the caller.
 */
package sellerinfo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.dornero.flashsales.core.model.SellerInformation
import com.garrinia.R
import uikit.LocalSpacing
import uikit.LocalTypography

/** The seller's name beside a close button, over what the seller says of itself. */
@Composable
fun SellerInfoContent(sellerInfo: SellerInformation, onClosePress: () -> Unit) {
    // One large spacing serves as the name's start padding and the description's horizontal
    // padding.
    val spacing = LocalSpacing.current.large
    // The name's weight of 1f gives it all the width the close button leaves.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A null name shows as empty text; the row is still drawn.
        Text(
            text = sellerInfo.name.orEmpty(),
            modifier = Modifier.weight(1f).padding(start = spacing),
            style = LocalTypography.current.body.copy(fontWeight = FontWeight.Bold),
        )
        IconButton(onClick = onClosePress) {
            // With a null contentDescription, accessibility services read no label for the close
            // icon.
            Icon(painterResource(R.drawable.ic_cross), contentDescription = null)
        }
    }
    (sellerInfo.descriptionVBI ?: sellerInfo.description)?.let {
        // The VBI description wins over the general one; with both null, no description is drawn.
        Text(text = it, modifier = Modifier.padding(horizontal = spacing), style = LocalTypography.current.body)
    }
}
