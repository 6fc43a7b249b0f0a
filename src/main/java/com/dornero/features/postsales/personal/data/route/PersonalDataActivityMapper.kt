/*
 * Tells the router which activity class opens each PersonalDataActivityName. With the single name,
 * each link maps to PersonalDataActivity.
 */
package com.dornero.features.postsales.personal.data.route

import com.dornero.features.postsales.personal.data.legacy.presentation.PersonalDataActivity
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

object PersonalDataActivityMapper : ActivityNameMapper<PersonalDataActivityName> {

    /**
     * The when covers every enum entry, so a new entry does not compile until it is mapped here.
     */
    override fun getActivityClass(activityLink: ActivityLink<out PersonalDataActivityName>) =
        when (activityLink.activityName) {
            PersonalDataActivityName.PersonalData -> PersonalDataActivity::class.java
        }

    /**
     * Registers every entry of the enum with this mapper.
     */
    override fun getActivityNames() = PersonalDataActivityName.entries.toTypedArray()
}
