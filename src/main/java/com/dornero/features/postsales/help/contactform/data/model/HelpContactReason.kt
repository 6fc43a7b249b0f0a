/*
 * Turns a contact reason, read by Gson from its label and subReasons fields, into a display model
 * whose labels are translated.
 */
package com.dornero.features.postsales.help.contactform.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornero.vpcore.translation.tool.TranslationTool

import com.dornero.features.postsales.help.contactform.data.model.display.HelpContactReasonDisplay
import com.dornero.features.postsales.help.contactform.data.model.display.SubReasonDisplay

@Keep
data class HelpContactReason(
    val id: Long,
    @SerializedName("label")
    val key: String,
    @SerializedName("subReasons")
    val subReasonList: List<SubReason>
) {

    /**
     * Suspends for each translation, one after another: one for the reason key, one per sub-reason
     * key, and one more per sub-reason with non-empty extraText.
     */
    suspend fun toDisplay(translationTool: TranslationTool): HelpContactReasonDisplay =
        HelpContactReasonDisplay(
            id,
            toDisplayLabel(translationTool, key),
            subReasonList.map {
                // Null or empty extraText becomes an empty string without a lookup, and a null
                // extraTextMulti becomes an empty list, so both values reach the display model
                // non-null.
                SubReasonDisplay(
                    it.subjectId,
                    toDisplayLabel(translationTool, it.key),
                    it.requiresOrderId,
                    if(it.extraText.isNullOrEmpty()) "" else toDisplayLabel(translationTool, it.extraText),
                    it.requiresSaleId,
                    it.isMessageFieldDisplayed,
                    it.extraTextMulti ?: listOf()
                )
            }
        )

    // Translation keys live under the "Checkout/" namespace; the same key is passed twice to the lookup.
    private suspend fun toDisplayLabel(tool: TranslationTool, s: String): String {
        // For example, key "refund" is looked up as "Checkout/refund".
        val label = "Checkout/$s"
        return tool.translate(label, label)
    }
}
