/*
 * Carries a cart product through a parcel as a CartProduct: Parcelize writes every constructor
 * property, while the seller stays outside the parcel and is always null. The companion's of() is
 * the way in, returning an existing parcel as it is and building a new one from any other
 * CartProduct.
 */
package model

import android.os.Parcelable
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.abstraction.v3.Seller
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A cart product handed to the edit dialog and back (its seller is not carried). */
@Parcelize
data class CartProductParcel(
    override val productId: String,
    override val productName: String,
    override val productFamilyId: String?,
    override val generalState: String?,
    override val campaignCode: String,
    override val campaignName: String,
    override val campaignId: String?,
    override val sectorId: String?,
    override val subsectorId: String?,
    override val image: String,
    override val quantity: Int,
    override val retailDiscountPercentage: String?,
    override val size: String?,
    override val totalAmount: Double,
    override val totalMsrp: Double?,
    override val totalSavings: Double?,
    override val unitAmount: Double,
    override val unitMsrp: Double?,
    override val unitSavings: Double?,
    override val allowQtyChange: Boolean,
    override val allowDeletion: Boolean,
    override val allowLink: Boolean,
    override val showGiftBadge: Boolean?,
    override val showSizeLabel: Boolean?,
    override val itemViewType: Int,
) : CartProduct, Parcelable {
    /**
     * Being a body property fixed to null and ignored by Parcelize, the seller is lost: a product
     * read back never has one, whatever the source held.
     */
    @IgnoredOnParcel
    override val seller: Seller? = null

    companion object {
        /**
         * Arguments go by position in constructor order, so adding or reordering a property means
         * changing this call; a product that already is a CartProductParcel comes back as the same
         * instance.
         */
        fun of(product: CartProduct) = product as? CartProductParcel ?: CartProductParcel(
            product.productId, product.productName, product.productFamilyId, product.generalState, product.campaignCode,
            product.campaignName, product.campaignId, product.sectorId, product.subsectorId, product.image,
            product.quantity, product.retailDiscountPercentage, product.size, product.totalAmount, product.totalMsrp,
            product.totalSavings, product.unitAmount, product.unitMsrp, product.unitSavings, product.allowQtyChange,
            product.allowDeletion, product.allowLink, product.showGiftBadge, product.showSizeLabel, product.itemViewType
        )
    }
}
