package com.dornero.features.postsales.personal.data.route

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The personal data feature's screens, as PersonalDataActivityMapper maps them.
 */
enum class PersonalDataActivityName : ActivityName {
    PersonalData,
}
