/*
 * Defines the parcelable parameters that pick which tab the homes screen opens on, as a sealed set
 * of four variants so callers can match on them exhaustively. Three tab variants carry no data or
 * only a catalog destination. HomeTab also derives an ordered query map from its fields; the map
 * is left out of the parcel and rebuilt whenever the constructor runs again.
 */
package com.dornero.router.features.navigation.homeui.homes

import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed interface HomesActivityParameter : ParcelableParameter {
    @Parcelize
    data object MemberProfileTab : HomesActivityParameter
    @Parcelize
    data object MyOrdersTab : HomesActivityParameter
    @Parcelize
    data class HomeTab(
        val homeSlug: String? = null,
        val homeId: String? = null,
        val scheme: String  = "appvpnav",
        val homePath: String = "home",
        val legacyDeepLink: String? = null,
        val source: String? = null,
        val salesOperationId: String? = null,
        val salesViewAll: Boolean? = null,
        val salesDeepLink: String? = null,
        val salesCatalogId: String? = null,
        val salesProductId: String? = null,
    ) : HomesActivityParameter {
        // Only the non-null values are kept
        @IgnoredOnParcel
        val queryParams: LinkedHashMap<String, String> = LinkedHashMap<String, String>().apply {
            // The map keeps the listed order, and several keys differ from the property names
            // (salesCatalogId becomes universeId). HomeTab(homeId = "42") yields homeId=42,
            // SCHEME=appvpnav, PATH=home, because scheme and homePath default to non-null values.
            mapOf(
                "homeId" to homeId,
                "homeSlug" to homeSlug,
                "SCHEME" to scheme,
                "PATH" to homePath,
                "source" to source,
                "operationId" to salesOperationId,
                "viewAll" to salesViewAll?.toString(),
                "operationDeepLink" to salesDeepLink,
                "universeId" to salesCatalogId,
                "productFamilyId" to salesProductId
            ).entries.forEach { (key, value) ->
                value ?: return@forEach
                put(key, value)
            }
        }

    }
    @Parcelize
    data class CatalogDiscoveryTab(val destination: CatalogTabDestination) :  HomesActivityParameter {
        /**
         * The destination must be Parcelable so that Parcelize can write
         * CatalogDiscoveryTab.destination into the parcel.
         */
        sealed interface CatalogTabDestination : Parcelable {
            @Parcelize
            data object LandingPage : CatalogTabDestination
            @Parcelize
            data class Search(val searchTerm: String) : CatalogTabDestination
        }
    }
}
