/*
 * Lists the navigation targets the presentation layer can emit, each with a route string. Five of
 * them reuse the route of the matching Screen object so the two stay identical, while Up and
 * WelcomeScreen set their own literal routes.
 */
package com.dornero.features.postsales.personal.data.revamp.presentation.event

import com.dornero.features.postsales.personal.data.revamp.presentation.screen.Screen

sealed interface NavigationEvent {
    val route: String

    /**
     * Up has no Screen counterpart, so its route is a fixed label instead of a screen route.
     */
    data object Up : NavigationEvent {
        override val route = "Up"
    }

    data object WelcomeScreen : NavigationEvent {
        override val route = "WelcomeScreen"
    }

    data object PersonalData : NavigationEvent {
        override val route = Screen.PersonalData.route
    }

    data object ManageAccount : NavigationEvent {
        override val route = Screen.ManageAccount.route
    }

    data object EditPersonalData : NavigationEvent {
        override val route = Screen.EditPersonalData.route
    }

    data object EditEmail : NavigationEvent {
        override val route = Screen.EditEmail.route
    }

    data object EditPassword : NavigationEvent {
        override val route = Screen.EditPassword.route
    }
}
