/*
 * A row is selected exactly when a reason is set. Its comment area is shown, enabled and editable
 * only when that reason asks for a message.
 */
package com.dornero.features.returns.returnsrevamp.presentation.common.model

/**
 * One row of the products selection.
 */
data class ReturnProductModel(
    val id: Long,
    val name: String,
    val reference: String,
    val details: String,
    val imageUrl: String,
    val quantity: Int,
    val returnReason: ReturnReasonModel?,
    val returnMessage: String?,
) {
    val isSelected: Boolean get() = returnReason != null
    val isTextAreaVisible: Boolean get() = returnReason?.needsMessage == true
    val isTextAreaEnabled: Boolean get() = isTextAreaVisible
    val isMessageEditable: Boolean get() = isTextAreaVisible
}
