/*
 * Closed set of singleton cart interaction kinds; a when over them can be exhaustive without else.
 */
package com.dornero.cart.presentation.tracking

sealed interface InteractionType {

    data object MoreQuantity : InteractionType

    data object LessQuantity : InteractionType

    data object DeleteItem : InteractionType

    data object DeleteLoyaltyItem : InteractionType

    data object SummaryDisplay : InteractionType

    data object Default : InteractionType

}
