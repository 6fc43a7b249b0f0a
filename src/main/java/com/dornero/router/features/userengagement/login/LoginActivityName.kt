/*
 * The login feature's activity screens, which the login links name as their destination.
 */
package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.activity.ActivityName

enum class LoginActivityName : ActivityName {
    LoginRedirectionActivity,
    LoginActivity
}
