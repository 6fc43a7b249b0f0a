/*
 * Builds the two brand view models from providers, resolving every dependency only when get() is
 * called, so each get() yields a new view model with its dependencies freshly resolved.
 */
package com.dornero.features.postsales.brands.ui.di

import com.dornero.features.postsales.brands.heart.domain.GetNotificationSettingUseCase
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository
import com.dornero.features.postsales.brands.ui.domain.IsSubscribedBrandUseCase
import com.dornero.features.postsales.brands.ui.presentation.viewmodel.AllBrandsViewModel
import com.dornero.features.postsales.brands.ui.presentation.viewmodel.BrandsTop10ViewModel
import com.dornero.features.postsales.brands.ui.tracking.BrandsTracker
import com.dornero.vpcore.schedulers.SchedulersProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * A new [BrandsTop10ViewModel] from its dependencies' providers.
 */
internal class BrandsTop10ViewModelFactory(
    private val isSubscribedBrandUseCase: Provider<IsSubscribedBrandUseCase>,
    private val brandsRepository: Provider<BrandsRepository>,
    private val getNotificationSettingUseCase: Provider<GetNotificationSettingUseCase>,
) : Provider<BrandsTop10ViewModel> {
    /**
     * Arguments follow the view model's constructor order: subscribed check, repository,
     * notification setting.
     */
    override fun get() = BrandsTop10ViewModel(
        isSubscribedBrandUseCase.get(),
        brandsRepository.get(),
        getNotificationSettingUseCase.get()
    )
}

/**
 * A new [AllBrandsViewModel] from its dependencies' providers.
 */
internal class AllBrandsViewModelProvider(
    private val tracker: Provider<BrandsTracker>,
    private val coroutineScope: Provider<CoroutineScope>,
    private val useCases: Provider<BrandsUseCases>,
    private val schedulers: Provider<SchedulersProvider>,
) : Provider<AllBrandsViewModel> {
    /**
     * With CoroutineScopeProvider behind coroutineScope, each new view model gets its own scope,
     * which it cancels when cleared.
     */
    override fun get() = AllBrandsViewModel(tracker.get(), coroutineScope.get(), useCases.get(), schedulers.get())
}
