/*
 * Sealed parcelable marker type whose implementations must share this module and package.
 */
package com.dornero.features.userengagement.authentication.domain.model

import android.os.Parcelable

sealed interface StringModel : Parcelable
