package com.garrinia.marketplace.ws.service

import com.garrinia.marketplace.ws.result.GetCrossSellByThemeResult
import com.garrinia.marketplace.ws.result.GetProductsResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/** The marketplace catalogue's Retrofit service. */
interface CatalogServiceRetrofit {

    /** A catalogue page at the address ProductsRequestCache builds (3.0/mkt/get…products/…). */
    @GET
    fun getProducts(@Url url: String): Single<GetProductsResult>

    @GET("3.0/mkt/getcrosssellbytheme/{themeId}/{country}")
    fun getCrossSellByTheme(@Path("themeId") themeId: Int, @Path("country") country: Int): Single<GetCrossSellByThemeResult>
}
