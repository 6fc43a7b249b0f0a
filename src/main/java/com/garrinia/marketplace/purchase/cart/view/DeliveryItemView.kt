/*
 * Shows one delivery row with a fees label, an optional complement line, an optional info icon and
 * a "more about" button that is inflated only when first used. The constructor inflates the layout
 * and paints the background. It then applies the fees_label and fees_complement XML attributes
 * through the same setters that callers use later. Child views are looked up lazily, so each
 * lookup runs on first use, after init has inflated the layout.
 */
package com.garrinia.marketplace.purchase.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.marketplace.R

class DeliveryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val deliveryFeesLabel: TextView by lazy { findViewById(R.id.view_delivery_item_fees_lbl) }
    private val deliveryComplementLabel: TextView by lazy { findViewById(R.id.view_delivery_item_fees_complement) }
    private val actionIcon: ImageView by lazy { findViewById(R.id.view_delivery_item_info_btn) }
    /**
     * Reading this property inflates the ViewStub and casts the result to a Button; lazy caches
     * it, so the stub is inflated once and later calls reuse the same button.
     */
    private val moreAboutBtn: Button by lazy { findViewById<ViewStub>(R.id.view_delivery_item_more_about).inflate() as Button }

    init {
        inflate(context, R.layout.view_delivery_item, this)
        setBackgroundColor(context.getColorCompat(R.color.default_background))
        val array = context.obtainStyledAttributes(attrs, R.styleable.DeliveryItemView, defStyleAttr, 0)
        if (array.hasValue(R.styleable.DeliveryItemView_fees_label)) {
            setFees(array.getString(R.styleable.DeliveryItemView_fees_label))
        }
        if (array.hasValue(R.styleable.DeliveryItemView_fees_complement)) {
            setFeesComplement(array.getString(R.styleable.DeliveryItemView_fees_complement))
        }
        // Returns the TypedArray to the system, so it has to come after both attribute reads.
        array.recycle()
    }

    fun setMoreAboutAction(buttonLabel: String, action: () -> Unit) {
        moreAboutBtn.text = buttonLabel
        moreAboutBtn.setOnClickListener { action() }
    }

    fun setAction(action: (() -> Unit)?) {
        // A null action hides the icon; the listener below is still installed, but its safe call
        // does nothing when action is null.
        actionIcon.visibility = if (action == null) View.GONE else View.VISIBLE
        actionIcon.setOnClickListener { action?.invoke() }
    }

    fun setFees(label: CharSequence?) {
        deliveryFeesLabel.text = label
    }

    fun setFeesComplement(complement: CharSequence?) {
        // Null and empty text both hide the complement row, so "" behaves like no complement.
        if (complement.isNullOrEmpty()) {
            deliveryComplementLabel.visibility = View.GONE
        } else {
            deliveryComplementLabel.text = complement
            deliveryComplementLabel.visibility = View.VISIBLE
        }
    }
}
