package remote

import com.dornero.orderpipe.repository.data.remote.coco.CartService
import com.dornero.orderpipe.repository.data.remote.coco.model.OptInResponse
import retrofit2.Response
import javax.inject.Provider

/** The order pipe's cart web service, as the opt-ins read it. */
internal class OrderPipeRemoteSource(private val service: Provider<CartService>) {

    suspend fun getOptIns(): Response<List<OptInResponse>> = service.get().getOptIns()
}
