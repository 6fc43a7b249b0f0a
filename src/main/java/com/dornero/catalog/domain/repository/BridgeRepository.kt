package com.dornero.catalog.domain.repository

import flow.BooleanFlow
import com.dornero.catalog.domain.model.CatalogEntity
import com.dornero.catalog.domain.model.FilterBody

/**
 * Interfaz con las operaciones de catálogo del repositorio.
 */
interface BridgeRepository {

    /**
     * Función que devuelve el catálogo para el tipo de consulta [sourceType] con los
     * parámetros de catálogo [params] y la lista de filtros seleccionados [filters].
     */
    fun fetchCatalog(
        sourceType: CatalogQueryType,
        params: Map<String, String>,
        filters: List<FilterBody>
    ): BooleanFlow<CatalogEntity>

    /**
     * Función que devuelve el catálogo de una consulta [CatalogQueryType.SaleCatalogQuery]
     * con los parámetros [params] y los filtros [filters].
     */
    fun fetchSaleCatalog(
        sourceType: CatalogQueryType.SaleCatalogQuery,
        params: Map<String, String>,
        filters: ArrayList<FilterBody>
    ): BooleanFlow<CatalogEntity>
}
