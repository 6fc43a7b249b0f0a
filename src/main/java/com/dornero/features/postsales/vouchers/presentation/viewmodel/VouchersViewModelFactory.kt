/*
 * Builds a VouchersViewModel from its four dependencies, using the providers and factories it is
 * given.
 */
package com.dornero.features.postsales.vouchers.presentation.viewmodel

import com.dornero.features.postsales.vouchers.data.repository.VouchersRepository
import com.dornero.features.postsales.vouchers.di.VouchersUseCaseFactory
import com.dornero.features.postsales.vouchers.mapper.VouchersMapperFactory
import javax.inject.Provider

class VouchersViewModelFactory(
    private val repositoryProvider: Provider<VouchersRepository>,
    private val mapperFactory: VouchersMapperFactory,
    private val useCaseFactory: VouchersUseCaseFactory,
) : Provider<VouchersViewModel> {

    /**
     * Each call builds a new view model with a repository from the provider, a new mapper, a new
     * tracker and the app's schedulers.
     */
    override fun get(): VouchersViewModel = VouchersViewModel(
        repositoryProvider.get(),
        mapperFactory.get(),
        useCaseFactory.tracker(),
        useCaseFactory.schedulers(),
    )
}
