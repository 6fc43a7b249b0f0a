/*
 * Wraps a home name and its anchors in a Parcelable so they can pass through fragment arguments.
 * It converts to and from the HomeModuleAnchors presentation model. fromHomeModel and toHomeModel
 * copy each anchor field by field and keep the list order. The parcel holds the name, then a
 * count, then each ModuleAnchor written in turn.
 */
package com.garrinia.features.home.ui

import android.os.Parcel
import android.os.Parcelable
import com.garrinia.features.home.presentation.model.HomeModuleAnchor
import com.garrinia.features.home.presentation.model.HomeModuleAnchors

data class ModuleAnchorsParcelable(
    private val homeName: String,
    private val moduleAnchors: List<ModuleAnchor>
) : Parcelable {

    fun toHomeModel() =
        HomeModuleAnchors(
            homeName,
            moduleAnchors.toModels()
        )

    private fun List<ModuleAnchor>.toModels() =
        map { HomeModuleAnchor(it.id, it.displayName, it.isEnabled) }

    override fun describeContents() = 0

    /**
     * createFromParcel reads the count written here to know how many anchors to rebuild. For
     * example, two anchors write the name, then 2, then two id/name/flag triples.
     */
    override fun writeToParcel(dest: Parcel, p1: Int) {
        dest.apply {
            writeString(homeName)
            writeInt(moduleAnchors.size)
            moduleAnchors.forEach { it.writeToParcel(this, p1) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleAnchorsParcelable> =
            object : Parcelable.Creator<ModuleAnchorsParcelable> {
                override fun createFromParcel(parcel: Parcel): ModuleAnchorsParcelable {
                    return ModuleAnchorsParcelable(
                        homeName = parcel.readString()!!,
                        moduleAnchors = List(parcel.readInt()) {
                            ModuleAnchor.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ModuleAnchorsParcelable>(size)
            }

        fun fromHomeModel(moduleAnchors: HomeModuleAnchors) = ModuleAnchorsParcelable(
            moduleAnchors.homeName,
            moduleAnchors.anchors.toParcelableAnchors()
        )

        private fun List<HomeModuleAnchor>.toParcelableAnchors(): List<ModuleAnchor> =
            map { ModuleAnchor(id = it.id, displayName = it.displayName, isEnabled = it.enabled) }
    }
}
