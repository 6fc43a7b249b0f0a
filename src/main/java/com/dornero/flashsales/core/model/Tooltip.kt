/*
 * Parcelable pair of optional description text and optional modal, kept through code shrinking.
 */
package com.dornero.flashsales.core.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Tooltip(
    val description: String?,
    val modal: Modal?,
) : Parcelable
