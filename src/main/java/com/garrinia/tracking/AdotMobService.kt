/*
 * Sends a tracking GET to a URL given per call, with member, device, channel and environment as
 * query parameters; the Completable result carries no body.
 */
package com.garrinia.tracking

import io.reactivex.Completable as EmptyResult
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Description : Service d'accès à l'API d'Adot
 */
interface AdotMobService {
    @GET
	fun track(
		@Url url: String,
		@Query("user_id") memberId: String,
		@Query("device_id") deviceId: String,
		@Query("env_channel") channel: String,
		@Query("env_work") env: String
	): EmptyResult
}
