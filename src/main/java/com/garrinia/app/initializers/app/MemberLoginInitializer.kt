/*
 * Subscribes at Lowest priority to the login session's status stream. For each status, it runs
 * every MemberStatusInitializer in ascending order of its priority's ordinal. Equal consecutive
 * statuses are dropped by distinctUntilChanged, so initializers run only when the status changes.
 * An error on the stream is logged, and the stream then delivers no further statuses.
 */
package com.garrinia.app.initializers.app

import android.annotation.SuppressLint
import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.app.initializers.member.MemberStatusInitializer
import com.garrinia.authentication.LoginSession
import com.garrinia.authentication.LoginStatus
import timber.log.Timber

internal class MemberLoginInitializer(
    private val memberLoginStatusProvider: LoginSession,
    private val memberInitializers: Set<@JvmSuppressWildcards MemberStatusInitializer>
) : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.Lowest

    @SuppressLint("CheckResult", "RxLeakedSubscription")
    override fun initialize(app: Application) {
        memberLoginStatusProvider
            .statusObservable
            .distinctUntilChanged()
            .subscribe(
                { dispatchMemberStatus(it) },
                { Timber.e(it) }
            )
    }

    // Runs the member initializers in priority order; a failing one does not stop the others.
    private fun dispatchMemberStatus(status: LoginStatus) {
        memberInitializers
            .sortedWith(MemberStatusComparator())
            .forEach {
                // A failing initializer is logged, and the loop moves on to the next one.
                try {
                    it.initialize(status)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
    }

    private class MemberStatusComparator : Comparator<MemberStatusInitializer> {
        override fun compare(
            o1: MemberStatusInitializer,
            o2: MemberStatusInitializer
        ): Int = compareValues(o1.priority().ordinal, o2.priority().ordinal)
    }
}
