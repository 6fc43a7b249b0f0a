/*
 * Maps each text appearance of the kit's text view to its style resource.
 */
package com.dornero.kawaui.atom.textview

import androidx.annotation.StyleRes
import com.dornero.kawaui.R

/**
 * The text appearances of [KawaUiTextView], in the order of the `textViewType` attribute's values.
 */
enum class TextViewType(@StyleRes val style: Int) {
    TINY(R.style.KawaUi_TextView_Tiny),
    SMALL(R.style.KawaUi_TextView_Small),
    LABEL(R.style.KawaUi_TextView_Label),
    BODY(R.style.KawaUi_TextView_Body),
    BODY_BOLD_LARGE_HK(R.style.KawaUi_TextView_BodyBoldLargeHk),
    SECTION_SUB_TITLE(R.style.KawaUi_TextView_SectionSubTitle),
    SECTION_TITLE(R.style.KawaUi_TextView_SectionTitle);

    companion object {
        /**
         * Picks an entry by its position, so reordering the entries changes what each attribute
         * value means. Out-of-range values such as 7 or -1 fall back to BODY.
         */
        fun fromValue(value: Int): TextViewType = entries.getOrElse(value) { BODY }
    }
}

typealias KawaUiTextViewType = TextViewType
