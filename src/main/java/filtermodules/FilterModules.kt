/*
 * Wires the first pills version by hand: only ApiModule builds anything, a retriever over the
 * Retrofit that ConnectionProvider reads from ConnectionModule's component, while the other
 * classes only hold their dependencies.
 */
package filtermodules

import com.dornero.features.flashsales.sales.catalog.filter.pills.data.FilterPillsRepository
import com.dornero.features.flashsales.sales.catalog.filter.pills.data.FilterPillsService
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.FilterPillsRetriever
import com.garrinia.app.injection.ApplicationComponent
import connection.ConnectionProvider
import datasource.DataSourceBinder

/** The filter pills' hand-wired modules (the first version of the pills): the service over the app's Retrofit. */
class SharedModule

/**
 * Holds the application component that ConnectionProvider reads its Retrofit from.
 */
class ConnectionModule(val component: ApplicationComponent)

class ApiModule(val shared: SharedModule, val connection: ConnectionProvider) {
    /**
     * A getter, not a stored value: each read creates the service and wraps it in a repository
     * again, so callers wanting one instance must keep it.
     */
    val retriever: FilterPillsRetriever
        get() = FilterPillsRepository.of(connection.get().create(FilterPillsService::class.java))
}

class DataSourceModule(val component: ApplicationComponent)

class UseCaseModule(val shared: SharedModule, val dataSource: DataSourceModule)

/**
 * Its data source is the binder over UseCaseModule, which itself sits over DataSourceModule.
 */
class RepositoryModule(val shared: SharedModule, val dataSource: DataSourceBinder)

class MapperModule(val shared: SharedModule)

class FeatureFlagModule(val component: ApplicationComponent)
