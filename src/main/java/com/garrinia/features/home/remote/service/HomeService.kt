package com.garrinia.features.home.remote.service

import com.garrinia.features.home.remote.model.HomesResponse
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The shop's home feed: the homes shown as tabs of the main home, in their order.
 */
interface HomeService {

    @GET("home/homes")
    fun getHomes(): Single<HomesResponse>
}
