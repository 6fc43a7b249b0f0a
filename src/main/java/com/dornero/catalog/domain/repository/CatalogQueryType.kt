/*
 * Tells a default catalog query apart from a sale query that carries both a sale ID and a catalog
 * ID.
 */
package com.dornero.catalog.domain.repository

/**
 * Tipos de consulta del catálogo.
 */
sealed interface CatalogQueryType {

    object DefaultQuery : CatalogQueryType
    data class SaleCatalogQuery(val saleId: String, val catalogId: String) : CatalogQueryType {
        override fun toString(): String = "FSQueryType(saleId=$saleId, catalogId=$catalogId)"
    }
}
