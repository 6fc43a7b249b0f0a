package com.dornero.features.member.profile.presentation.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dornero.kawaui.compose.theme.KawaUiTheme
import com.dornero.kawaui.compose.translation.translatedStringResource

/**
 * An entry of the member profile's menu: its icon and translated [name]; a tap runs [action].
 */
@Composable
fun ProfileMenuItem(@StringRes name: Int, @DrawableRes icon: Int, action: () -> Unit) {
    MenuRow(name, icon, action, verticalPadding = 16.dp, style = KawaUiTheme.typography.body)
}

/**
 * A smaller entry of the menu, for the entries shown less prominently.
 */
@Composable
fun CompactProfileMenuItem(@StringRes name: Int, @DrawableRes icon: Int, action: () -> Unit) {
    MenuRow(name, icon, action, verticalPadding = 8.dp, style = KawaUiTheme.typography.caption)
}

/**
 * The premium entry: drawn in bold, in the premium colour.
 */
@Composable
fun PremiumProfileMenuItem(@StringRes name: Int, @DrawableRes icon: Int, action: () -> Unit) {
    MenuRow(
        name,
        icon,
        action,
        verticalPadding = 16.dp,
        style = KawaUiTheme.typography.bodyBold.copy(color = PREMIUM_COLOR),
        tint = PREMIUM_COLOR
    )
}

/**
 * A legal link of the menu's foot; without a [url] there is nothing to open and nothing is drawn.
 */
@Composable
fun LegalMenuItem(@StringRes name: Int, url: String, action: () -> Unit) {
    if (url.isNotEmpty()) {
        SimpleLegalMenuItem(name, action)
    }
}

/**
 * A legal link of the menu's foot that opens an in-app page.
 */
@Composable
fun SimpleLegalMenuItem(@StringRes name: Int, action: () -> Unit) {
    Text(
        text = translatedStringResource(name),
        style = KawaUiTheme.typography.caption.copy(textDecoration = TextDecoration.Underline),
        modifier = Modifier
            .clickable(onClick = action)
            .padding(horizontal = 16.dp, vertical = 4.dp)
    )
}

@Composable
private fun MenuRow(
    @StringRes name: Int,
    @DrawableRes icon: Int,
    action: () -> Unit,
    verticalPadding: Dp,
    style: TextStyle,
    tint: Color = Color.Unspecified,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = action)
            .padding(horizontal = 16.dp, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        Text(text = translatedStringResource(name), style = style)
    }
}

private val PREMIUM_COLOR = Color(0xFFB8860B)
