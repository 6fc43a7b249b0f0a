/*
 * Declares the Retrofit endpoints the catalogue discovery calls, and the ApplicationComponent
 * extensions its screens use to reach preferences, feature flags and that service. Screens and
 * providers call catalogDiscoveryService(), which builds the interface's implementation from the
 * component's retrofit. Every endpoint is a suspend function, so callers must run it from a
 * coroutine.
 */
package com.dornero.features.catalogdiscovery.commonviews

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.dornero.features.catalogdiscovery.allbrands.data.AllBrandsListItemResponse
import com.dornero.features.catalogdiscovery.alternative.views.presentation.AlternativeViewResponse
import com.dornero.features.catalogdiscovery.browsecategory.data.BannerResponse
import com.dornero.features.catalogdiscovery.data.CatalogRequest
import com.dornero.features.catalogdiscovery.landingpage.presentation.LandingModuleResponse
import com.dornero.features.catalogdiscovery.searchresults.data.SuggestionListItemResponse
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.manager.FeatureFlags
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The catalogue discovery's backend: landing, suggestions, brand index, category tree, alternative views. */
interface CatalogDiscoveryService {
    @GET("/api/catalogdiscovery/v1/landing")
    suspend fun landing(): List<LandingModuleResponse>

    /**
     * The typed term goes out as the query parameter: typing shoes requests
     * .../suggestions?query=shoes.
     */
    @GET("/api/catalogdiscovery/v1/suggestions")
    suspend fun suggestions(@Query("query") query: String): List<SuggestionListItemResponse>

    @GET("/api/catalogdiscovery/v1/brands")
    suspend fun brands(): List<AllBrandsListItemResponse>

    /**
     * The id fills the {id} path segment, and Retrofit URL-encodes it.
     */
    @GET("/api/catalogdiscovery/v1/categories/{id}")
    suspend fun category(@Path("id") id: String): BannerResponse

    /**
     * The whole list of queries is serialized into the request body by the retrofit's converter,
     * not sent as URL parameters.
     */
    @POST("/api/catalogdiscovery/v1/alternative-views")
    suspend fun alternativeView(@Body query: List<CatalogRequest>): AlternativeViewResponse
}

/** The app component as the discovery screens name it. */
val ApplicationComponent.applicationComponent: ApplicationComponent get() = this

/**
 * Reads the default preferences for the component's context, so every call returns the same
 * app-wide file.
 */
fun ApplicationComponent.sharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

fun ApplicationComponent.abTestingService(): FeatureFlags = featureFlags

/**
 * Each call asks retrofit for a new proxy, so a caller that wants a single instance must keep the
 * one it gets.
 */
fun ApplicationComponent.catalogDiscoveryService(): CatalogDiscoveryService =
    retrofit.create(CatalogDiscoveryService::class.java)
