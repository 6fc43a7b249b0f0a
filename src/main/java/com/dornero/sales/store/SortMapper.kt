/*
 * Converts sort lists to and from JSON with Gson; the TypeToken keeps the element type Sort when
 * reading back.
 */
package com.dornero.sales.store

import com.dornero.flashsales.core.entity.Sort
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SortMapper(private val gson: Gson) {
    fun toJson(sortingList: List<Sort>): String = gson.toJson(sortingList)

    fun toSortList(json: String?): List<Sort>? =
        gson.fromJson<List<Sort>>(json, object : TypeToken<List<Sort>>() {}.type)
}
