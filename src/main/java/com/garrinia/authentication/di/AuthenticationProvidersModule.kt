/*
 * Static factories for the store and the session. Each call makes a new instance, so sharing one
 * instance is left to the caller.
 */
package com.garrinia.authentication.di

import android.content.Context
import com.garrinia.authentication.LoginSession
import com.garrinia.authentication.MemberValidationStore

internal object AuthenticationProvidersModule {

    @JvmStatic
    fun provideMemberValidationStore(
        context: Context
    ): MemberValidationStore = MemberValidationStore(context)

    @JvmStatic
    fun provideLoginSession(
        store: MemberValidationStore
    ): LoginSession = LoginSession(store)
}
