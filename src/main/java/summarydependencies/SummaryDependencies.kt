package summarydependencies

import android.content.Context
import com.dornero.cart.presentation.CartStates
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.orderpipe.domain.repository.CartRepository
import com.dornero.orderpipe.repository.data.cart.CartRepositoryImpl
import com.dornero.orderpipe.repository.data.remote.coco.CartService
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.utils.JsonUtils
import com.garrinia.authentication.di.AuthenticationClientModule
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Retrofit
import javax.inject.Provider

// The cart summary's dependencies, each built from the application component (SummaryFragment.inject).

/** The data host's Retrofit with a client that signs each request for the member (as the product page's). */
internal fun ApplicationComponent.cartRetrofit(): Retrofit = AuthenticationClientModule.withOkHttpClient(
        retrofit,
        okHttpClient().newBuilder().addInterceptor(AuthenticationClientModule.createAuthInterceptor(memberValidationStore())).build()
    )

internal class CartServiceProvider(private val component: ApplicationComponent) : Provider<CartService> {
    override fun get(): CartService = component.cartRetrofit().create(CartService::class.java)
}

/** The cart's state the order pipe's pages share. */
class CartStateProvider(private val component: ApplicationComponent) : Provider<MutableStateFlow<CartState?>> {
    override fun get(): MutableStateFlow<CartState?> = CartStates.state
}

internal class CartRepositoryProvider(private val component: ApplicationComponent) : Provider<CartRepository> {
    override fun get(): CartRepository =
        CartRepositoryImpl(CartServiceProvider(component).get(), JsonUtils.getGson(), CartStateProvider(component).get())
}

/** The app's analytics, as the summary's trackers use them. */
class TrackerProvider(private val component: ApplicationComponent) : Provider<ApplicationComponent> {
    override fun get(): ApplicationComponent = component
}

/** The promotions service of the cart (its promo codes). */
class PromotionServiceProvider(private val component: ApplicationComponent) : Provider<Retrofit> {
    override fun get(): Retrofit = component.cartRetrofit()
}

class ResourcesProvider(private val component: ApplicationComponent) : Provider<Context> {
    override fun get(): Context = component.context
}

class CommonServicesProvider(private val component: ApplicationComponent) : Provider<SchedulersProvider.CoroutineDispatchers> {
    override fun get(): SchedulersProvider.CoroutineDispatchers = component.coroutineDispatchers
}

/** The fraud-check SDK's settings: no SDK is on the class path, so none. */
class AccertifyConfigProvider(private val component: ApplicationComponent) : Provider<String?> {
    override fun get(): String? = null
}

class FingerprintServiceProvider(private val component: ApplicationComponent) : Provider<String?> {
    override fun get(): String? = null
}

class AccertifyTrackingProvider(private val component: ApplicationComponent) : Provider<ApplicationComponent> {
    override fun get(): ApplicationComponent = component
}
