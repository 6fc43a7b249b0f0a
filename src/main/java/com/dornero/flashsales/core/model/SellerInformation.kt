/*
 * Holds a seller's display data as one immutable value that can be passed as a route parameter;
 * every field except theme may be null, and each Pair field, either of its strings, or a list may
 * be absent.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep
import com.dornero.router.features.flashsales.AgecInfo
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize


/**
 * Parcelize generates the Parcelable code for the constructor properties, and Keep stops code
 * shrinking from removing or renaming the class.
 */
@Parcelize
@Keep
data class SellerInformation(
    val name: String?,
    val description: String?,
    val descriptionVBI: String?,
    val imageUrl: String?,
    val title: String?,
    val heading: String?,
    val mainText: String?,
    val aboutTermsPdf: String?,
    val vatNumber: Pair<String?, String?>?,
    val socialReason: Pair<String?, String?>?,
    val headOffice: Pair<String?, String?>?,
    val address: Pair<String?, String?>?,
    val contactInfo: Pair<String?, String?>?,
    val emailAddress: Pair<String?, String?>?,
    val email: Pair<String?, String?>?,
    val phone: Pair<String?, String?>?,
    val registrationNumber: Pair<String?, String?>?,
    val shareCapital: Pair<String?, String?>?,
    val mediator: Pair<String?, String?>?,
    val deliveryConditions: List<String>?,
    val returnConditions: List<String>?,
    val termsPdf: String?,
    val theme: SaleTheme,
    val agecInfo: AgecInfo?,
) : ParcelableParameter
