/*
 * Wraps an underlying remote failure as its cause; message stays null.
 */
package com.dornero.features.postsales.personal.data.revamp.abstraction

import androidx.annotation.Keep

@Keep
data class PersonalDataRemoteException(override val cause: Throwable?) : Throwable()
