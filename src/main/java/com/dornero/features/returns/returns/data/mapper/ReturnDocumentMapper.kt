/*
 * Turns the web service's return document into the domain one, using an empty string for a missing
 * file name or URL.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.ReturnDocumentData
import com.dornero.features.returns.returns.domain.model.ReturnDocument

class ReturnDocumentMapper {
    internal fun toDomain(returnDocumentData: ReturnDocumentData): ReturnDocument {
        return ReturnDocument(
            fileName = returnDocumentData.fileName ?: "",
            url = returnDocumentData.url ?: "",
        )
    }
}
