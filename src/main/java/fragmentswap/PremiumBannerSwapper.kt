package fragmentswap

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

/** Puts [banner] in [container] of [host] in place of [previous]; no banner empties and hides the container. */
object PremiumBannerSwapper {
    fun swap(host: Fragment, container: View, banner: Fragment?, previous: Fragment?) {
        host.childFragmentManager.commit(allowStateLoss = true) {
            previous?.let { remove(it) }
            banner?.let { replace(container.id, it) }
        }
        container.visibility = if (banner == null) View.GONE else View.VISIBLE
    }
}
