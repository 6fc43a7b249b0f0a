package com.dornero.features.user.engagement.gdpr.personalization.presentation.dunning

interface PersonalizationDunningContract {

    /**
     * This is a marker interface with no members, so the fragment refers to the concrete presenter
     * type directly.
     */
    interface Presenter

    interface View {
        fun showDunningPopin()
        fun hideWithAnimation()
        fun hide()
        fun clearMessage()
        fun showMessage()
    }
}
