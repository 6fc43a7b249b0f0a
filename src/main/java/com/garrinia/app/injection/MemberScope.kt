package com.garrinia.app.injection

/**
 * Holds the [MemberComponent] while a member is logged in.
 */
class MemberScope {

    @Volatile
    var component: MemberComponent? = null
        private set

    fun isInitialized(): Boolean = component != null

    fun open(component: MemberComponent) {
        this.component = component
    }

    fun close() {
        component = null
    }
}
