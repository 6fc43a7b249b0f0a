/*
 * Extends MaterialButton with a style object. Setting buttonType applies its font, underline, text
 * and background colour states and stroke. A text-only style also drops the insets and minimum
 * heights. The Material insets and heights are captured at construction, so a later non-text style
 * can restore them. init reads the style code and translated text from XML, then assigns
 * buttonType through its setter.
 */
package com.dornero.kawaui.atom.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dornero.kawaui.R
import com.dornero.kawaui.atom.button.dornero.DorneroButtonType
import com.dornero.kawaui.translation.Translations
import com.dornero.kawaui.utils.getTextOrTranslated
import com.google.android.material.button.MaterialButton

/**
 * The kit's button. Attribute `buttonType` picks its style (0 primary, 1 secondary, 2 tertiary,
 * 3 text), `translatableText` its text through [Translations.translator].
 */
class KawaUiButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * The initializer writes the backing field without running the setter, so nothing is applied
     * until init assigns buttonType.
     */
    var buttonType: ButtonType = DorneroButtonType.create(0)
        set(value) {
            field = value
            applyButtonType(value)
        }

    /**
     * These fields are initialised before init assigns buttonType. They therefore hold the
     * Material values rather than the zeros a text style sets.
     */
    private val defaultInsetTop = insetTop
    private val defaultInsetBottom = insetBottom
    private val defaultMinHeight = minHeight
    private val defaultMinimumHeight = minimumHeight

    init {
        var type = 0
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.KawaUiButton, defStyleAttr, 0)
            // A missing attribute yields 0, the same style code the property starts with.
            type = typedArray.getInt(R.styleable.KawaUiButton_buttonType, 0)
            if (typedArray.hasValue(R.styleable.KawaUiButton_translatableText)) {
                text = typedArray.getTextOrTranslated(context, R.styleable.KawaUiButton_translatableText)
            }
            typedArray.recycle()
        }
        // Turned off once. No style changes it afterwards.
        isAllCaps = false
        buttonType = DorneroButtonType.create(type)
    }

    /**
     * Shows the translation of [stringRes]; 0 keeps the current text.
     */
    fun setTranslatableRes(@StringRes stringRes: Int) {
        // A 0 resource id keeps the current text.
        if (stringRes != 0) {
            text = Translations.translator.translate(context, stringRes)
        }
    }

    private fun applyButtonType(type: ButtonType) {
        typeface = ResourcesCompat.getFont(context, type.font)
        // OR sets the underline flag and AND with its inverse clears it, so switching to a
        // non-underlined style removes an earlier underline.
        paintFlags = if (type.isUnderlined) {
            paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        val colors = type.colorScheme
        setTextColor(colors.textColors.toColorStateList())
        backgroundTintList = colors.backgroundColors.toColorStateList()
        val stroke = colors.strokeColor
        // A null stroke sets the width to 0, which removes any stroke left by a previous style.
        if (stroke != null) {
            strokeColor = ColorStateList.valueOf(ContextCompat.getColor(context, stroke))
            strokeWidth = resources.getDimensionPixelSize(R.dimen.kawaui_button_stroke_width)
        } else {
            strokeWidth = 0
        }
        // Text styles zero the insets and heights. Every other style restores the captured
        // defaults.
        if (type is ButtonType.TextButton) {
            insetTop = 0
            insetBottom = 0
            minHeight = 0
            minimumHeight = 0
        } else {
            insetTop = defaultInsetTop
            insetBottom = defaultInsetBottom
            minHeight = defaultMinHeight
            minimumHeight = defaultMinimumHeight
        }
    }

    /**
     * ColorStateList uses the first state set that matches. Disabled comes first, so a disabled
     * button shows its disabled colour even when pressed. The empty set matches any state and
     * gives the default.
     */
    private fun ButtonColors.toColorStateList(): ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        ),
        intArrayOf(
            ContextCompat.getColor(context, disabledRes),
            ContextCompat.getColor(context, overlayRes),
            ContextCompat.getColor(context, defaultRes)
        )
    )
}
