/*
 * Keeps one KawaUiRadioButton2 checked across nested layouts by hooking each button as it is added
 * and routing every check through check().
 */
package com.dornero.kawaui.atom.radio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

/**
 * A vertical group of [KawaUiRadioButton2]s, direct children or nested in other layouts: checking
 * one unchecks the others and tells the [OnCheckedChangeListener] the id of the checked one.
 */
class KawaUiRadioGroup2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: KawaUiRadioGroup2, checkedId: Int)
    }

    var checkedId: Int = View.NO_ID
        private set

    private var listener: OnCheckedChangeListener? = null
    /**
     * True only while check() sets the buttons, so the checks it causes are not taken as new picks
     * and do not re-enter check().
     */
    private var updating = false

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isChecked && !updating) {
            check(button.id)
        }
    }

    init {
        orientation = VERTICAL
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun check(id: Int) {
        updating = true
        radioButtons(this).forEach { it.isChecked = it.id == id }
        updating = false
        // Checking the id already checked only resets the buttons: check(5) twice tells the
        // listener once.
        if (checkedId != id) {
            checkedId = id
            listener?.onCheckedChanged(this, id)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Scans the whole subtree of the new child, not just the child itself, and hooks every
        // button in it. A button already checked in the layout becomes the group's pick, and the
        // last one found wins.
        radioButtons(child).forEach { button ->
            button.setOnCheckedChangeListener(childListener)
            if (button.isChecked) {
                check(button.id)
            }
        }
    }

    private fun radioButtons(view: View): List<KawaUiRadioButton2> = when (view) {
        is KawaUiRadioButton2 -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radioButtons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
