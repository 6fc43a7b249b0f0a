/*
 * Models a stored payment method, maps its raw method string to a card type whose theme attribute
 * resolves to a drawable icon, and shows the masked label with bullets.
 */
package com.dornero.features.postsales.wallet.data.model

import android.content.Context
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import com.garrinia.R.attr as WalletIcons

@Keep
data class PaymentMethod(
    val guid: String,
    private val method: String,
    internal val label: String,
    private val maskedLabel: String,
    val expirationDate: String,
    val isExpired: Boolean
) {

    /**
     * Matching is exact and case-sensitive, so "VISA" or any unlisted string yields UNKNOWN.
     */
    val type: CardType
        get() = when (method) {
            "cb" -> CardType.CB
            "visa" -> CardType.VISA
            "mastercard" -> CardType.MASTERCARD
            "amex" -> CardType.AMEX
            "maestro" -> CardType.MAESTRO
            else                   -> CardType.UNKNOWN
        }

    /**
     * Example: "****1234" becomes "••••1234".
     */
    fun getMaskedLabel(): String = maskedLabel.replace("*", "•")

    @DrawableRes
    fun getImageResource(context: Context): Int {
        val iconAttr = type.iconRes
        val value = TypedValue()
        // Resolves the attribute in the current theme, following references; if the theme lacks
        // it, resourceId keeps its default of 0.
        context.theme.resolveAttribute(iconAttr, value, true)
        return value.resourceId
    }

    enum class CardType(@AttrRes val iconRes: Int) {
        VISA(WalletIcons.psWalletVISA),
        MAESTRO(WalletIcons.psWalletMAESTRO),
        MASTERCARD(WalletIcons.psWalletMASTERCARD),
        AMEX(WalletIcons.psWalletAMEX),
        CB(WalletIcons.psWalletCB),
        UNKNOWN(WalletIcons.psWalletUnknown)
    }

}
