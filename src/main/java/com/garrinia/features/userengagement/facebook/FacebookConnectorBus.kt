package com.garrinia.features.userengagement.facebook

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Internal RxJava event bus carrying [ConnectionData] from the headless [FacebookFragment] to the
 * [FacebookConnector] that observes it.
 *
 * The headless [FacebookFragment] publishes here as soon as the Graph API returns the user data,
 * while the [FacebookConnector] subscribes here to learn when a login attempt has completed.
 */
internal object FacebookConnectorBus {

    /**
     * One subject for the whole process, shared by every fragment and connector.
     */
    private val connectionSubject: PublishSubject<ConnectionData> = PublishSubject.create()

    /**
     * Returned as an Observable; publishing goes through publish.
     */
    fun observe(): Observable<ConnectionData> {
        return connectionSubject
    }

    fun publish(connectionData: ConnectionData) {
        connectionSubject.onNext(connectionData)
    }
}
