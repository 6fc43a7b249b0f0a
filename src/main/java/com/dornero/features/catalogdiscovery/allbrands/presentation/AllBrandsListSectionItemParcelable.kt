/*
 * Parcelable form of AllBrandsListSectionItem that carries an id, a title, an optional link and a
 * subscribable flag so the item can be stored in a Bundle. @Parcelize generates the parceling code
 * and @Keep preserves the class.
 */
package com.dornero.features.catalogdiscovery.allbrands.presentation

import android.os.Parcelable

import androidx.annotation.Keep

import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsListSectionItem
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
internal data class AllBrandsListSectionItemParcelable(
    override val id: String,
    override val title: String,
    override val link: LinkParcelable?,
    override val subscribable: Boolean
) : AllBrandsListSectionItem, Parcelable
