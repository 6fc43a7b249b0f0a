/*
 * Adds the order id to a domain return document to build what the screen shows, copying the file
 * name and URL.
 */
package com.dornero.features.returns.returns.presentation.common.mapper

import com.dornero.features.returns.returns.domain.model.ReturnDocument
import com.dornero.features.returns.returns.presentation.common.model.ReturnDocumentPresentation

class ReturnDocumentMapper {

    fun map(orderId: Long, returnDocument: ReturnDocument): ReturnDocumentPresentation =
        ReturnDocumentPresentation(orderId, returnDocument.fileName, returnDocument.url)
}
