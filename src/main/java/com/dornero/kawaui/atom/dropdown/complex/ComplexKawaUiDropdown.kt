package com.dornero.kawaui.atom.dropdown.complex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.dornero.kawaui.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The kit's dropdown of [ComplexKawaUiDropDownItem]s: a field showing the picked item's label (or
 * the hint), which opens a bottom sheet listing the items, each row inflated from the layout given
 * with the items and bound by the item itself; below the field, an error message when enabled.
 */
class ComplexKawaUiDropdown<T : ComplexKawaUiDropDownItem> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val hintView = TextView(context)
    private val fieldView = TextView(context)
    private val errorView = TextView(context)

    @LayoutRes
    private var itemLayout: Int = 0
    private var items: List<T> = emptyList()
    private var onItemClicked: ((T) -> Unit)? = null
    private var hintMessage: CharSequence = ""
    private var hintEnabled = false

    /** The item picked last, null until one is (or once the items no longer hold it). */
    var selectedItem: T? = null
        private set

    /** The sheet open on the items, null while closed. */
    var sheet: BottomSheetDialog? = null
        private set

    init {
        orientation = VERTICAL
        hintView.visibility = View.GONE
        errorView.visibility = View.GONE
        errorView.setTextColor(ContextCompat.getColor(context, R.color.kawaui_notification_error))
        addView(hintView)
        addView(fieldView)
        addView(errorView)
        fieldView.setOnClickListener { open() }
    }

    /**
     * Lists [items] with rows of [layout]; the picked item stays picked if the new items hold it
     * (same unique identifier), else the field goes back to the hint.
     */
    fun setItems(@LayoutRes layout: Int, items: List<T>) {
        itemLayout = layout
        this.items = items
        selectedItem = selectedItem?.let { picked -> items.firstOrNull { it.uniqueIdentifier == picked.uniqueIdentifier } }
        showSelection()
    }

    fun setHintEnabled(enabled: Boolean) {
        hintEnabled = enabled
        showSelection()
    }

    fun setHintMessage(message: CharSequence) {
        hintMessage = message
        showSelection()
    }

    fun setErrorEnabled(enabled: Boolean) {
        errorView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setErrorMessage(message: CharSequence) {
        errorView.text = message
    }

    /** Told of each item the member picks in the sheet. */
    fun setOnItemClicked(listener: (T) -> Unit) {
        onItemClicked = listener
    }

    /** The picked item's label, empty while none is picked. */
    fun getDropdownText(): CharSequence = selectedItem?.label ?: ""

    /** Opens the sheet on the items (nothing to open while there are none). */
    fun open() {
        if (items.isEmpty()) return
        val list = LinearLayout(context).apply { orientation = VERTICAL }
        val dialog = BottomSheetDialog(context)
        val inflater = LayoutInflater.from(context)
        items.forEach { item ->
            val row = inflater.inflate(itemLayout, list, false)
            item.onBind(row)
            row.setOnClickListener {
                dialog.dismiss()
                select(item)
            }
            list.addView(row)
        }
        dialog.setContentView(list)
        dialog.setOnDismissListener { sheet = null }
        sheet = dialog
        dialog.show()
    }

    private fun select(item: T) {
        selectedItem = item
        showSelection()
        onItemClicked?.invoke(item)
    }

    private fun showSelection() {
        val picked = selectedItem
        fieldView.text = picked?.label ?: hintMessage
        hintView.text = hintMessage
        hintView.visibility = if (hintEnabled && picked != null && hintMessage.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
