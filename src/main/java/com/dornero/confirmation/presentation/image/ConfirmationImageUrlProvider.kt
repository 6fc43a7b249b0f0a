package com.dornero.confirmation.presentation.image

/** The confirmation's background picture (ConfirmationActivity); the shop sends none, so the placeholder shows. */
class ConfirmationImageUrlProvider {
    fun imageUrl(): String? = null
}
