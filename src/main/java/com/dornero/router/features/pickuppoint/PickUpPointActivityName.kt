/*
 * The only screen name for the pick-up point search, which PickUpPointRoute opens.
 */
package com.dornero.router.features.pickuppoint

import com.dornero.vpcore.route.link.activity.ActivityName

enum class PickUpPointActivityName : ActivityName {
    PickUpPointActivity
}
