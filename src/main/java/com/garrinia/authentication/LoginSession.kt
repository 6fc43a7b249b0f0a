/*
 * Tracks whether a member is logged in by reading the store on every access. Changes are broadcast
 * through a BehaviorSubject seeded with the stored state at construction.
 */
package com.garrinia.authentication

import com.garrinia.authentication.LoginStatus.LoggedIn
import com.garrinia.authentication.LoginStatus.LoggedOut
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LoginSession(private val store: MemberValidationStore) {

    private val loginStatusSubject = BehaviorSubject.createDefault(currentStatus)

    val currentStatus: LoginStatus
        get() {
            val validationResult = store.loadValidationResult()
            return if (validationResult == null) LoggedOut else LoggedIn(validationResult)
        }

    val statusObservable: Observable<LoginStatus>
        get() = loginStatusSubject

    val isLoggedIn: Boolean
        get() = currentStatus is LoggedIn

    /**
     * The store is written before emitting, so a subscriber that reads currentStatus sees the new
     * state. Writes made to the store directly emit nothing.
     */
    fun setLoginStatus(loginStatus: LoginStatus) {
        when (loginStatus) {
            is LoggedIn -> store.saveValidationResult(loginStatus.validationData)
            is LoggedOut -> store.clear()
        }
        loginStatusSubject.onNext(loginStatus)
    }
}
