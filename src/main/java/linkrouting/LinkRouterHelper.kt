package linkrouting

import android.app.Activity
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.Router

/** Follows the app's links (appvp://…) with [router]. */
class LinkRouterHelper(private val router: Router) {
    fun open(activity: Activity, link: String) {
        router.navigate(activity, DeepLinkFactory.fromUriString(link))
    }
}
