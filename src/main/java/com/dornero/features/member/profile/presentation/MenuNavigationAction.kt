/*
 * Unlike the callback-based actions, this one asks the LinkRouter to resolve a MENU navigation
 * request and returns the result untyped.
 */
package com.dornero.features.member.profile.presentation

import com.dornero.vpcore.route.LinkRouter
import navigation.NavigationRequest
import navigation.NavigationTarget

internal class MenuNavigationAction(
    private val router: LinkRouter,
) : () -> Any? {
    override fun invoke(): Any? {
        return router.resolve(NavigationRequest(NavigationTarget.MENU))
    }
}
