package com.garrinia.features.base

import android.graphics.drawable.BitmapDrawable
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport.LifecycleAwareTranslationSupportDefaults.translateAsync
import com.dornero.vpcore.app.AppInfo
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginSession
import com.garrinia.locale.LocaleManager
import com.garrinia.manager.FeatureFlags
import com.garrinia.utils.ResourceProvider
import com.garrinia.utils.media.loadBitmap
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * A [BaseActivity] whose layout holds a toolbar with the id `toolbar`, used as the action bar.
 */
abstract class ToolbarBaseActivity : BaseActivity {

    protected var toolbar: Toolbar? = null
        private set

    private val disposables = CompositeDisposable()

    /**
     * Set by the screens that inject themselves (e.g. the help selector): what they track with, the
     * app's settings, the member's session and the feature flags.
     */
    lateinit var mixPanelManager: MixPanelManager
    lateinit var appSettings: AppInfo
    lateinit var userSession: LoginSession
    lateinit var featureFlags: FeatureFlags

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Call after setContentView: makes the layout's toolbar the action bar. A layout without one
     * keeps the theme's action bar.
     */
    open fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let { setSupportActionBar(it) }
    }

    /**
     * As [setupToolbar], for a screen shown as a modal: the up button is a cross that closes it.
     */
    fun setUpModalToolbar() {
        setupToolbar()
        showHomeAsUp()
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_cross)
    }

    /**
     * Shows the up arrow; pressing it acts as the back button.
     */
    fun showHomeAsUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** Shows the action bar (a screen's fragment that needs it). */
    fun showToolbar() {
        supportActionBar?.show()
    }

    /** As [showHomeAsUp], asked for by a screen's fragment. */
    fun showBackButton() = showHomeAsUp()

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * The title is translated asynchronously and set when the translation arrives.
     */
    open fun setToolbarTitle(@StringRes title: Int) {
        translateAsync(title) { setToolbarTitle(it) }
    }

    open fun setToolbarTitle(title: CharSequence?) {
        val actionBar = supportActionBar
        if (actionBar != null) actionBar.title = title else toolbar?.title = title
    }

    /**
     * Whether the screen offers the app's navigation drawer; no toolbar screen in the build has one.
     */
    open fun isDrawerEnabled(): Boolean = false

    /**
     * Shows a logo in place of the title: the picture at [logoUrl] once loaded, [logoRes] until then
     * (or for good when there is no url).
     */
    fun setToolbarLogo(@DrawableRes logoRes: Int, logoUrl: String?) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayUseLogoEnabled(true)
        }
        if (logoRes != 0) {
            actionBar?.setLogo(logoRes) ?: toolbar?.setLogo(logoRes)
        }
        if (!logoUrl.isNullOrEmpty()) {
            addDisposable(loadBitmap(logoUrl).subscribe({
                val logo = BitmapDrawable(resources, it)
                actionBar?.setLogo(logo) ?: toolbar?.setLogo(logo)
            }, { Timber.w(it, "toolbar logo not loaded") }))
        }
    }

    /**
     * The text of [res] in the app's language.
     */
    fun getTranslation(@StringRes res: Int): String = ResourceProvider.getString(res, this)

    /**
     * On a tablet: the screen takes two thirds of the display's width, centred.
     */
    fun applyTabletLayout() {
        window.setLayout(resources.displayMetrics.widthPixels * 2 / 3, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Disposed when the activity is destroyed.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /** The site the app runs for (its id: getSiteId()). */
    fun getSiteSettings(): LocaleManager = ApplicationComponentHolder.component.localeManager

    fun getRouter(): Router = RouterProvider.getRouter()

    /** The tablet look: the status bar drawn over the content. */
    fun applyTabletStyle() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /** The phone look: an opaque white status bar. */
    fun applyPhoneStyle() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
    }
}
