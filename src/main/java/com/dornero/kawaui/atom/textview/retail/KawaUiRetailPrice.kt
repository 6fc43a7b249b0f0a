package com.dornero.kawaui.atom.textview.retail

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.dornero.kawaui.R

/**
 * Crossed out retail price.
 *
 * It offers by default 7 styles :
 * * Small
 * * Medium
 * * Medium Center
 * * Medium Plus
 * * Medium Plus Gray Medium Dark
 * * Large
 * * Large Gray Medium Dark
 *
 * Use [R.styleable.KawaUiRetailPrice_retailType] xml attribute to change the default built-in style.
 *
 * Attributes:
 *
 * | name | format | description
 * |------|--------|------------
 * | retailType | enum | Changing the Retail Style
 *
 * Example:
 *
 * ```xml
 * <com.dornero.kawaui.atom.textview.retail.KawaUiRetailPrice
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     app:retailType="medium"
 *     tools:text="RRP 299&#8364;"
 *     />
 * ```
 */
class KawaUiRetailPrice : AppCompatTextView {

    /**
     * Same single constructor as KawaUiPrice, so creating the view in code needs an attribute set
     * or null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Strike-through is OR-ed into the existing flags so other paint flags are kept.
        // setRetailType only changes the text appearance, so the strike-through survives later
        // style changes.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KawaUiRetailPrice)
        // A missing retailType falls back to 0, SMALL; an unmapped value makes fromValue throw
        // during inflation.
        val typeValue = typedArray.getInt(R.styleable.KawaUiRetailPrice_retailType, 0)
        setRetailType(RetailType.fromValue(typeValue))
        typedArray.recycle()
    }

    /**
     * Changes the current Retail style.
     *
     * @see [R.styleable.KawaUiRetailPrice_retailType]
     */
    fun setRetailType(type: RetailType) {
        TextViewCompat.setTextAppearance(this, type.styleRes)
    }
}
