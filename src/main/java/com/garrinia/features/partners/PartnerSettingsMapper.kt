/*
 * Converts a PartnerSettingsResult into a PartnerItem, parsing its policy link into a Uri.
 */
package com.garrinia.features.partners

import android.net.Uri

fun PartnerSettingsResult.toPartner(): PartnerItem = PartnerItem(
    id,
    status,
    description,
    Uri.parse(policyLink),
    policyLinkTitle,
    title
)
