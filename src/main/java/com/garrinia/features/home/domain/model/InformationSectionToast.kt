/*
 * Parcelable toast model linking a module to a target module, with optional animation, button text
 * and description, and all fields nullable.
 */
package com.garrinia.features.home.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InformationSectionToast(
    val moduleId: Long?,
    val targetModuleId: Long?,
    val animationUrl: String?,
    val buttonText: String?,
    val description: String?
) : Parcelable
