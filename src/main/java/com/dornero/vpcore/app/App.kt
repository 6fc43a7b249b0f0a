package com.dornero.vpcore.app

/**
 * The kind of app a site belongs to: the primary app, the app grouping several countries, or a
 * secondary app. [on] picks the value for this kind.
 */
sealed class App {

    sealed class Primary : App() {
        object Default : Primary()
    }

    sealed class Grouped : App() {
        object Default : Grouped()
    }

    sealed class Secondary : App() {
        object Default : Secondary()
    }

    fun <T> on(onPrimary: () -> T, onGrouped: () -> T, onSecondary: () -> T): T =
        when (this) {
            is Primary -> onPrimary()
            is Grouped -> onGrouped()
            is Secondary -> onSecondary()
        }
}
