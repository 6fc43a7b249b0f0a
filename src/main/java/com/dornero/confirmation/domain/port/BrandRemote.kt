/*
 * Domain port that updates brand subscriptions for the given ids and returns an untyped result.
 */
package com.dornero.confirmation.domain.port

interface BrandRemote {
    suspend fun updateSubscriptions(brandIds: ArrayList<*>): Any
}
