package com.garrinia.features.home.ui

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.dornero.features.catalogdiscovery.ScreenParameter
import com.dornero.features.catalogdiscovery.ScreenType
import com.dornero.features.member.profile.presentation.MemberProfileFragment
import com.dornero.router.features.catalogdiscovery.CatalogDiscoveryFragmentName
import com.dornero.router.features.catalogdiscovery.CatalogDiscoveryLink
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.getParameter
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.business.operations.pre.enter.operation.EnterOperationRoute
import com.garrinia.core.base.Resource
import com.garrinia.features.base.BaseActivity
import com.garrinia.features.home.presentation.mainhome.HomeRedirectAction
import com.garrinia.features.home.presentation.mainhome.MainHomeAction
import com.garrinia.features.home.ui.mainhome.MainHomeFragment
import com.garrinia.features.home.ui.mainhome.navigate
import timber.log.Timber

/**
 * The app's home: the root of its task once the member or visitor is let in. It hosts the main
 * home (the homes in tabs), opened on the home its HomesActivityLink names, and the drawer beside
 * it. The fragments it hosts reach the app's graph through [homesComponent].
 */
class HomesActivity : BaseActivity(R.layout.activity_homes) {

    lateinit var homesComponent: HomesComponent
        private set

    private val drawer: DrawerLayout
        get() = requireViewById(R.id.homes_drawer)

    override fun inject() {
        val applicationComponent = ApplicationComponentHolder.component
        translationTool = applicationComponent.translationTool
        homesComponent = HomesComponentImpl.builder()
            .applicationComponent(applicationComponent)
            .activity(this)
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity finds its fragment restored by the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.homes_container, tabFragment(intent.getParameter()))
                .replace(R.id.homes_drawer_menu, MemberProfileFragment())
                .commit()
            // A sale's link (appvp://operation/<id>) opens the home with the sale's id: the sale is entered over it.
            saleIdOf(intent.getParameter())?.let {
                startActivity(homesComponent.applicationComponent().router.createIntent(this, EnterOperationRoute(it)))
            }
        }
    }

    fun openDrawer() {
        drawer.openDrawer(GravityCompat.START)
    }

    /** The toolbar's navigation button, which the support action bar hands on as the home item, opens the drawer. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            openDrawer()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Opens the sale through its deep link; without a mapper for it the tap is only logged.
     */
    fun openOperation(operationId: Long) {
        val uri = Uri.Builder()
            .scheme(DeepLinkScheme.Dornero.value)
            .authority(OPERATION_PATH)
            .appendPath(operationId.toString())
            .build()
        try {
            homesComponent.applicationComponent().router.navigate(this, DeepLinkFactory.fromUri(uri))
        } catch (e: NoDeepLinkMapperException) {
            Timber.e(e)
        }
    }

    /**
     * Shows [tagAndMessage]'s message (or the generic one) once per tag. A redirect [action] is
     * followed when the dialog is closed.
     */
    fun showError(tagAndMessage: Pair<String, String?>, action: Resource<out MainHomeAction>?) {
        val (tag, message) = tagAndMessage
        if (shownErrors.contains(tag)) return
        shownErrors.add(tag)
        AlertDialog.Builder(this)
            .setMessage(message ?: getString(R.string.home_error_message))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener {
                shownErrors.remove(tag)
                val redirect = action?.getContentIfNotHandled() as? HomeRedirectAction
                redirect?.let { homesComponent.homeNavigator().navigate(it.destination) }
            }
            .show()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    private val shownErrors = mutableSetOf<String>()

    /**
     * The member profile tab shows the member profile, the catalogue tab the catalogue-discovery
     * container (its landing, or its search on the tab's term); any other tab, or none, shows the main home.
     */
    private fun tabFragment(parameter: HomesActivityParameter?): Fragment =
        when (parameter) {
            is HomesActivityParameter.MemberProfileTab -> MemberProfileFragment()
            is HomesActivityParameter.CatalogDiscoveryTab -> homesComponent.applicationComponent().router.createFragment(
                CatalogDiscoveryLink(CatalogDiscoveryFragmentName.CatalogDiscovery, screenOf(parameter.destination))
            )
            else -> MainHomeFragment.newInstance(homeIdOf(parameter), -1, emptyList())
        }

    private fun screenOf(destination: HomesActivityParameter.CatalogDiscoveryTab.CatalogTabDestination) =
        when (destination) {
            is HomesActivityParameter.CatalogDiscoveryTab.CatalogTabDestination.Search ->
                ScreenParameter(ScreenType.Query, destination.searchTerm)
            HomesActivityParameter.CatalogDiscoveryTab.CatalogTabDestination.LandingPage -> ScreenParameter(ScreenType.Landing)
        }

    /**
     * The home tab opens on the home it names; any other tab, or none, opens the default home.
     */
    private fun homeIdOf(parameter: HomesActivityParameter?): Long =
        (parameter as? HomesActivityParameter.HomeTab)?.homeId?.toLongOrNull() ?: DEFAULT_HOME_ID

    private fun saleIdOf(parameter: HomesActivityParameter?): Int? =
        (parameter as? HomesActivityParameter.HomeTab)?.salesOperationId?.toIntOrNull()

    private companion object {
        const val DEFAULT_HOME_ID = 1L
        const val OPERATION_PATH = "operation"
    }
}
