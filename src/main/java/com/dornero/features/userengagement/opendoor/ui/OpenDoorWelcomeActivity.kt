/*
 * Shows the open-door welcome pop-in, made of a country picker fragment from the router, a
 * swipeable message pager and a themed background video that falls back to a static image on
 * error. inject() pulls the dependencies from the feature component, and onCreate then wires them
 * together: it tracks a page view and subscribes to locale changes for the activity's lifecycle.
 * launchWithFadeAndFinish and trackClick let other code leave with a fade and log clicks under the
 * same page properties.
 */
package com.dornero.features.userengagement.opendoor.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.dornero.features.userengagement.popincommon.ui.PopInActivity
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.ui.widget.ActionableStepPager
import com.garrinia.ui.widget.video.VideoTextureView
import com.garrinia.datasource.AppThemesDataSource
import com.garrinia.core.utils.kotlinx.rx.bindToLifecycle as addTo
import com.dornero.features.userengagement.injection.get
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.garrinia.locale.LocaleManager
import com.garrinia.logger.ErrorLogger
import com.dornero.router.features.userengagement.countrylist.NavigationRequest
import com.dornero.router.features.userengagement.countrylist.NavigationTarget
import com.garrinia.R
import com.garrinia.R as ThemeR
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

class OpenDoorWelcomeActivity : PopInActivity(R.layout.pop_in_open_door_welcome_activity) {

    /**
     * These lateinit fields are assigned by hand in inject(), and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var router: LinkRouter
    @Inject lateinit var localeManager: LocaleManager
    @Inject lateinit var themesDataSource: AppThemesDataSource
    @Inject lateinit var mixPanelManager: MixPanelManager
    @Inject lateinit var schedulers: SchedulersProvider.RxJavaSchedulers

    private lateinit var backgroundImageView: ImageView
    private lateinit var backgroundVideoView: VideoTextureView

    /**
     * translationTool is not declared here, so it is inherited from PopInActivity and filled from
     * the same component.
     */
    override fun inject() {
        val component = get()
        translationTool = component.translationTool
        router = component.linkRouter()
        localeManager = component.localeManager()
        themesDataSource = component.themesDataSource()
        mixPanelManager = component.mixPanelManager()
        schedulers = component.rxJavaSchedulers()
    }

    override fun inflateLayout(
        layoutInflater: LayoutInflater,
        @LayoutRes layoutId: Int,
    ) {
        // Because a non-null parent is passed, the layout is attached inside the
        // welcome_open_door_content container of contentRoot, not at the window root.
        layoutInflater.inflate(layoutId, contentRoot.findViewById<ViewGroup>(R.id.welcome_open_door_content))
    }

    fun launchWithFadeAndFinish(intent: Intent) {
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out).toBundle())

        // Finish once the fade transition has had time to run
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled and finish() is skipped if
            // the activity is destroyed first.
            delay(500L)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar is transparent with light icons, and the navigation bar uses the light
        // style with a white scrim.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.WHITE, Color.TRANSPARENT)
        )

        // property takes the value first and the key second, so this sets "Page Name" to "Open
        // Door Popin"; trackClick repeats these two properties.
        mixPanelManager.event("View Page")
            .property("Open Door Popin", "Page Name")
            .property(true, "Open Door")
            .track()

        // The router supplies the country spinner fragment for the OPEN_DOOR_WELCOME target, and
        // it replaces whatever is in the spinner container.
        val countrySpinner = router.getFragment(NavigationRequest(NavigationTarget.OPEN_DOOR_WELCOME))
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.welcome_open_door_country_spinner, countrySpinner, null)
            .commit()

        // Every locale change is mapped to true, observed on the IO scheduler and delivered on the
        // main thread, and addTo ties the subscription to the lifecycle.
        localeManager.observeChanges().map { true }.subscribeOn(schedulers.io()).observeOn(schedulers.mainThread()).subscribe(
            { isUserAware -> handleUserAware(isUserAware) },
            ErrorLogger::logError,
        ).addTo(lifecycle)

        val pager = findViewById<ActionableStepPager>(R.id.welcome_open_door_pager)
        lifecycleScope.launch {
            pager.handleSwipe(this@OpenDoorWelcomeActivity)
        }
        pager.messagesPager.autoSwipe(this@OpenDoorWelcomeActivity, 4000L)

        // The image stays hidden unless the video's onErrorListener swaps it in.
        backgroundImageView = findViewById(R.id.welcome_open_door_background_img)
        backgroundImageView.visibility = View.GONE

        backgroundVideoView = findViewById(R.id.welcome_open_door_background_video)
        backgroundVideoView.onErrorListener = {
            backgroundVideoView.visibility = View.GONE
            backgroundImageView.visibility = View.VISIBLE
        }

        // The themed file path is looked up with the "opendoorVideo" key and the current locale
        // string, and it is passed along with the raw resource resolved from the
        // vpWelcomeBackgroundVideo theme attribute.
        backgroundVideoView.rawResourcePlayback(
            themesDataSource.getFilePath(
                this,
                "opendoorVideo",
                localeManager.currentLocale().toString(),
            ),
            resolveAttributeResourceId(
                ThemeR.attr.vpWelcomeBackgroundVideo,
                this,
            ),
        )
        backgroundVideoView.visibility = View.VISIBLE
    }

    private fun handleUserAware(isUserAware: Boolean) {
    }

    companion object {
        /**
         * It reaches the activity's injected mixPanelManager, so it must only be called after
         * inject() has run.
         */
        internal fun trackClick(
            context: OpenDoorWelcomeActivity,
            clickName: String,
        ) {
            context.mixPanelManager.event("Click")
                .property(clickName, "Click Name")
                .property("Open Door Popin", "Page Name")
                .property(true, "Open Door")
                .track()
        }
    }
}
