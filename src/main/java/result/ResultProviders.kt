/*
 * Groups the filter pills' API, use-case, repository and feature-flag modules into one holder,
 * handed out through a Provider.
 */
package result

import filtermodules.ApiModule
import filtermodules.FeatureFlagModule
import filtermodules.RepositoryModule
import filterviewmodel.FilterUseCaseProvider
import javax.inject.Provider

/** What the filter pills' results are made of. */
class ResultProvider(
    val api: ApiModule,
    val useCases: FilterUseCaseProvider,
    val repositories: RepositoryModule,
    val featureFlags: FeatureFlagModule
)

/**
 * get() returns the instance it was built with on every call.
 */
class ResultBinder(private val provider: ResultProvider) : Provider<ResultProvider> {
    override fun get() = provider
}
