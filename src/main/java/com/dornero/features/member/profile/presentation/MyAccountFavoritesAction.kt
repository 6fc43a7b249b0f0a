/*
 * Each call forwards an ActivityDestination that pairs FavoritesPage with the MyAccountFavorites
 * menu item to the navigation callback.
 */
package com.dornero.features.member.profile.presentation

import favorites.FavoritesPage
import profilemenu.ProfileMenuItem

internal class MyAccountFavoritesAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(FavoritesPage, ProfileMenuItem.MyAccountFavorites))
    }
}
