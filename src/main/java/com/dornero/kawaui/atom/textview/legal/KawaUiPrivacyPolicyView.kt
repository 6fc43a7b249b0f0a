package com.dornero.kawaui.atom.textview.legal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.dornero.kawaui.R
import com.dornero.kawaui.atom.link.KawaUiLink
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.kawaui.translation.Translations
import com.dornero.kawaui.utils.getTextOrTranslated

/**
 * This component contains the default styling for a KawaUI privacy_policy.
 *
 * Required custom attributes:
 * - firstParagraphText
 * - secondParagraphText
 * - linkText
 * - linkUrl
 *
 * Example (firstParagraphText, secondParagraphText, linkText and linkUrl are just mocks here, use real one instead):
 *
 * ```xml
 * <com.dornero.kawaui.atom.textview.legal.KawaUiPrivacyPolicyView
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     app:firstParagraphText="@string/firstParagraphText"
 *     app:secondParagraphText="@string/secondParagraphText"
 *     app:linkText="@string/linkText"
 *     app:linkUrl="@string/linkUrl"
 *     />
 * ```
 */
class KawaUiPrivacyPolicyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set, from the linkUrl attribute or setLinkUrlTranslatableRes, before a click reaches
     * a registered listener, or reading it throws.
     */
    private lateinit var link: String
    private var linkListener: LinkListener? = null

    init {
        // Inflation comes first because applyAttributes and the click setup look up children of
        // this layout.
        inflate(context, R.layout.view_legal_privacy_policy, this)
        orientation = LinearLayout.VERTICAL
        // When built in code without attributes, the texts and link stay unset until the setters
        // below are called.
        attrs?.let { applyAttributes(attrs) }
        findViewById<KawaUiLink>(R.id.link_text)
            .setOnClickListener(::onLinkClicked)
    }

    /**
     * With no listener a click does nothing, and link is not read.
     */
    private fun onLinkClicked(view: View) {
        linkListener?.onLinkClick(link)
    }

    private fun applyAttributes(attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KawaUiPrivacyPolicyView)
        val firstParagraphText = typedArray.getTextOrTranslated(context, R.styleable.KawaUiPrivacyPolicyView_firstParagraphText)
        val secondParagraphText = typedArray.getTextOrTranslated(context, R.styleable.KawaUiPrivacyPolicyView_secondParagraphText)
        val linkText = typedArray.getTextOrTranslated(context, R.styleable.KawaUiPrivacyPolicyView_linkText)

        findViewById<KawaUiTextView>(R.id.first_paragraph).text = firstParagraphText
        findViewById<KawaUiTextView>(R.id.second_paragraph).text = secondParagraphText
        findViewById<KawaUiLink>(R.id.link_text).text = linkText
        link = typedArray.getTextOrTranslated(
            context,
            R.styleable.KawaUiPrivacyPolicyView_linkUrl,
        )
            .toString()
        // Recycled only after every attribute, including linkUrl, has been read; the array must
        // not be used after this.
        typedArray.recycle()
    }

    /**
     * Sets the text of the first paragraph from a text resource.
     */
    @StringRes
    fun setFirstParagraphTranslatableRes(@StringRes firstParagraphRes: Int) {
        // A resource id of 0 is ignored and keeps the current text; the other setters follow the
        // same rule.
        if (firstParagraphRes != 0) {
            findViewById<KawaUiTextView>(R.id.first_paragraph).run {
                text = Translations.translator.translate(this@KawaUiPrivacyPolicyView.context, firstParagraphRes)
            }
        }
    }

    /**
     * Sets the registered [LinkListener].
     */
    fun setLinkClickListener(linkListener: LinkListener) {
        // Replaces any earlier listener; only one is kept.
        this.linkListener = linkListener
    }

    /**
     * Sets the text of the link from a text resource.
     */
    @StringRes
    fun setLinkTextTranslatableRes(@StringRes linkTextRes: Int) {
        if (linkTextRes != 0) {
            findViewById<KawaUiLink>(R.id.link_text).run {
                text = Translations.translator.translate(this@KawaUiPrivacyPolicyView.context, linkTextRes)
            }
        }
    }

    /**
     * Sets the link url from a text resource.
     */
    @StringRes
    fun setLinkUrlTranslatableRes(@StringRes linkUrlRes: Int) {
        if (linkUrlRes != 0) {
            link = Translations.translator.translate(context, linkUrlRes).toString()
        }
    }

    /**
     * Sets the text of the second paragraph from a text resource.
     */
    @StringRes
    fun setSecondParagraphTranslatableRes(@StringRes secondParagraphRes: Int) {
        if (secondParagraphRes != 0) {
            findViewById<KawaUiTextView>(R.id.second_paragraph).run {
                text = Translations.translator.translate(this@KawaUiPrivacyPolicyView.context, secondParagraphRes)
            }
        }
    }

    fun interface LinkListener {

        fun onLinkClick(linkUrl: String)
    }
}
