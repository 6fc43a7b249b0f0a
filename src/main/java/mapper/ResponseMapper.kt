/*
 * Turns the Retrofit opt-ins response into an Either: the body on success, an OptInException
 * naming the HTTP code otherwise.
 */
package mapper

import com.dornero.orderpipe.abstraction.v3.OptIn
import com.dornero.orderpipe.abstraction.v3.OptInException
import com.dornero.orderpipe.repository.data.remote.coco.model.OptInResponse
import com.dornero.vpcore.functional.Either
import retrofit2.Response

/** The cart's opt-ins answer (CartService.getOptIns) as the opt-in repository hands it on. */
internal class ResponseMapper {

    fun map(response: Response<List<OptInResponse>>): Either<OptInException, List<OptIn>> {
        val optIns = response.body()
        // A success status with no body still fails; a 204 with null body yields Failure "HTTP
        // 204".
        return if (response.isSuccessful && optIns != null) {
            Either.Success(optIns)
        } else {
            Either.Failure(OptInException("the opt-ins could not be read: HTTP ${response.code()}"))
        }
    }
}
