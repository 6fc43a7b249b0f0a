package sheetitems

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** A row of the brand-alert sheets. */
sealed interface BottomSheetItem

/** A row of text [textRes] (html) with an optional trailing icon, running [onClick] when tapped. */
data class TextItem(@StringRes val textRes: Int, @DrawableRes val iconRes: Int?, val onClick: () -> Unit) : BottomSheetItem

/** A row drawn by [content]. */
class ComposableItem(val content: @Composable () -> Unit) : BottomSheetItem

/** Draws a [ComposableItem]'s row. */
@Composable
fun ShippingDiscountLoader(item: ComposableItem) = item.content()
