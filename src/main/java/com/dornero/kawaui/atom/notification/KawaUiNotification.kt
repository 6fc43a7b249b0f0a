/*
 * Shows a message banner whose background comes from its NotificationType and whose close button
 * shows only when closable is true. The string-resource overloads translate through
 * Translations.translator and then take the same path as the CharSequence show. showNotification
 * is a shorthand for a banner that cannot be closed.
 */
package com.dornero.kawaui.atom.notification

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dornero.kawaui.R
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.kawaui.translation.Translations

/**
 * A banner telling of an error, a warning or a success. Hidden until [show]; a closable one has a
 * close button, and [hide] / [dismiss] take it away again.
 */
class KawaUiNotification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageView: KawaUiTextView
    private val closeView: ImageView

    init {
        inflate(context, R.layout.view_kawaui_notification, this)
        orientation = HORIZONTAL
        // The non-null assertions make construction fail at once if the inflated layout lacks
        // either id.
        messageView = findViewById<KawaUiTextView>(R.id.kawaui_notification_message)!!
        closeView = findViewById<ImageView>(R.id.kawaui_notification_close)!!
        // Closing only hides the banner; its text, colour and close button stay as they were until
        // the next show.
        closeView.setOnClickListener { hide() }
        visibility = View.GONE
    }

    fun show(@StringRes text: Int, type: NotificationType, closable: Boolean = false) {
        show(Translations.translator.translate(context, text), type, closable)
    }

    fun show(text: CharSequence, type: NotificationType, closable: Boolean = false) {
        messageView.text = text
        setBackgroundColor(ContextCompat.getColor(context, type.backgroundColor))
        closeView.visibility = if (closable) View.VISIBLE else View.GONE
        visibility = View.VISIBLE
    }

    fun showNotification(@StringRes text: Int, type: NotificationType) {
        show(text, type)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun dismiss() {
        // Same effect as hide.
        hide()
    }
}
