package com.dornero.vpcore.app

import javax.inject.Inject

/**
 * Picks the value of the app's own branch among the three the shared code knows; this app is the
 * first.
 */
class AppBranch @Inject constructor() {
    fun <T> on(first: () -> T, second: () -> T, third: () -> T): T = first()
}
