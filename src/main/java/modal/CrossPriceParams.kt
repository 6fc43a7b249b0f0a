package modal

import android.os.Parcelable
import com.dornero.flashsales.core.model.SaleTheme
import kotlinx.parcelize.Parcelize

/** What the cross-price dialog shows: its [title], and [content] (a text, or a link), in the sale's theme. */
@Parcelize
data class CrossPriceParams(val title: String, val content: String, val saleTheme: SaleTheme) : Parcelable
