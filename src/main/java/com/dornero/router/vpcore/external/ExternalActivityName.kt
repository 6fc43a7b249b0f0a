/*
 * The one screen an ExternalActivityLink resolves to, which leaves the app.
 */
package com.dornero.router.vpcore.external

import com.dornero.vpcore.route.link.activity.ActivityName

enum class ExternalActivityName : ActivityName {
    External
}
