package model

/** A brand of the order as BrandAlertFragment lists it: followed by the member or not. */
data class BrandAlert(
    val id: String,
    val name: String,
    val isSubscribed: Boolean,
)
