/*
 * Parcelable form of AllBrandsListItem whose three modules can each be null. @Parcelize generates
 * the parceling code, and @Keep stops the shrinker from removing or renaming the class.
 */
package com.dornero.features.catalogdiscovery.allbrands.presentation

import android.os.Parcelable

import androidx.annotation.Keep

import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsListItem

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
internal data class AllBrandsListItemParcelable(
    override val textModule: AllBrandsTextModuleParcelable?,
    override val indexedBrandList: IndexedBrandListModuleParcelable?,
    override val brandList: BrandListModuleParcelable?
) : AllBrandsListItem, Parcelable
