/*
 * Stacks an EditText of at least three lines above a hidden ProgressBar. Typing reaches the
 * listener through afterTextChanged. setText reaches it too, because EditText.setText fires text
 * watchers. refresh sends the same values for the current text without any change. The error state
 * only changes the text colour.
 */
package com.dornero.kawaui.atom.textarea

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.dornero.kawaui.R

/**
 * The kit's multi-line text field: it tells its [TextAreaListener] of each change (the text, its
 * length, and whether it holds more than blanks), and shows an error state and a loader on demand.
 */
class KawaUiTextArea @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText = EditText(context)
    private val loader = ProgressBar(context)
    private var listener: TextAreaListener? = null
    /**
     * Captured at construction, before any showError call, so that hideError restores the
     * EditText's default colour state list rather than a single colour.
     */
    private val textColors = editText.textColors

    init {
        orientation = VERTICAL
        editText.minLines = 3
        loader.visibility = View.GONE
        addView(editText)
        addView(loader)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Valid means the text holds a non-blank character. For two spaces, the listener
                // gets length 2 and false.
                listener?.onTextChanged(s, s?.length ?: 0, !s.isNullOrBlank())
            }
        })
    }

    fun setTextAreaListener(listener: TextAreaListener?) {
        this.listener = listener
    }

    fun getText(): String = editText.text.toString()

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    /** Tells the listener of the text now shown, as a change would. */
    fun refresh() {
        listener?.onTextChanged(editText.text, editText.length(), !editText.text.isNullOrBlank())
    }

    fun showError() {
        // Recolouring is the only error signal, and the text and enabled state stay as they are.
        editText.setTextColor(ContextCompat.getColor(context, R.color.kawaui_notification_error))
    }

    fun hideError() {
        editText.setTextColor(textColors)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun enable() {
        editText.isEnabled = true
    }

    fun disable() {
        editText.isEnabled = false
    }

    fun showLoading() {
        // The loader shows below the text and leaves editing enabled; call disable to stop input.
        loader.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loader.visibility = View.GONE
    }
}
