package com.garrinia.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.garrinia.ws.model.Universe
import kotlinx.parcelize.Parcelize

/**
 * Where a product was reached in the catalog (its breadcrumb): the universe and, below it, the sub-universe.
 * Either may be missing.
 */
@Keep
@Parcelize
data class ArianeInfo(
    @JvmField val universe: Universe?,
    @JvmField val subUniverse: Universe?
) : Parcelable
