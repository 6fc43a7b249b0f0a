package premiumbannerviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.premium.ui.LoyaltyViewType
import com.dornero.vpcore.schedulers.SchedulersProvider
import javax.inject.Provider

/** The premium offer the page's banner shows: none until the member's premium state is read (premium is not built). */
class PremiumBannerViewModel : ViewModel() {
    private val state = MutableLiveData<LoyaltyViewType>(LoyaltyViewType.NoLoyaltyViewType)
    val premiumState: LiveData<LoyaltyViewType> = state
}

class PremiumBannerViewModelProvider(
    private val dispatchers: Provider<SchedulersProvider.CoroutineDispatchers>,
) : Provider<PremiumBannerViewModel> {
    override fun get() = PremiumBannerViewModel()
}
