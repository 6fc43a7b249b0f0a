package sellerdetails

import android.os.Parcelable
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.flashsales.core.model.SellerInformation
import kotlinx.parcelize.Parcelize

/** The seller a sold-by-seller (VBI) sheet shows, with the line under it, in the sale's theme. */
@Parcelize
data class SellerDetails(val sellerInfo: SellerInformation, val title: String, val theme: SaleTheme) : Parcelable
