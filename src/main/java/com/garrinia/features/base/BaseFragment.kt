package com.garrinia.features.base

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.garrinia.utils.ResourceProvider
import com.dornero.features.catalogdiscovery.commonviews.RedirectionHandler
import com.dornero.vpcore.app.AppInfo
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.vpcore.route.Router
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * Base of the app's fragments: injection through [inject] (before onAttach, see [CoreFragment]),
 * the Mixpanel manager the screens track with, and a page view tracked on each resume.
 */
abstract class BaseFragment : CoreFragment {

    lateinit var mixPanelManager: MixPanelManager

    /** What the catalogue-discovery screens are given beside their own parts. */
    lateinit var baseDependency: ApplicationComponent
    lateinit var environment: AppInfo
    lateinit var analyticsNotifier: MixPanelManager
    lateinit var catalogDiscoveryRouter: Router
    lateinit var redirectionHandler: RedirectionHandler

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Fragments that inject themselves elsewhere leave this empty.
     */
    override fun inject() {
    }

    open fun getScreenName(): String = javaClass.simpleName

    open fun getFragmentName(): String = javaClass.simpleName

    /** The tag the fragment is added under. */
    fun getFragmentTag(): String = javaClass.name

    override fun onResume() {
        super.onResume()
        trackPageView()
    }

    /**
     * Screens that report a page view override this and return true once it is sent; the default
     * sends nothing.
     */
    open fun trackPageView(): Boolean = false

    /**
     * Asked by the host before it handles back itself; true when the fragment consumed it.
     */
    open fun onBackPressed(): Boolean = false

    fun getBaseActivity(): BaseActivity? = activity as? BaseActivity

    /** The translation of [res]. */
    fun getTranslation(@StringRes res: Int): String = ResourceProvider.getString(res, requireContext())
}
