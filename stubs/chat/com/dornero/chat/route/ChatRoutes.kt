// Stand-in for the native chat SDK's routes (never committed, served by no registry): the members
// HelpInitializer calls. No link of the app names a screen of that SDK (the help selector's chat
// entry goes through the contact form to the live chat web view, LiveChatRoute), so these mappers
// map no name and open nothing.
package com.dornero.chat.route

import android.app.Activity
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * What the chat SDK is given by the app's core component (ApplicationComponent.getChatDependencies).
 */
class ChatDependencies

/**
 * The chat SDK's own screens: none in this stand-in.
 */
class ChatRouteFactory : ActivityNameMapper<ActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out ActivityName>): Class<out Activity> =
        throw IllegalArgumentException("No chat screen for ${activityLink.activityName}")

    override fun getActivityNames(): Array<out ActivityName> = emptyArray()
}

/**
 * The chat SDK's [dependencies], as its routes read them.
 */
class ChatRouteDependencyImpl(val dependencies: ChatDependencies)

/**
 * The chat SDK's screens that need the app's [dependency]: none in this stand-in.
 */
class ChatRouteDependency(val dependency: ChatRouteDependencyImpl) : ActivityNameMapper<ActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out ActivityName>): Class<out Activity> =
        throw IllegalArgumentException("No chat screen for ${activityLink.activityName}")

    override fun getActivityNames(): Array<out ActivityName> = emptyArray()
}
