/*
 * Gives the second pills version its retriever: FilterMapperProvider's Retrofit creates the V2
 * service, which the shared FilterPillsRepository wraps.
 */
package filterservice

import com.dornero.features.flashsales.sales.catalog.filter.pills.data.FilterPillsRepository
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.FilterPillsRetriever
import com.dornero.features.flashsales.sales.catalog.filtersv2.pills.data.FilterPillsServiceV2
import filterdi.FilterMapperProvider

/** The second version's filter service, over the app's Retrofit. */
class FilterServiceProvider(private val retrofit: FilterMapperProvider) {
    /**
     * Computed on every read, so each access calls Retrofit's create again.
     */
    val retriever: FilterPillsRetriever
        get() = FilterPillsRepository.of(retrofit.get().create(FilterPillsServiceV2::class.java))
}
