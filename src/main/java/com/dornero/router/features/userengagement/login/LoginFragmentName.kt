/*
 * Names each login dialog a FragmentLink can open. Every entry is picked by one of this package's
 * login links.
 */
package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.fragment.FragmentName

/**
 * The dialogs of the login screen.
 */
enum class LoginFragmentName : FragmentName {
    ForgottenPasswordDialog,
    AccountDeactivatedDialog,
    AccountNotActivatedDialog,
    AccountBlackListedDialog,
    AccountBlockedDialog
}
