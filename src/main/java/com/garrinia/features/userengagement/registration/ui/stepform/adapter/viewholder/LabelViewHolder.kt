/*
 * Shows one static label of the registration form, with a size and colour picked from its string
 * resource. The label is either plain translatable text or, for two specific consent strings, text
 * with appended policy and terms links. Clicks on those links go to the FieldListener through the
 * two private ClickableSpan classes. bind decides between plain text and link text, then always
 * applies the style through updateViewType and applyStyle.
 */
package com.garrinia.features.userengagement.registration.ui.stepform.adapter.viewholder

import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.kawaui.atom.textview.TextViewType
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.R
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldBindable
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldListener
import com.garrinia.ui.widget.ClickableLinkMovement
import com.garrinia.utils.DeviceMetrics
import com.garrinia.utils.ResourceProvider

class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), FieldBindable {

    /**
     * Both colours are resolved once when the holder is created and are reused on every bind.
     */
    private val grayDarkColor = itemView.context.getColorCompat(R.color.gray_dark)
    private val grayMediumDarkColor = itemView.context.getColorCompat(R.color.gray_medium_dark)

    override fun bind(
        fieldModel: FieldModel,
        fieldListener: FieldListener,
        fieldChangeListener: (FieldModel) -> Unit
    ) {
        // The cast throws ClassCastException if the bound model is not a LabelField.
        val label = fieldModel as FieldModel.LabelField
        // Only these two resources get links; any other label is set as plain translatable text.
        if (label.textRes == R.string.mobile_prelogin_subsciption_cgvnooptinwitoutbirthdate
            || label.textRes == R.string.mobile_prelogin_subsciption_cgvnooptin
        ) {
            setLinkText(fieldListener, label.textRes, textView)
        } else {
            textView.setTranslatableRes(label.textRes)
        }
        // The style is applied in both branches, so a recycled holder never keeps the type or
        // colour of an earlier label.
        updateViewType(label.textRes)
    }

    private val textView: KawaUiTextView
        get() = itemView as KawaUiTextView

    private fun updateViewType(
        @StringRes labelResId: Int
    ) {
        // The two acceptation texts get SMALL in dark gray, the email legal text gets TINY in
        // medium-dark gray, and every other resource falls back to LABEL in dark gray.
        if (labelResId == R.string.mobile_prelogin_multistepform_acceptation_text_gdpr
            || labelResId == R.string.mobile_prelogin_multistepform_acceptation_text_infochange
        ) {
            applyStyle(TextViewType.SMALL, grayDarkColor)
        } else if (labelResId == R.string.mobile_prelogin_multistepform_email_legal) {
            applyStyle(TextViewType.TINY, grayMediumDarkColor)
        } else {
            applyStyle(TextViewType.LABEL, grayDarkColor)
        }
    }

    private fun applyStyle(
        viewType: TextViewType,
        @ColorInt colorInt: Int
    ) {
        // The link colour is set to the text colour, so the links match the surrounding text.
        textView.setViewType(viewType)
        textView.setTextColor(colorInt)
        textView.setLinkTextColor(colorInt)
    }

    // Makes the policy and terms link texts inside the label clickable
    private fun setLinkText(fieldListener: FieldListener, @StringRes textRes: Int, textView: KawaUiTextView) {
        // The label text is resolved first and used as the base of the builder. The policy link is
        // appended before the terms link, each with its own resolved link text.
        val stringResolver = ResourceProvider.stringResolver
        val text = stringResolver.resolve(textRes, itemView.context)
        val builder = DeviceMetrics.LinkTextBuilder(text)
        DeviceMetrics.appendLink(
            builder,
            PolicyLinkSpan(fieldListener),
            stringResolver.resolve(
                R.string.mobile_prelogin_subsciption_accept_polconf_link_text,
                itemView.context
            )
        )
        DeviceMetrics.appendLink(
            builder,
            CgvLinkSpan(fieldListener),
            stringResolver.resolve(
                R.string.mobile_prelogin_subsciption_accept_cgv_link_text,
                itemView.context
            )
        )
        // A ClickableSpan only receives taps when the TextView has a movement method that
        // dispatches them, so this is set together with the text.
        textView.movementMethod = ClickableLinkMovement.getInstance()
        textView.text = builder
    }

    private class PolicyLinkSpan(private val listener: FieldListener) : ClickableSpan() {
        /**
         * The clicked view is ignored; the span only forwards the click to the listener.
         */
        override fun onClick(view: View) {
            listener.onPolicyLinkClick()
        }
    }

    private class CgvLinkSpan(private val listener: FieldListener) : ClickableSpan() {
        /**
         * Forwards the terms link click in the same way as the policy span.
         */
        override fun onClick(view: View) {
            listener.onCgvLinkClick()
        }
    }

    companion object Factory {

        private val layoutId: Int
            @LayoutRes
            get() = R.layout.item_view_label

        /**
         * Inflated with attachToRoot false; the RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): LabelViewHolder =
            LabelViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            )
    }
}
