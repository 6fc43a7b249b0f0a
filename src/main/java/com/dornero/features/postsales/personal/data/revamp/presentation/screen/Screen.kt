/*
 * Defines screen destinations with fixed route strings. The route sits on each object, not on the
 * Screen interface, so it can only be read through a concrete object.
 */
package com.dornero.features.postsales.personal.data.revamp.presentation.screen

sealed interface Screen {
    data object PersonalData : Screen {
        val route = "personalData"
    }

    data object ManageAccount : Screen {
        val route = "manageAccount"
    }

    data object EditPersonalData : Screen {
        val route = "editPersonalData"
    }

    data object EditEmail : Screen {
        val route = "editEmail"
    }

    data object EditPassword : Screen {
        val route = "editPassword"
    }
}
