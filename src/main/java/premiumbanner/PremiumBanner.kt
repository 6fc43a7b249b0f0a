package premiumbanner

import androidx.fragment.app.Fragment
import com.dornero.premium.ui.LoyaltyViewType

/** Where the premium banner stands on the page. */
enum class PremiumBannerPosition { TOP, BOTTOM }

/** The banner to show: the member's premium offer on the page ([type]) at [position]. */
data class PremiumBannerParams(val type: LoyaltyViewType, val position: PremiumBannerPosition)

/**
 * The premium banner for the member's offer: none when the cart has no premium offer (the premium banners are
 * not in the build yet).
 */
class PremiumBannerFragmentProvider {
    fun provide(params: PremiumBannerParams): Fragment? = when (params.type) {
        LoyaltyViewType.NoLoyaltyViewType -> null
        else -> null
    }
}
