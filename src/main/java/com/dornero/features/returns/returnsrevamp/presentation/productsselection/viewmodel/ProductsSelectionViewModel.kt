/*
 * Keeps, for each product of the order, the return reason and comment the member has chosen, in
 * two maps keyed by product id. Most setters change those maps and then rebuild the whole row list
 * from the constructor's products, so the rows always show the maps' current state. Only products
 * with a reason count as picked. `submit` checks the picked products and emits either one error or
 * the picked products with their reason and comment attached.
 */
package com.dornero.features.returns.returnsrevamp.presentation.productsselection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.returns.returns.domain.model.ReturnReasonType
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ViewState
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnProductModel
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnReasonModel
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampReturnProductInfo
import com.dornero.features.returns.returnsrevamp.presentation.productsselection.model.ProductSelectionItem
import com.dornero.kawaui.atom.notification.NotificationType
import com.garrinia.core.base.livedata.SingleLiveEvent
import java.util.Locale

/**
 * The products selection: which products go back, how many and why, with a comment where the
 * reason asks for one.
 */
class ProductsSelectionViewModel(private val products: List<RevampReturnProductInfo>) : ViewModel() {

    /**
     * A product is picked for return exactly when it has an entry here.
     */
    private val reasons = mutableMapOf<Long, ReturnReasonModel>()
    /**
     * Cleared together with the reason in `deleteReason`, so a dropped product leaves no comment
     * behind.
     */
    private val messages = mutableMapOf<Long, String>()
    /**
     * Only one product's quantity picker can be open at a time, since a single id is kept. Null
     * means none is open.
     */
    private var openQuantity: Long? = null

    private val mutableItems = MutableLiveData<List<ProductSelectionItem>>()
    val items: LiveData<List<ProductSelectionItem>> = mutableItems
    private val mutableError = SingleLiveEvent<ViewState>()
    val error: LiveData<ViewState> = mutableError
    private val mutableSelected = SingleLiveEvent<List<RevampReturnProductInfo>>()
    val selected: LiveData<List<RevampReturnProductInfo>> = mutableSelected

    init {
        // Publishes at once so `items` has a value as soon as the view model exists.
        publish()
    }

    /**
     * Builds one row per product, in constructor order. With 3 products, rows 0 and 1 show a
     * separator and row 2 does not. The price uses French formatting, so 12.5 becomes "12,50 €".
     */
    private fun publish() {
        mutableItems.value = products.mapIndexed { index, product ->
            ProductSelectionItem(
                ReturnProductModel(
                    id = product.productId,
                    name = product.name,
                    reference = "Ref. ${product.productId}",
                    details = String.format(Locale.FRANCE, "%.2f €", product.price),
                    imageUrl = product.imageUrl,
                    quantity = product.quantity,
                    returnReason = reasons[product.productId],
                    returnMessage = messages[product.productId],
                ),
                isSeparatorVisible = index < products.lastIndex,
                isQuantityOpen = openQuantity == product.productId,
            )
        }
    }

    /**
     * Replaces any earlier reason but keeps the comment. A quantity of 0 or -2 is stored as 1.
     */
    fun setReason(productId: Long, reason: ReturnReasonType, quantity: Int) {
        reasons[productId] = ReturnReasonModel(reason.id, reason.description, quantity.coerceAtLeast(1), reason.displayComment)
        publish()
    }

    /**
     * Removes both the reason and the comment, so the product leaves the selection entirely.
     */
    fun deleteReason(productId: Long) {
        reasons.remove(productId)
        messages.remove(productId)
        publish()
    }

    /**
     * Stores the comment without republishing the rows. `submit` reads it straight from the map.
     */
    fun setMessage(productId: Long, message: String) {
        messages[productId] = message
    }

    /**
     * Only a product that already has a reason is changed. Unlike `setReason`, the quantity is
     * stored as given, with no lower bound.
     */
    fun setQuantity(productId: Long, quantity: Int) {
        reasons[productId]?.let { reasons[productId] = it.copy(quantity = quantity) }
        publish()
    }

    /**
     * Closing with any id clears the open picker, even when a different product's picker was open.
     * Nothing is republished here, so rows show the change at the next publish.
     */
    fun setQuantityOpen(productId: Long, isOpen: Boolean) {
        openQuantity = if (isOpen) productId else null
    }

    fun submit() {
        // Keeps the constructor's order, so the emitted list follows the rows' order.
        val picked = products.filter { reasons.containsKey(it.productId) }
        when {
            picked.isEmpty() -> mutableError.setValue(ViewState(R.string.returns_select_products, NotificationType.ERROR, true))
            // `getValue` cannot throw here, because `picked` only holds ids that have a reason. A
            // comment of only spaces counts as missing.
            picked.any { reasons.getValue(it.productId).needsMessage && messages[it.productId].isNullOrBlank() } ->
                mutableError.setValue(ViewState(R.string.returns_comment_needed, NotificationType.ERROR, true))
            else -> mutableSelected.setValue(picked.map {
                // The message stays null for a product whose reason needs no comment and got none.
                it.copy(reason = reasons.getValue(it.productId), message = messages[it.productId])
            })
        }
    }
}
