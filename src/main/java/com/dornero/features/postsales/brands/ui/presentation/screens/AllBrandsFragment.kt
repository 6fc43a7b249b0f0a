/*
 * Shows the full brands list as a Compose screen inside the brands activity. inject builds the
 * view model's dependency chain from the shared brands component and fills the fields that
 * BaseFragment and viewModels rely on. onCreate then sends the Init intent, tracks the page and
 * starts collecting view events in a job that onDestroy cancels. Back presses do not pop the
 * fragment; they ask the host to show the top-10 screen again.
 */
package com.dornero.features.postsales.brands.ui.presentation.screens

import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels

import com.dornero.features.postsales.brands.ui.di.BrandsComponentProvider as BrandsComponentHolder
import com.dornero.features.postsales.brands.ui.di.BrandsUseCaseProvider
import com.dornero.features.postsales.brands.ui.presentation.viewmodel.AllBrandsIntent
import com.dornero.features.postsales.brands.ui.presentation.viewmodel.AllBrandsViewModel
import com.dornero.features.postsales.brands.ui.di.AllBrandsViewModelProvider
import com.dornero.features.postsales.brands.ui.di.CoroutineScopeProvider
import com.dornero.features.postsales.brands.ui.di.BrandsRepositoryProvider as RepositoryProvider
import com.dornero.features.postsales.brands.ui.di.SchedulerProvider
import com.dornero.features.postsales.brands.ui.di.TrackerProvider

import com.dornero.features.postsales.brands.ui.FavoriteBrandDataObserver
import com.dornero.features.postsales.brands.ui.di.BrandsComponent
import com.dornero.features.postsales.brands.ui.presentation.BaseFragment
import com.dornero.vpcore.route.LinkRouter

import com.dornero.accountmanagment.compose.AccountManagementFactory

import javax.inject.Inject

import kotlinx.coroutines.launch

import com.dornero.features.postsales.brands.ui.tracking.TrackingPage

import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

internal class AllBrandsFragment : BaseFragment() {

    @Inject
    lateinit var linkRouter: LinkRouter

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<AllBrandsViewModel>

    /**
     * The factory producer reads viewModelFactory only on first access, so inject must have run
     * before viewModel is first read.
     */
    private val viewModel: AllBrandsViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    @Composable
    override fun Content(modifier: Modifier) {
        // The host context is cast directly, so any host that is not a FavoriteBrandDataObserver
        // fails here with a ClassCastException.
        val observer = requireContext() as FavoriteBrandDataObserver

        // Back always sends onBrandsCleared, which the host turns into a replace with
        // BrandsTop10Fragment.
        BackHandler(enabled = true) {
            observer.onBrandsCleared()
        }

        AllBrandsScreen(viewModel)
    }

    override fun inject() {
        // The non-null assertion throws if the component holder has not been set up before this
        // fragment injects.
        val component: BrandsComponent = BrandsComponentHolder.instance!!
        // Builds the view model's dependency providers from the brands component
        val trackerProvider = TrackerProvider(component)
        val coroutineScopeProvider = CoroutineScopeProvider(component)
        val repositoryProvider = RepositoryProvider(component)
        // The use-case provider is built on the repository provider, not directly on the
        // component.
        val useCaseProvider = BrandsUseCaseProvider(repositoryProvider)
        val schedulerProvider = SchedulerProvider(component)
        val viewModelProvider = AllBrandsViewModelProvider(
            trackerProvider,
            coroutineScopeProvider,
            useCaseProvider,
            schedulerProvider
        )
        translationTool = component.getTranslationTool()
        // This fills BaseFragment's factory, which onCreateView passes to
        // createFragmentComposeView.
        factory = AccountManagementFactory(
            component.getTranslationTool(),
            component.linkRouter(),
            component.localeManager()
        )
        linkRouter = component.linkRouter()
        viewModelFactory = ViewModelFactoryProvider(viewModelProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // Init is sent on every fragment creation, including recreation while the same view
            // model is kept.
            intents.send(AllBrandsIntent.Init)
            tracker.trackPage(TrackingPage.FavoriteSearch)
            // The job is stored on the view model so that onDestroy can stop this collection.
            jobViewEvent = coroutineScope.launch {
                observeViewEvent()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreated fragment launches a new collector in onCreate, so cancelling the old one
        // keeps only one collector running per view model.
        viewModel.jobViewEvent?.cancel()
    }
}
