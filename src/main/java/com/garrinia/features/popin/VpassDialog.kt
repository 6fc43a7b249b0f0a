/*
 * Popin with a header image, a title in which one phrase is coloured pink, a go button and a back
 * button. Its content is built through InteractionDialog's builder. The go button builds a deep
 * link for the current country and navigates to it. The back button only closes the popin. Its
 * dependencies come from the application component when the dialog is constructed.
 */
package com.garrinia.features.popin

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.dornero.vpcore.route.Router
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.features.deeplink.DeepLinkScheme
import com.garrinia.manager.CountryManager

class VpassDialog : InteractionDialog() {

    /**
     * Resolved at construction time, so the application component must be ready before newInstance
     * is called.
     */
    private val deepLinkManager: DeepLinkScheme = ApplicationComponentHolder.getComponent().deepLinkScheme
    private val router: Router = ApplicationComponentHolder.getComponent().router

    override val screenName = VpassPopin.name

    override fun buildContent() =
        InteractionDialogBuilder()
            .setTopImage(R.drawable.header_vpass)
            .setContent {
                // With attachToRoot set to true, inflate returns the container itself, so the
                // title lookup searches the newly added content.
                layoutInflater
                    .inflate(R.layout.content_popin_vpass, it, true)
                    .findViewById<TextView>(R.id.titleView)
                    .applyPinkTitle()
            }
            .setValidateButton(R.string.mobile_navigation_home_popind25_go_button) {
                // The country is read at click time, so the link follows the country current when
                // the button is pressed.
                val currentCountryId = CountryManager.getCountryId()
                deepLinkManager
                    .createOperationDeepLink(currentCountryId)
                    .also { deepLink -> router.navigate(requireActivity(), deepLink) }
            }
            .setCancelButton(R.string.mobile_navigation_home_popind25_back_button)

    /**
     * Does nothing without a context. If the pink phrase is not found in the title, the text view
     * keeps its layout text.
     */
    private fun TextView.applyPinkTitle() {
        this@VpassDialog.context?.apply {
            val titleText = getTranslatedString(R.string.mobile_navigation_home_popind25_title)
            val highlightedText = getTranslatedString(R.string.mobile_navigation_home_popind25_title_pink)

            // Example: title "Get Vpass now" with phrase "Vpass" gives start 4 and spanEnd 9, so
            // characters 4 to 8 turn pink.
            titleText.indexOf(highlightedText).takeIf { it != -1 }?.let { start ->
                val spanEnd = start + highlightedText.length
                val pinkSpan = ForegroundColorSpan(getColorCompat(R.color.pink))

                SpannableString(titleText)
                    .apply {
                        setSpan(pinkSpan, start, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    .also { setText(it) }
            }
        }
    }

    companion object VpassDialogFactory {
        /**
         * Creates a dialog with no arguments, since all content comes from resources.
         */
        fun newInstance() = VpassDialog()
    }
}
