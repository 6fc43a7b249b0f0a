package filterviewmodel

import filtermodules.ApiModule
import filtermodules.FeatureFlagModule
import filtermodules.MapperModule
import filtermodules.RepositoryModule
import javax.inject.Provider

/** The filter pills' use cases, over their mappers. */
class FilterUseCaseProvider(val mappers: MapperModule)

/** What a filter's view model is made of. */
class FilterViewModelProvider(
    val api: ApiModule,
    val useCases: FilterUseCaseProvider,
    val repositories: RepositoryModule,
    val featureFlags: FeatureFlagModule
)

class FilterViewModelBinder(private val provider: FilterViewModelProvider) : Provider<FilterViewModelProvider> {
    override fun get() = provider
}
