/*
 * Uses the stored member's site id, or the locale manager's default when no member is stored.
 */
package com.garrinia.authentication

import com.garrinia.locale.LocaleManager

internal object SiteIdResolver {
    fun resolveSiteId(store: MemberValidationStore, localeManager: LocaleManager): Int {
        return store.loadValidationResult()?.siteId
            ?: localeManager.defaultSiteId
    }
}
