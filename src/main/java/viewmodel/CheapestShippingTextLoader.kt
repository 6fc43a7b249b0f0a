package viewmodel

import com.dornero.orderpipe.domain.usecase.CommunicationViewModel
import com.dornero.vpcore.schedulers.SchedulersProvider
import javax.inject.Provider

/** Makes the checkout terms' view model ([ShippingDiscountLoader]) from its use case and the app's dispatchers. */
class CheapestShippingTextLoader(
    private val getOptIns: CommunicationViewModel,
    private val dispatchers: Provider<SchedulersProvider.CoroutineDispatchers>,
) : Provider<ShippingDiscountLoader> {

    override fun get(): ShippingDiscountLoader = ShippingDiscountLoader(getOptIns, dispatchers.get())
}
