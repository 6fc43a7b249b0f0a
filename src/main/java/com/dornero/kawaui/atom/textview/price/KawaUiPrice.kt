package com.dornero.kawaui.atom.textview.price

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.dornero.kawaui.R

/**
 * Sale Price.
 *
 * It offers by default 7 styles :
 * * Small Gray
 * * Medium
 * * Medium Plus
 * * Large
 * * Extra Large
 * * Medium Plus Dark Gray
 * * Large Dark Gray
 *
 * Use [R.styleable.KawaUiPrice_priceType] xml attribute to change the default built-in style.
 *
 * Attributes:
 *
 * | name | format | description
 * |------|--------|------------
 * | priceType | enum | Changing the Price Style
 *
 * Example:
 *
 * ```xml
 * <com.dornero.kawaui.atom.textview.price.KawaUiPrice
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     app:priceType="small_gray"
 *     tools:text="86.00&#8364;"
 *     />
 * ```
 */
class KawaUiPrice : AppCompatTextView {

    /**
     * Only this two-argument constructor exists, so the view is meant for XML inflation and needs
     * a Context plus attributes when built in code.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KawaUiPrice)
        // A missing priceType falls back to 0, the small gray style; an unmapped value makes
        // fromValue throw during inflation.
        val typeValue = typedArray.getInt(R.styleable.KawaUiPrice_priceType, 0)
        setPriceType(PriceType.fromValue(typeValue))
        typedArray.recycle()
    }

    private fun applyPriceStyle(priceType: PriceType) {
        // Attributes defined in the chosen style override text settings applied to the view before
        // this call.
        TextViewCompat.setTextAppearance(this, priceType.styleRes)
    }

    /**
     * Changes the current Price style.
     *
     * @see [R.styleable.KawaUiPrice_priceType]
     */
    fun setPriceType(type: PriceType) {
        applyPriceStyle(type)
    }
}
