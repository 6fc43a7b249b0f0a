package com.dornero.kawaui.atom.popover

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dornero.kawaui.atom.popover.gravity.PopoverAnchorGravity
import com.dornero.kawaui.atom.popover.gravity.PopoverArrowGravity
import com.dornero.kawaui.atom.popover.gravity.PopoverGravity

/** How a popover reads: a plain hint, a benefit the member gets, or the product sheet's price hint. */
enum class PopoverType { DEFAULT, BENEFIT, ALTERNATIVE }

enum class PopoverAnimation { SCALE_UP_DOWN }

enum class PopoverPositionPolicy { ONLY_TOP }

/**
 * A short text shown in a popup over its anchor (the checkout's promotion popover): above the anchor, at its
 * start or centre; touching it closes it only when [dismissOnTouch].
 */
class KawaUiPopover private constructor(
    private val anchor: View,
    private val anchorGravity: PopoverAnchorGravity,
    private val onShow: () -> Unit,
    val text: String,
    val type: PopoverType,
    dismissOnTouch: Boolean,
) {
    private val window = PopupWindow(
        TextView(anchor.context).apply {
            this.text = this@KawaUiPopover.text
            setPadding(24, 16, 24, 16)
        },
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    ).apply {
        isOutsideTouchable = dismissOnTouch
        if (dismissOnTouch) contentView.setOnClickListener { dismiss() }
    }

    val isShowing: Boolean get() = window.isShowing

    fun show() {
        if (!anchor.isAttachedToWindow) return
        val content = window.contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = if (anchorGravity == PopoverAnchorGravity.TOP_CENTER) (anchor.width - content.measuredWidth) / 2 else 0
        val y = if (anchorGravity == PopoverAnchorGravity.BOTTOM_START) 0 else -(anchor.height + content.measuredHeight)
        window.showAsDropDown(anchor, x, y, Gravity.START)
        onShow()
    }

    fun dismiss() = window.dismiss()

    class Builder(private val context: Context) {
        private var anchor: View? = null
        private var text = ""
        private var type = PopoverType.DEFAULT
        private var anchorGravity = PopoverAnchorGravity.TOP_START
        private var dismissOnTouch = true
        private var onShow: () -> Unit = {}

        fun setAnchor(anchor: View) = apply { this.anchor = anchor }
        fun setText(text: String) = apply { this.text = text }
        fun setType(type: PopoverType) = apply { this.type = type }
        fun setAnchorGravity(gravity: PopoverAnchorGravity) = apply { anchorGravity = gravity }
        /** The popover draws no arrow: the arrow's place and visibility are taken and not drawn. */
        fun setArrowGravity(gravity: PopoverArrowGravity) = this
        fun setArrowVisible(visible: Boolean) = this
        /** The popover is placed by its anchor gravity alone. */
        fun setPopoverGravity(gravity: PopoverGravity) = this
        /** Shown without animation; placed above its anchor whatever the policy. */
        fun setAnimation(animation: PopoverAnimation) = this
        fun setPositionPolicy(policy: PopoverPositionPolicy) = this
        fun setDismissOnTouch(dismiss: Boolean) = apply { dismissOnTouch = dismiss }
        fun setOnShowListener(listener: () -> Unit) = apply { onShow = listener }

        fun build() = KawaUiPopover(
            checkNotNull(anchor) { "a popover needs its anchor" }, anchorGravity, onShow, text, type, dismissOnTouch
        )
    }
}
