/*
 * Holds the fixed route string for each destination in the account management flow, one data
 * object per screen.
 */
package com.dornero.accountmanagment.presentation.screen

sealed interface Screen {
    data object Main : Screen {
        val route = "main"
    }

    data object WelcomeScreen : Screen {
        val route = "welcomeScreen"
    }

    data object DeactivateStep1 : Screen {
        val route = "deactivateStep2"
    }

    data object DeactivateStep2 : Screen {
        /**
         * NavigationEvent.DeactivateStep2 fills the {reason} placeholder by literal text
         * replacement, so this placeholder and that replace call must keep the same spelling.
         */
        val route = "deactivateStep3/{reason}"
    }

    data object DeactivateStep4 : Screen {
        val route = "deactivateStep4"
    }

    data object DeleteStep1 : Screen {
        val route = "deleteStep1"
    }

    data object DeleteStep2 : Screen {
        val route = "deleteStep2"
    }

    data object DeleteStep3 : Screen {
        val route = "deleteStep3"
    }

    data object ConfigureCommunications : Screen {
        val route = "configureCommunications"
    }

    data object Up : Screen {
        val route = "up"
    }
}
