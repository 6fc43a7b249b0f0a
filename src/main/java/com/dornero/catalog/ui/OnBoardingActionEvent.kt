/*
 * Closed set of onboarding pop-in events; each is a singleton object, so matching on them needs no
 * else branch.
 */
package com.dornero.catalog.ui

sealed interface OnBoardingActionEvent {

    data object OnBoardingPopInClicked : OnBoardingActionEvent
    data object OnBoardingPopInDismissed : OnBoardingActionEvent
    data object OnBoardingInfoShown : OnBoardingActionEvent

}
