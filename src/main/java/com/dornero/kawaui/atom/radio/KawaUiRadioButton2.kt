package com.dornero.kawaui.atom.radio

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * The kit's radio button, checked one at a time inside a [KawaUiRadioGroup2].
 */
class KawaUiRadioButton2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.radioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr)
