/*
 * DBFlow converter that stores a HomeModelType as its enum name. A null value, or a name matching
 * no constant, reads back as null instead of throwing.
 */
package com.garrinia.datasource.typeserializers

import com.raizlabs.android.dbflow.converter.TypeConverter
import com.garrinia.features.home.domain.model.HomeModelType

class EnumNameConverter : TypeConverter<String, HomeModelType?>() {

    override fun getDBValue(model: HomeModelType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): HomeModelType? {
        return data?.let { data ->
            HomeModelType.values().firstOrNull { it.name == data }
        }
    }
}
