// Written from BrandAlertFragment.inject(), which chains them by hand: the brand alerts' network and use cases.
package di

import com.dornero.features.postsales.brands.row.domain.UnsubscribeToBrandUseCase
import com.dornero.features.postsales.brands.ui.data.BrandsDataRepository
import com.dornero.features.postsales.brands.ui.data.UpdateFavoritesUseCaseImpl
import com.dornero.features.postsales.brands.ui.data.remote.BrandsService
import com.dornero.features.postsales.brands.ui.data.unsubscribeToBrandUseCase
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository
import com.dornero.features.postsales.brands.ui.domain.UpdateFavoritesUseCase
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The app's Retrofit and its client signed for the member (the brand services answer members only). */
class BrandAlertApiModule(private val foundation: ApplicationComponent) {
    fun retrofit(): Retrofit = foundation.getRetrofit()

    fun signedClient(): OkHttpClient = foundation.okHttpClient().newBuilder()
        .addInterceptor(AuthenticationClientModule.createAuthInterceptor(foundation.memberValidationStore()))
        .build()
}

/** The app's Retrofit over the signed client. */
class BrandAlertRetrofitModule(private val apiModule: BrandAlertApiModule) {
    fun retrofit(): Retrofit = AuthenticationClientModule.withOkHttpClient(apiModule.retrofit(), apiModule.signedClient())
}

/** The member's followed brands and unfollowing one, through the brand alerts' own service (BrandsService). */
internal class BrandAlertUseCaseModule(foundation: ApplicationComponent) {
    private val repository: BrandsRepository by lazy {
        BrandsDataRepository(BrandAlertRetrofitModule(BrandAlertApiModule(foundation)).retrofit().create(BrandsService::class.java))
    }

    fun followedBrands(): UpdateFavoritesUseCase = UpdateFavoritesUseCaseImpl(repository)

    fun unsubscribe(): UnsubscribeToBrandUseCase = unsubscribeToBrandUseCase(repository)
}
