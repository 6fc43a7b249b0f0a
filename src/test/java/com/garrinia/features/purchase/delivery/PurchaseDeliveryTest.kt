/*
 * Exercises the purchase-delivery view models against a started test backend with a logged-in
 * member. Each test builds a view model over services from one signed Retrofit, drives it, and
 * waits for its asynchronous result. It then checks the returned values, the requests the backend
 * recorded, or the cart stored on the device. Setup runs in a fixed order: start the backend, log
 * in, then build the Retrofit from a copy of the app's OkHttp client with an authentication
 * interceptor over the member validation store.
 */
package com.garrinia.features.purchase.delivery

import backend.Carts
import backend.ShopBackend
import com.dornero.features.cart.data.CartAddress
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.di.AuthenticationClientModule
import androidx.test.core.app.ApplicationProvider
import com.garrinia.datasource.CartDao
import com.garrinia.datasource.CartDataStore
import com.garrinia.datasource.CartDetailDao
import com.garrinia.datasource.CartService
import com.garrinia.datasource.MemberDataSource2
import com.garrinia.features.cart.CartController
import com.garrinia.ws.service.CartAddressRetrofitService
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import com.garrinia.vpcore.tracking.ExceptionTracker
import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.service.MemberAddressRetrofitService
import com.garrinia.ws.service.MemberSubscriptionsRetrofitService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class PurchaseDeliveryTest {

    /**
     * Kept so tests can count the requests this backend has received.
     */
    private lateinit var backend: ShopBackend
    private lateinit var retrofit: Retrofit

    @Before
    fun member() {
        backend = TestBackend.start()
        logInMember()
        // A new client is built from the app's OkHttp client rather than changing it, and every
        // service in these tests is created from the resulting Retrofit.
        retrofit = ApplicationComponentHolder.component.let {
            val signed = it.okHttpClient().newBuilder()
                .addInterceptor(AuthenticationClientModule.createAuthInterceptor(it.memberValidationStore())).build()
            AuthenticationClientModule.withOkHttpClient(it.retrofit, signed)
        }
    }

    /**
     * Builds the city and tax-code view model over services from the signed Retrofit, with a fresh
     * exception tracker on each call.
     */
    private fun cityTaxCode() = CityTaxCodeViewModel(
        DeliveryServiceFactory.createCitiesService(retrofit), DeliveryServiceFactory.createTaxCodeService(retrofit), 7, ExceptionTracker()
    )

    @Test
    fun `a typed zip code lists the backend's cities of that zip code, a short one asks nothing`() {
        val viewModel = cityTaxCode()
        // The three-digit prefix is searched first. The request count below expects exactly one
        // getcitiesbyzipcode request, so only the five-digit zip code may reach the backend.
        viewModel.searchCities("750")
        viewModel.searchCities("75002")
        waitFor { viewModel.cities.value != null }

        assertEquals(listOf("Paris"), viewModel.cities.value)
        assertEquals(1, backend.requests.count { "getcitiesbyzipcode" in it })
    }

    @Test
    fun `a tax code saved is read back`() {
        val viewModel = cityTaxCode()
        // test() subscribes a test observer; waiting for it to terminate before fetching keeps the
        // read from running ahead of the save.
        val saved = viewModel.saveTaxCode("RSSMRA85T10A562S").test()
        waitFor { saved.isTerminated }
        val read = viewModel.fetchTaxCode().test()
        waitFor { read.isTerminated }

        read.assertValue("RSSMRA85T10A562S")
    }

    @Test
    fun `an address saved then changed is in the backend's address book with its change`() {
        val service = retrofit.create(MemberAddressRetrofitService::class.java)
        val viewModel = MemberAddressViewModel(
            MemberDataSource2(service, retrofit.create(MemberSubscriptionsRetrofitService::class.java)), service
        )
        val address = MemberAddress().apply {
            firstName = "Claire"; lastName = "Martin"; address1 = "3 Rue Oberkampf"; zipCode = "75011"
            city = "Paris"; telephone = "0612345678"; addressName = "Work"
        }
        val saved = viewModel.saveMemberAddress(address).test()
        waitFor { saved.isTerminated }
        // The save emits the member's whole address list once, and the Work entry is taken from
        // it. That way it carries what the backend returned, including the sequence used below to
        // find it again.
        val work = saved.values().single().single { it.addressName == "Work" }

        work.address1 = "8 Rue Oberkampf"
        val updated = viewModel.updateMemberAddress(work).test()
        waitFor { updated.isTerminated }

        val book = updated.values().single().datas!!
        // Matching on sequence rather than on name checks that the same entry was changed, not
        // that another one was added.
        assertEquals("8 Rue Oberkampf", book.single { it.sequence == work.sequence }.address1)
    }

    @Test
    fun `a new delivery address reaches the backend's cart and the cart kept on the device`() {
        // Cart 1001 is emptied, then given two of product 10232, so the count of 2 checked below
        // comes only from this test's cart.
        Carts.of(backend).clear(1001)
        Carts.of(backend).put(1001, "10232", 2)
        val viewModel = CartAddressChangeViewModel(
            CartController(retrofit.create(CartAddressRetrofitService::class.java)),
            CartService(ApplicationProvider.getApplicationContext(), CartDataStore(CartDao(), CartDetailDao()))
        )
        viewModel.changeAddress(CartAddress(firstName = "Claire", lastName = "Martin", address1 = "3 Rue Oberkampf", zipCode = "75011", city = "Paris"))
        waitFor { viewModel.success.value == true }

        // A second data store, built apart from the view model's, reads the copy kept on the
        // device after the change.
        val kept = CartDataStore(CartDao(), CartDetailDao()).cartDetail!!
        assertEquals(2, kept.nbProducts)
        assertEquals("3 Rue Oberkampf", kept.cartAddresses!!.single().address1)
    }
}
