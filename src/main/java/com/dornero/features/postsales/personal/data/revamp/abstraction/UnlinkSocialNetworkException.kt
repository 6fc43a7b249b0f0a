/*
 * Wraps a social-network unlink failure, keeping the original error as cause.
 */
package com.dornero.features.postsales.personal.data.revamp.abstraction

import androidx.annotation.Keep

@Keep
data class UnlinkSocialNetworkException(override val cause: Throwable?) : Throwable()
