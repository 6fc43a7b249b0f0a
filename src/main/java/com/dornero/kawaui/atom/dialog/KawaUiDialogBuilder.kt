/*
 * An alert dialog builder in the kit's dialog style. Each resource-id setter translates the id and
 * then calls the matching CharSequence setter. Every override returns this builder as
 * KawaUiDialogBuilder, so call chains keep the subclass type. Links are only stored until create,
 * which installs a show listener that adds them to the message view.
 */
package com.dornero.kawaui.atom.dialog

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import com.dornero.kawaui.R
import com.dornero.kawaui.translation.Translations
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

/**
 * The kit's alert dialog. Titles, messages and buttons given as string resources go through
 * [Translations.translator]; [setLinks] appends clickable texts to the message.
 */
class KawaUiDialogBuilder(context: Context) :
    MaterialAlertDialogBuilder(context, R.style.KawaUi_Dialog) {

    /**
     * Pairs of text and click action. While the list is empty, create installs no show listener.
     */
    private var links: List<Pair<String, () -> Unit>> = emptyList()

    @ColorInt
    private var linkColor: Int = 0

    /**
     * Translates first, then passes the text to the parent's CharSequence overload.
     */
    override fun setTitle(titleId: Int): KawaUiDialogBuilder =
        apply { super.setTitle(translate(titleId)) }

    override fun setTitle(title: CharSequence?): KawaUiDialogBuilder =
        apply { super.setTitle(title) }

    override fun setMessage(messageId: Int): KawaUiDialogBuilder =
        apply { super.setMessage(translate(messageId)) }

    override fun setMessage(message: CharSequence?): KawaUiDialogBuilder =
        apply { super.setMessage(message) }

    override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): KawaUiDialogBuilder =
        apply { super.setPositiveButton(translate(textId), listener) }

    override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): KawaUiDialogBuilder =
        apply { super.setNegativeButton(translate(textId), listener) }

    override fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?): KawaUiDialogBuilder =
        apply { super.setNeutralButton(translate(textId), listener) }

    /**
     * Texts appended to the message, each running its action when clicked, drawn in [linkColor].
     */
    fun setLinks(links: List<Pair<String, () -> Unit>>, @ColorInt linkColor: Int): KawaUiDialogBuilder =
        apply {
            this.links = links
            this.linkColor = linkColor
        }

    override fun create(): AlertDialog {
        val dialog = super.create()
        // Links are added on show because the message TextView can only be looked up once the
        // dialog is showing.
        if (links.isNotEmpty()) {
            dialog.setOnShowListener { appendLinks(dialog) }
        }
        return dialog
    }

    private fun appendLinks(dialog: AlertDialog) {
        // Returns without change if the shown dialog has no message view.
        val messageView = dialog.findViewById<TextView>(android.R.id.message) ?: return
        val message = SpannableStringBuilder(messageView.text)
        // Links are appended directly, with no separator: "Read" plus "Terms" and "Privacy" gives
        // "ReadTermsPrivacy", with spans covering 4 to 9 and 9 to 16.
        links.forEach { (text, action) ->
            val start = message.length
            message.append(text)
            message.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action()
                }
            }, start, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        messageView.setLinkTextColor(linkColor)
        // Without this movement method, taps on the text would not reach the ClickableSpans.
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.text = message
    }

    /**
     * Uses the kit's translator with the builder's context.
     */
    private fun translate(stringRes: Int): CharSequence =
        Translations.translator.translate(context, stringRes)
}

typealias KawaUiDialog = KawaUiDialogBuilder
