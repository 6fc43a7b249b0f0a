/*
 * A text view that opens an AlertDialog list of its items when tapped or when open is called.
 * Picking an entry sets it as the shown text and then passes it to onItemClicked. The listener
 * hears onOpened once the dialog is shown and onClosed when it is dismissed.
 */
package com.dornero.kawaui.atom.dropdown

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

/**
 * The kit's simple drop-down: shows the value picked and, when tapped or opened, the list of
 * values to pick from.
 */
class KawaUiDropdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    interface Listener {
        fun onOpened()
        fun onClosed()
    }

    private var items: List<String> = emptyList()
    private var listener: Listener? = null
    private var onItemClicked: ((String) -> Unit)? = null

    init {
        setOnClickListener { open() }
    }

    fun setItems(items: MutableList<String>) {
        // Keeps a reference to the given list rather than a copy. Each open reads it again, so
        // later changes to the list show up there.
        this.items = items
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setOnItemClicked(onItemClicked: (String) -> Unit) {
        this.onItemClicked = onItemClicked
    }

    fun getDropdownText(): CharSequence = text

    fun setDropdownText(text: String) {
        setText(text)
    }

    fun open() {
        AlertDialog.Builder(context)
            .setItems(items.toTypedArray()) { _, which ->
                setDropdownText(items[which])
                // Runs after the text has been set, so the callback sees the new value as
                // getDropdownText.
                onItemClicked?.invoke(items[which])
            }
            .setOnDismissListener { listener?.onClosed() }
            .show()
        // Called right after show, for every open.
        listener?.onOpened()
    }
}
