package com.dornero.features.userengagement.authentication.presentation.viewmodel

import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.authentication.LoginSession

/** What the authentication works with: the router, the login session and the translations. */
class AuthenticationUseCases(
    val router: LinkRouter,
    val loginSession: LoginSession,
    val translationTool: TranslationTool,
)

/** Hands the authentication screen its use cases. */
class AuthenticationViewModelProvider(val useCases: AuthenticationUseCases)
