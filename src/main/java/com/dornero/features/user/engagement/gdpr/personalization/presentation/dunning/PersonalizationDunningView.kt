/*
 * Custom ConstraintLayout for the dunning bottom sheet. init inflates its layout into this view,
 * and the child TextViews are looked up lazily on first use. The fragment supplies the texts and
 * the two button actions, and the click listeners wrap PositiveAction and NegativeAction, which
 * reach back into the fragment's presenter.
 */
package com.dornero.features.user.engagement.gdpr.personalization.presentation.dunning

import com.garrinia.R

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dornero.features.user.engagement.gdpr.personalization.presentation.dunning.PersonalizationDunningFragment.NegativeAction
import com.dornero.features.user.engagement.gdpr.personalization.presentation.dunning.PersonalizationDunningFragment.PositiveAction

import kotlin.LazyThreadSafetyMode

class PersonalizationDunningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lookups assume main-thread use. The
     * children exist only after init has inflated the layout.
     */
    private val title by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.view_gdpr_perso_dunning_bottom_sheet_title)
    }

    private val message by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.view_gdpr_perso_dunning_bottom_sheet_message)
    }

    private val positiveButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.view_gdpr_perso_dunning_bottom_sheet_btn_positive)
    }

    private val negativeButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.view_gdpr_perso_dunning_bottom_sheet_btn_negative)
    }

    init {
        // Passing this as root attaches the layout's children here, and the lazy lookups rely on
        // that.
        inflate(context, R.layout.view_gdpr_perso_dunning_bottom_sheet, this)
    }

    fun setNegativeAction(action: NegativeAction) {
        negativeButton.setOnClickListener(NegativeClickListener(action))
    }

    fun setPositiveAction(action: PositiveAction) {
        positiveButton.setOnClickListener(PositiveClickListener(action))
    }

    /**
     * Sets all four labels in one call, which forces every lazy lookup.
     */
    fun setTexts(titleLabel: String, messageContent: String, positiveButtonLabel: String, negativeButtonLabel: String) {
        title.text = titleLabel
        message.text = messageContent
        positiveButton.text = positiveButtonLabel
        negativeButton.text = negativeButtonLabel
    }
}
