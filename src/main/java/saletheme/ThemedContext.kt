package saletheme

import android.content.Context
import com.dornero.flashsales.core.model.SaleTheme

/** The context a sale's Compose content is drawn in: both sale themes draw in the app's theme here. */
@Suppress("UNUSED_PARAMETER")
fun themedContext(theme: SaleTheme, context: Context): Context = context
