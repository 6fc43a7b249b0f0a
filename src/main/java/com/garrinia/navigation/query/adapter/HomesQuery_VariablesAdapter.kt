/*
 * Writes the Homes query's two variables by name. page is always written, as 1 unless the caller
 * set another value.
 */
package com.garrinia.navigation.query.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.garrinia.navigation.query.HomesQuery

public object HomesQuery_VariablesAdapter {
  public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomesQuery) {
    writer.name("homeId")
    writer.value(value.homeId)
    writer.name("page")
    writer.value(value.page)
  }
}
