package com.garrinia.app.injection

import com.garrinia.app.ApplicationComponentHolder

/**
 * Where screens that are not injected look up the app's components: the application component, and the
 * member's component while a member is logged in.
 */
object ComponentProvider {

    @JvmStatic
    fun get(): ApplicationComponent = ApplicationComponentHolder.component

    @JvmStatic
    fun memberComponent(): MemberComponent? = get().memberScope().component
}
