/*
 * Parcelize data classes that implement the brand-index interfaces so the modules can be written
 * to a Parcel. Their list properties are narrowed to the Parcelable section and item types, which
 * lets Parcelize write the nested lists. A plain List of the interfaces gives it nothing
 * Parcelable to write.
 */
package com.dornero.features.catalogdiscovery.allbrands.presentation

import android.os.Parcelable
import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsSectionModule
import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsTextModule
import com.dornero.features.catalogdiscovery.allbrands.abstraction.BrandListModule
import com.dornero.features.catalogdiscovery.allbrands.abstraction.IndexedBrandListModule
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AllBrandsTextModuleParcelable(
    override val header: String,
    override val subHeader: String,
) : AllBrandsTextModule, Parcelable

/**
 * Overriding items with a List of the Parcelable item type is allowed because List is covariant. A
 * section then parcels its brands with it.
 */
@Parcelize
internal data class AllBrandsSectionModuleParcelable(
    override val title: String,
    override val items: List<AllBrandsListSectionItemParcelable>,
) : AllBrandsSectionModule, Parcelable

/**
 * Each section inside is itself a parcelable section, so the whole index nests in one parcel.
 */
@Parcelize
internal data class IndexedBrandListModuleParcelable(
    override val sections: List<AllBrandsSectionModuleParcelable>,
) : IndexedBrandListModule, Parcelable

@Parcelize
internal data class BrandListModuleParcelable(
    override val items: List<AllBrandsListSectionItemParcelable>,
) : BrandListModule, Parcelable
