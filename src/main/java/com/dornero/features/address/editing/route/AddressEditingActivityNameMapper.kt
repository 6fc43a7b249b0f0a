/*
 * Lets the router resolve AddressEditingActivityName links to concrete activity classes. MAPPER is
 * a single shared instance that the feature initializer registers, and getActivityNames returns
 * ACTIVITIES, which lists every constant of the enum.
 */
package com.dornero.features.address.editing.route

import android.app.Activity
import com.dornero.features.address.editing.ui.AddressFormActivity
import com.dornero.router.features.address.editing.AddressEditingActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * Address editing Activity name mapper
 */
class AddressEditingActivityNameMapper : ActivityNameMapper<AddressEditingActivityName> {

    companion object {

        @JvmField
        val MAPPER = AddressEditingActivityNameMapper()

        /**
         * Builds the indices 0 until size and maps each one back to its constant, which gives the
         * same order as values().
         */
        @JvmField
        val ACTIVITIES = Array(AddressEditingActivityName.values().size) { it }.map { AddressEditingActivityName.values()[it] }.toTypedArray()

    }

    /**
     * The when is an expression over the enum with no else branch, so adding a constant stops
     * compilation until that constant is given an activity class.
     */
    override fun getActivityClass(activityLink: ActivityLink<out AddressEditingActivityName>): Class<out Activity> =
            when (activityLink.activityName) {
                AddressEditingActivityName.AddressFormActivity -> AddressFormActivity::class.java
            }

    override fun getActivityNames(): Array<AddressEditingActivityName> = ACTIVITIES
}
