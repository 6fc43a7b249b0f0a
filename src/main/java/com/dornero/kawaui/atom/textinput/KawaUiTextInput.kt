package com.dornero.kawaui.atom.textinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.annotation.StringRes
import com.dornero.kawaui.R
import com.dornero.kawaui.atom.textinput.regex.model.RegexRule
import com.dornero.kawaui.translation.Translations
import com.dornero.kawaui.utils.getTextOrTranslated
import com.google.android.material.textfield.TextInputLayout

/**
 * The kit's text field: a [TextInputLayout] whose hint (attribute `translatableHint`) and error go
 * through [Translations.translator]. With [setRegexRules] the helper text lists the rules, each
 * marked once the text follows it.
 */
class KawaUiTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    private var regexTitle: CharSequence? = null
    private var regexRules: List<RegexRule> = emptyList()

    private val rulesWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = showRules()
    }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.KawaUiTextInput, defStyleAttr, 0)
            if (typedArray.hasValue(R.styleable.KawaUiTextInput_translatableHint)) {
                hint = typedArray.getTextOrTranslated(context, R.styleable.KawaUiTextInput_translatableHint)
            }
            typedArray.recycle()
        }
    }

    /**
     * The text typed in the field, empty when there is none.
     */
    val text: String
        get() = editText.text?.toString().orEmpty()

    /**
     * The field's edit text: the kit's text input always holds one (its layout child).
     */
    override fun getEditText(): EditText = checkNotNull(super.getEditText()) { "KawaUiTextInput without its EditText" }

    /**
     * Puts [text] in the field.
     */
    fun setText(text: CharSequence) {
        editText.setText(text)
    }

    fun setTranslatableHintRes(@StringRes hintRes: Int) {
        if (hintRes != 0) {
            hint = Translations.translator.translate(context, hintRes)
        }
    }

    fun setTranslatableErrorRes(@StringRes errorRes: Int) {
        if (errorRes != 0) {
            error = Translations.translator.translate(context, errorRes)
        }
    }

    /** The help line under the field (an example of what to type). */
    fun setHelpTextRes(@StringRes helpRes: Int) {
        if (helpRes != 0) {
            helperText = Translations.translator.translate(context, helpRes)
        }
    }

    fun clearError() {
        error = null
        isErrorEnabled = false
    }

    /**
     * Back to the plain state: no error, and the rules (if any) shown again.
     */
    fun resetState() {
        clearError()
        showRules()
    }

    fun setRegexTitle(title: CharSequence?) {
        regexTitle = title
        showRules()
    }

    fun setRegexRules(rules: List<RegexRule>) {
        regexRules = rules
        editText?.run {
            removeTextChangedListener(rulesWatcher)
            addTextChangedListener(rulesWatcher)
        }
        showRules()
    }

    private fun showRules() {
        if (regexRules.isEmpty() && regexTitle == null) return
        val text = editText?.text ?: ""
        val lines = regexRules.map { rule ->
            (if (rule.matches(text)) "\u2713 " else "\u2022 ") + rule.description
        }
        helperText = (listOfNotNull(regexTitle) + lines).joinToString("\n")
        isHelperTextEnabled = true
    }
}
