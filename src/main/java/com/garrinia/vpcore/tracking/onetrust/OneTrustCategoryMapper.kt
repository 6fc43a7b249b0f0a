/*
 * Turns a consent category into the OneTrust group id it carries.
 */
package com.garrinia.vpcore.tracking.onetrust

import com.garrinia.vpcore.tracking.model.ConsentCategory

internal object OneTrustCategoryMapper {
    fun toGroupId(category: ConsentCategory): String = category.OneTrustID
}
