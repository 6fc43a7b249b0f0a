/*
 * Describes every navigation target as a sealed event that carries a ready-made route string,
 * taken from the matching Screen object's route. Callers can switch exhaustively over the sealed
 * cases and hand route straight to the navigator, since only DeactivateStep2 needs runtime data to
 * build its route.
 */
package com.dornero.accountmanagment.presentation.screen

import android.net.Uri

sealed interface NavigationEvent {
    val route: String

    data object DeactivateStep1 : NavigationEvent {
        override val route: String = Screen.DeactivateStep1.route
    }

    data class DeactivateStep2(val reason: String) : NavigationEvent {
        /**
         * The reason is percent-encoded before it replaces the {reason} placeholder, so free text
         * stays a single path segment; for example "too many emails" becomes
         * "too%20many%20emails".
         */
        override val route: String =
            Screen.DeactivateStep2.route.replace("{reason}", Uri.encode(reason))
    }

    data object DeactivateStep3 : NavigationEvent {
        override val route: String = Screen.DeactivateStep4.route
    }

    data object DeleteStep1 : NavigationEvent {
        override val route: String = Screen.DeleteStep1.route
    }

    data object DeleteStep2 : NavigationEvent {
        override val route: String = Screen.DeleteStep2.route
    }

    data object DeleteStep3 : NavigationEvent {
        override val route: String = Screen.DeleteStep3.route
    }

    data object ConfigureCommunications : NavigationEvent {
        override val route: String = Screen.ConfigureCommunications.route
    }

    data object Up : NavigationEvent {
        override val route: String = Screen.Up.route
    }

    data object Main : NavigationEvent {
        override val route: String = Screen.Main.route
    }

    data object WelcomeScreen : NavigationEvent {
        override val route: String = Screen.WelcomeScreen.route
    }
}
