package com.garrinia.features.ue.popin

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import com.dornero.router.features.userengagement.welcome.WelcomeRoute
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.garrinia.R
import com.garrinia.datasource.MemberDataSource
import com.garrinia.features.base.BaseActivity
import com.garrinia.manager.CountryManager
import com.garrinia.model.StartupPopinInfoView
import com.garrinia.model.StartupPopinInfoViewKt
import com.garrinia.utils.media.loadBitmap
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * The start-up pop-in the server sent with the member at login ([StartupPopinInfoView]): its title and image, for
 * its display duration in seconds. A tap on the image opens its redirect link.
 *
 * The companion starts a task stack with the pop-ins the member has still to see on top of it: the login's CRM and
 * e-mail opt-in steps (logged user steps), then this pop-in, which so shows first. Each pop-in is shown once: it is
 * marked as seen when it is put on the stack.
 */
class StartupPopinActivity : BaseActivity(R.layout.popin_startup) {

    private val disposables = CompositeDisposable()
    private val closeHandler = Handler(Looper.getMainLooper())

    private var pageName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = intent.getStringExtra(EXTRA_PAGE_NAME)
        val imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)
        val redirectLink = intent.getStringExtra(EXTRA_REDIRECT_LINK)
        val displayDuration = intent.getLongExtra(EXTRA_DISPLAY_DURATION, 0L)

        findViewById<TextView>(R.id.startupPopinTitle).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<ImageButton>(R.id.startupPopinClose).setOnClickListener { finish() }

        val imageView = findViewById<ImageView>(R.id.startupPopinImage)
        if (!redirectLink.isNullOrBlank()) {
            imageView.setOnClickListener { openRedirectLink(redirectLink) }
        }
        if (!imageUrl.isNullOrBlank()) {
            disposables.add(
                loadBitmap(imageUrl)
                    .subscribe({ imageView.setImageBitmap(it) }, { Timber.e(it, "Startup popin image %s", imageUrl) })
            )
        }

        // The pop-in closes by itself once its display duration has passed.
        if (displayDuration > 0) {
            closeHandler.postDelayed({ finish() }, displayDuration * 1000L)
        }
    }

    override fun trackScreen() {
        pageName?.takeIf { it.isNotBlank() }?.let { name ->
            MixpanelTracker.MixpanelEvent2.pageView(name).track(this)
        }
    }

    override fun onDestroy() {
        closeHandler.removeCallbacksAndMessages(null)
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The link is an app deep link or a web address: the app's deep link screen or a browser opens it.
     */
    private fun openRedirectLink(redirectLink: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectLink)))
            finish()
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No screen for the startup popin link %s", redirectLink)
        }
    }

    /**
     * Opens one of the welcome module's screens that take no parameter (the opt-in steps).
     */
    @Parcelize
    internal data class WelcomeStepLink(override val activityName: WelcomeRoute) : ActivityLink<WelcomeRoute> {
        override val parameter: ParcelableParameter?
            get() = null
    }

    companion object {
        private const val EXTRA_TITLE = "STARTUP_POPIN_TITLE"
        private const val EXTRA_IMAGE_URL = "STARTUP_POPIN_IMAGE_URL"
        private const val EXTRA_PAGE_NAME = "STARTUP_POPIN_PAGE_NAME"
        private const val EXTRA_DISPLAY_DURATION = "STARTUP_POPIN_DISPLAY_DURATION"
        private const val EXTRA_REDIRECT_LINK = "STARTUP_POPIN_REDIRECT_LINK"

        @JvmStatic
        fun start(taskStackBuilder: TaskStackBuilder, launchingActivity: Activity, enableLoggedUserSteps: Boolean): Disposable =
            startTaskWithPopin(taskStackBuilder, launchingActivity, enableLoggedUserSteps)

        @JvmStatic
        fun startWithPopins(taskStackBuilder: TaskStackBuilder, launchingActivity: Activity, enableLoggedUserSteps: Boolean): Disposable =
            startTaskWithPopin(taskStackBuilder, launchingActivity, enableLoggedUserSteps)

        /**
         * Reads the member's pop-ins off the main thread, puts them on top of [taskStackBuilder] and starts the
         * stack. Disposed before that, nothing starts. When the pop-ins can't be read, the stack starts without them.
         */
        @JvmStatic
        fun startTaskWithPopin(taskStackBuilder: TaskStackBuilder, launchingActivity: Activity, enableLoggedUserSteps: Boolean): Disposable {
            val context = launchingActivity.applicationContext
            return Single.fromCallable { popinIntents(context, enableLoggedUserSteps) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ intents ->
                    intents.forEach { taskStackBuilder.addNextIntent(it) }
                    taskStackBuilder.startActivities()
                }, { error ->
                    Timber.e(error, "Startup popins could not be read")
                    taskStackBuilder.startActivities()
                })
        }

        /**
         * The pop-ins of the signed-in member, bottom first; none when nobody is signed in.
         */
        private fun popinIntents(context: Context, enableLoggedUserSteps: Boolean): List<Intent> {
            val member = MemberDataSource.getMember() ?: return emptyList()
            val intents = mutableListOf<Intent>()

            if (enableLoggedUserSteps) {
                if (CountryManager.shouldShowPopinEmailOptin()) {
                    welcomeStepIntent(context, WelcomeRoute.EmailOptInActivity)?.let { intents += it }
                    CountryManager.setShowPopinEmailOptin(false)
                }
                if (CountryManager.shouldShowPopinNewCrmOptin()) {
                    welcomeStepIntent(context, WelcomeRoute.CrmOptInActivity)?.let { intents += it }
                    CountryManager.setShowPopinNewCrmOptin(false)
                }
            }

            StartupPopinInfoViewKt.toStartupPopinInfo(member.popinInfo)?.let { popin ->
                intents += createIntent(context, popin)
                member.popinInfo = null
                member.save()
            }
            return intents
        }

        /**
         * Null, and the step is left out, when no screen is mapped to the welcome route.
         */
        private fun welcomeStepIntent(context: Context, route: WelcomeRoute): Intent? =
            try {
                RouterProvider.getRouter().createIntent(context, WelcomeStepLink(route))
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "No screen for the startup step %s", route)
                null
            }

        private fun createIntent(context: Context, popin: StartupPopinInfoView): Intent =
            Intent(context, StartupPopinActivity::class.java)
                .putExtra(EXTRA_TITLE, popin.title)
                .putExtra(EXTRA_IMAGE_URL, popin.imageUrl)
                .putExtra(EXTRA_PAGE_NAME, popin.pageName)
                .putExtra(EXTRA_DISPLAY_DURATION, popin.displayDuration)
                .putExtra(EXTRA_REDIRECT_LINK, popin.redirectLink)
    }
}
