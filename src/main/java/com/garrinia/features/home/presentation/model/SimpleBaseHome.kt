package com.garrinia.features.home.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A home known before the feed is loaded (its id and tab name), handed to the main home in its
 * arguments so that its tabs show at once.
 */
@Parcelize
data class SimpleBaseHome(val id: Long, val name: String) : Parcelable
