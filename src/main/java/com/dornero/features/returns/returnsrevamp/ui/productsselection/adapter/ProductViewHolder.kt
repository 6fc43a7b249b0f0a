/*
 * Renders one returnable product row and turns taps, checkbox changes, dropdown picks and typed
 * messages into calls on the ProductItemListener given to bind. bind must run before any
 * interaction. It stores the listener, fills texts and visibility from the item, then attaches the
 * click, dropdown and text listeners. The checkbox listener is cleared before setChecked and
 * reattached last. Typed text goes through an Rx observable that drops repeats and is debounced
 * before it reaches onMessageChanged. release disposes that subscription and drops the listener;
 * the adapter calls it when the row is recycled.
 */
package com.dornero.features.returns.returnsrevamp.ui.productsselection.adapter

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.ProductItemBinding
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnProductModel
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnReasonModel
import com.dornero.features.returns.returnsrevamp.presentation.productsselection.model.ProductSelectionItem
import com.dornero.kawaui.atom.dropdown.KawaUiDropdown
import com.dornero.kawaui.atom.textarea.TextAreaListener
import com.garrinia.utils.media.loadImage
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.invisible
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.utils.ResourceProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class ProductViewHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set on each bind and cleared by release. Every callback reaches it through ?., so events
     * after release do nothing.
     */
    private var listener: ProductItemListener? = null

    /**
     * Holds the text-change subscription made in observeMessageInput. release disposes it, which
     * also removes the text area listener through the emitter's cancellable.
     */
    private var subscription: Disposable? = null

    /**
     * Unselected products hide the quantity dropdown and all reason views. Selected ones show the
     * dropdown only when more than one unit exists, and show reason views only when a reason is
     * set.
     */
    private fun bindReturnReasonState(product: ReturnProductModel) {
        when {
            product.isSelected -> bindSelectedReason(product)
            else -> hideQuantityAndReason()
        }
    }

    private fun onModifierClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onModifierClick()
    }

    private fun onDeleteReasonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onReturnReasonDelete()
    }

    /**
     * Runs once per subscription through Observable.create. It replaces the text area's listener
     * and emits null text as an empty string. The cancellable clears the listener when the
     * subscription is disposed.
     */
    private fun subscribeTextChanges(emitter: ObservableEmitter<String>) {
        binding.textArea.setTextAreaListener(object : TextAreaListener {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, isValid: Boolean) {
                emitter.onNext(charSequence?.toString().orEmpty())
            }
        })
        emitter.setCancellable { unsubscribeTextChanges() }
    }

    private fun unsubscribeTextChanges() {
        binding.textArea.setTextAreaListener(null)
    }

    /**
     * Quantity 3 gives the options "1", "2", "3". A quantity of 0 or less gives an empty list
     * because the range is empty.
     */
    private fun setQuantityOptions(quantity: Int) =
        binding.quantityDropdown.setItems((1..quantity).map { it.toString() }.toMutableList())

    /**
     * Only opens. A false value leaves an already open dropdown as it is.
     */
    private fun openQuantityDropdown(openDropdown: Boolean) {
        if (openDropdown) {
            binding.quantityDropdown.open()
        }
    }

    private fun bindDropdownListener() = with(binding.quantityDropdown) {
        setListener(object : KawaUiDropdown.Listener {
            override fun onOpened() {
                listener?.onDropdownOpened()
            }

            override fun onClosed() {
                listener?.onDropdownClosed()
            }
        })
    }

    private fun bindModifierClick() = with(binding.modifierText) {
        setOnClickListener { onModifierClick(it) }
    }

    private fun bindQuantityClick() = with(binding.quantityDropdown) {
        setOnItemClicked { newQuantity -> listener?.onQuantitySelected(newQuantity) }
    }

    private fun bindDeleteReasonClick() = with(binding.selectCheckbox) {
        setOnClickListener { onDeleteReasonClick(it) }
    }

    /**
     * With one unit there is nothing to choose, so a quantity of 1 or less hides the dropdown.
     */
    private fun setQuantityDropdownVisible(quantity: Int) =
        if (quantity > 1) binding.quantityDropdown.show() else binding.quantityDropdown.hide()

    // Forwards text area changes to the listener, waiting DEBOUNCE_VALUE ms on the main thread
    private fun observeMessageInput() {
        // Without a listener nothing subscribes. distinctUntilChanged drops text equal to the last
        // value, and debounce emits only the latest text once typing pauses. For example, typing
        // "a" then "b" quickly delivers only "ab". Errors are logged rather than thrown.
        listener?.let { productItemListener ->
            val messageObservable = createMessageObservable()
                .distinctUntilChanged()
                .debounce(
                    DEBOUNCE_VALUE,
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
            // Subscribing runs subscribeTextChanges, which installs the text area listener. The
            // disposable is kept so release can undo it.
            subscription = messageObservable
                .subscribe(
                    Consumer { productItemListener.onMessageChanged(it) },
                    Consumer { Timber.e(it) }
                )
        }
    }

    private fun createMessageObservable(): Observable<String> {
        return Observable.create<String> { subscribeTextChanges(it) }
    }

    private fun setReturnMessage(message: String) = with(binding.textArea) {
        setText(message)
        refresh()
    }

    private fun setTextAreaEnabled(isEnabled: Boolean) =
        if (isEnabled) binding.textArea.enable() else binding.textArea.disable()

    /**
     * The message is written only when the text area is visible, the message is editable and it
     * differs from the current text. Rewriting identical text is skipped, and a null message is
     * written as an empty string.
     */
    private fun updateMessage(message: String?, isMessageEditable: Boolean, isTextAreaVisible: Boolean) {
        if (shouldUpdateMessage(isTextAreaVisible, isMessageEditable, message)) {
            setReturnMessage(message.orEmpty())
        }
    }

    private fun isMessageChanged(message: String?) = binding.textArea.getText() != message

    /**
     * A quantity of exactly 1 uses the singular unit string, e.g. "1 unit". Any other value,
     * including 0, uses the plural string.
     */
    private fun formatQuantity(product: ReturnProductModel): String {
        val units = when (product.quantity == 1) {
            true -> ResourceProvider.resolve(R.string.checkout_common_unit, itemView.context)
            else -> ResourceProvider.resolve(R.string.checkout_common_units, itemView.context)
        }
        return "${product.quantity} $units"
    }

    /**
     * With a reason, the label, modifier and why texts are shown and the dropdown text takes the
     * reason's quantity. Without one, these views are hidden.
     */
    private fun bindSelectedReason(product: ReturnProductModel) {
        setQuantityDropdownVisible(product.quantity)
        product.returnReason?.let { reason ->
            showReturnReason(reason)
        } ?: hideReturnReason()
    }

    /**
     * The adapter's onModifierClick reads this to send the quantity currently shown rather than
     * the product's total.
     */
    fun getQuantityText() = binding.quantityDropdown.getDropdownText().toString()

    private fun showReturnReason(reason: ReturnReasonModel) {
        binding.returnReasonText.show()
        binding.modifierText.show()
        binding.whyText.show()
        binding.returnReasonText.setText(reason.label)
        binding.quantityDropdown.setDropdownText(reason.quantity.toString())
    }

    private fun hideReturnReason() {
        binding.returnReasonText.hide()
        binding.modifierText.hide()
        binding.whyText.invisible()
    }

    private fun hideQuantityAndReason() {
        binding.quantityDropdown.hide()
        hideReturnReason()
    }

    private fun setSeparatorVisible(visible: Boolean) =
        if (visible) binding.separator.show() else binding.separator.invisible()

    private fun setTextAreaVisible(isTextAreaVisible: Boolean) =
        if (isTextAreaVisible) binding.textArea.show() else binding.textArea.hide()

    fun bind(item: ProductSelectionItem, productItemListener: ProductItemListener) {
        listener = productItemListener
        loadProductImage(item.product.imageUrl)
        binding.productName.setText(item.product.name)
        binding.productReference.setText(item.product.reference)
        // The listener is cleared before setChecked restores the state, so a programmatic change
        // cannot fire onSelectionChanged. bindListeners reattaches it at the end of bind.
        binding.selectCheckbox.setOnCheckedChangeListener(null)
        binding.selectCheckbox.setChecked(item.product.isSelected)
        binding.productDetails.setText(item.product.details)
        binding.quantityText.setText(formatQuantity(item.product))
        bindReturnReasonState(item.product)
        setTextAreaEnabled(item.product.isTextAreaEnabled)
        // The visibility check uses the item's flag directly, so it does not depend on
        // setTextAreaVisible having run first.
        updateMessage(item.product.returnMessage, item.product.isMessageEditable, item.product.isTextAreaVisible)
        setQuantityOptions(item.product.quantity)
        setSeparatorVisible(item.isSeparatorVisible)
        setTextAreaVisible(item.product.isTextAreaVisible)
        openQuantityDropdown(item.isQuantityOpen)
        bindDropdownListener()
        observeMessageInput()
        bindDeleteReasonClick()
        bindQuantityClick()
        bindModifierClick()
        bindListeners()
    }

    private fun loadProductImage(imageUrl: String) {
        binding.productImage.loadImage(imageUrl)
    }

    /**
     * After this, click and dropdown callbacks still fire but reach no listener, and debounced
     * text still pending is discarded.
     */
    fun release() {
        subscription?.dispose()
        listener = null
    }

    private fun bindListeners() {
        itemView.setOnClickListener { onItemClick(it) }
        binding.selectCheckbox.setOnCheckedChangeListener { button, isChecked -> onSelectionChanged(button, isChecked) }
    }

    /**
     * A row click inverts the checkbox's current state to pick the action. An unchecked row asks
     * to define a reason and a checked row asks to delete it. The checkbox itself is not toggled
     * here.
     */
    private fun onItemClick(@Suppress("UNUSED_PARAMETER") it: View) = listener?.let { productItemListener ->
        val isChecked = !binding.selectCheckbox.isChecked()
        chooseAction(
            isChecked,
            productItemListener::onDefineReturnReason,
            productItemListener::onReturnReasonDelete
        )
    }

    /**
     * Fires for each checked change once bindListeners has run. Checked defines a reason;
     * unchecked deletes it.
     */
    private fun onSelectionChanged(@Suppress("UNUSED_PARAMETER") it: CompoundButton, isChecked: Boolean) {
        listener?.let { productItemListener ->
            chooseAction(
                isChecked,
                productItemListener::onDefineReturnReason,
                productItemListener::onReturnReasonDelete
            )
        }
    }

    /**
     * Calls ifBlock when the condition is true and elseBlock otherwise. The method references are
     * bound to the listener captured by the caller.
     */
    private fun chooseAction(
        condition: Boolean,
        ifBlock: () -> Unit,
        elseBlock: () -> Unit
    ) = when (condition) {
        true -> ifBlock()
        else -> elseBlock()
    }

    private fun shouldUpdateMessage(isTextAreaVisible: Boolean, isMessageEditable: Boolean, newMessage: String?) =
        isTextAreaVisible && isMessageEditable && isMessageChanged(newMessage)

    companion object {
        // Debounce window, in milliseconds, for message changes.
        const val DEBOUNCE_VALUE = 500L
    }
}
