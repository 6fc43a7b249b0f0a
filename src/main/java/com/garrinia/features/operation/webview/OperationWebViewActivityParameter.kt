/*
 * Parcelable operation web view arguments: destination and logo URLs, sale flag, categories.
 */
package com.garrinia.features.operation.webview

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperationWebViewActivityParameter(val isEntertainmentSale: Boolean, val externalDestinationURL: String, val categories: Int, val logoUrl: String) : ParcelableParameter
