/*
 * Turns the repository's stream of cart proxy states into a ticking cart-timer state stream. Each
 * result is first reduced to a small basic state, with failures treated as an empty cart. Then
 * flatMapLatest runs emitState for it, which either emits one fixed state or counts down once per
 * second. A newer basic state cancels the countdown in progress, so only the latest cart state
 * drives the output.
 */
package com.dornero.orderpipe.domain.usecase


import com.dornero.orderpipe.abstraction.CartTimerState
import com.dornero.orderpipe.abstraction.proxy.CartProxyState
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.domain.repository.CartRepository
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.dornero.vpcore.functional.Either
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class CartTimerStateUseCaseImpl @Inject constructor(
    cartRepository: CartRepository,
    schedulers: SchedulersProvider.CoroutineDispatchers
) : CartTimerStatusUseCase {

    /**
     * Five minutes, which is 300 seconds; the countdown marks exactly this many seconds left as
     * the threshold.
     */
    private val durationSeconds = TimeUnit.MINUTES.toSeconds(5L)

    // Each new cart state cancels the running countdown and starts a new one.
    private val stateFlow: Flow<CartTimerState> = cartRepository.observeProxyState()
        .mapToBasic()
        .flatMapLatest { basicState ->
            flow<CartTimerState> {
                emitState(basicState)
            }
        }
        .flowOn(schedulers.defaultDispatcher())

    override fun observeState(): Flow<CartTimerState> {
        return stateFlow
    }

    private suspend fun FlowCollector<CartTimerState>.emitState(
        basicState: CartTimerBasicState
    ) {
        when (basicState) {
            CartTimerBasicState.Empty -> emit(CartTimerState.NotStarted)
            CartTimerBasicState.Frozen -> emit(CartTimerState.Frozen)
            CartTimerBasicState.Expired -> emit(CartTimerState.Expired)
            is CartTimerBasicState.Running -> runCountdown(basicState)
        }
    }

    /**
     * Emits one state per second while time remains, then ExpiredWhileRunning. Starting from 302
     * it emits Progress(302), Progress(301), ProgressThreshold(300), then BelowProgressThreshold
     * from 299 down to 1. A start of zero or less emits only ExpiredWhileRunning.
     */
    private suspend fun FlowCollector<CartTimerState>.runCountdown(
        basicState: CartTimerBasicState.Running
    ) {
        var timeLeft = basicState.timeLeft
        while (timeLeft > 0L) {
            val timerState = when (timeLeft) {
                durationSeconds -> CartTimerState.ProgressThreshold(timeLeft)
                in 0..durationSeconds -> CartTimerState.BelowProgressThreshold(timeLeft)
                else -> CartTimerState.Progress(timeLeft)
            }
            emit(timerState)
            delay(1_000)
            timeLeft--
        }
        emit(CartTimerState.ExpiredWhileRunning)
    }

    /**
     * A failed repository result becomes Empty, which emitState shows as NotStarted.
     */
    private fun Flow<Either<CartException, CartProxyState>>.mapToBasic(): Flow<CartTimerBasicState> {
        return map { result ->
            when (result) {
                is Either.Failure -> CartTimerBasicState.Empty
                is Either.Success -> result.value.asCartTimerBasicState()
            }
        }
    }

    /**
     * Unknown carts are treated like empty ones; only an active cart starts a countdown.
     */
    private fun CartProxyState.asCartTimerBasicState(): CartTimerBasicState {
        return when (this) {
            is CartProxyState.ActiveCart -> CartTimerBasicState.Running(timeLeftInSeconds(this))
            is CartProxyState.EmptyCart -> CartTimerBasicState.Empty
            is CartProxyState.ExpiredCart -> CartTimerBasicState.Expired
            is CartProxyState.FrozenCart -> CartTimerBasicState.Frozen
            is CartProxyState.UnknownCart -> CartTimerBasicState.Empty
        }
    }

    /**
     * Reduced cart state that decides whether emitState emits a single state or runs a countdown.
     */
    private sealed interface CartTimerBasicState {
        data object Empty : CartTimerBasicState
        data object Frozen : CartTimerBasicState
        data object Expired : CartTimerBasicState
        data class Running(val timeLeft: Long) : CartTimerBasicState
    }
}
