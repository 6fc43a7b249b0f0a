/*
 * Request body that carries the list of brand ids to subscribe.
 */
package com.dornero.confirmation.data.remote.model

import androidx.annotation.Keep

@Keep
data class BrandAlertRequest(
    private val brandids:  List<String>
)
