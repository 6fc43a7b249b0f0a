package repository

import com.dornero.orderpipe.abstraction.v3.OptIn
import com.dornero.orderpipe.abstraction.v3.OptInException
import com.dornero.orderpipe.domain.repository.OptInRepository
import com.dornero.vpcore.functional.Either
import mapper.ResponseMapper
import remote.OrderPipeRemoteSource
import java.io.IOException

/** The cart's opt-ins from the order pipe's web service; a failed call is an [OptInException]. */
internal class OrderRepository(
    private val remoteSource: OrderPipeRemoteSource,
    private val mapper: ResponseMapper,
) : OptInRepository {

    override suspend fun getOptIns(): Either<OptInException, List<OptIn>> =
        try {
            mapper.map(remoteSource.getOptIns())
        } catch (e: IOException) {
            Either.Failure(OptInException(e.message, e))
        }
}
