/*
 * Describes the Homes operation sent to the GraphQL server. One request fetches three things:
 * every home through the homes field, aliased as query; the home whose id is homeId, at page page;
 * and the special home with the same id. The client writes the variables through
 * serializeVariables, sends document(), and decodes the reply with adapter() into Data.
 */
package com.garrinia.navigation.query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garrinia.navigation.fragment.Home
import com.garrinia.navigation.fragment.HomeWithoutModules
import com.garrinia.navigation.fragment.SpecialHome
import com.garrinia.navigation.query.adapter.HomesQuery_ResponseAdapter
import com.garrinia.navigation.query.adapter.HomesQuery_VariablesAdapter

/**
 * GraphQL query Homes: the homes of the main home without their modules, and the home [homeId]
 * with its modules (as a home or as a special home).
 */
public data class HomesQuery(
  public val homeId: String,
  public val page: Int = 1,
) : Query<HomesQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    HomesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The adapter is hand-written in HomesQuery_ResponseAdapter. Its toJson throws, so it only
   * serves for reading responses.
   */
  public override fun adapter(): Adapter<Data> = HomesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  /**
   * Each field is null when its key is absent or null in the response. query holds homes without
   * their modules, while home and specialHome carry their modules.
   */
  public data class Data(
    public val query: List<QueryItem>?,
    public val home: Home?,
    public val specialHome: SpecialHome?,
  ) : Query.Data

  /**
   * __typename is also read by the fragment builder to pick the concrete home class.
   */
  public data class QueryItem(
    public val __typename: String,
    public val fragments: Fragments,
  ) {
    public data class Fragments(
      public val homeWithoutModules: HomeWithoutModules,
    )
  }

  public companion object {
    public const val OPERATION_ID: String = "homes-query-1"

    /**
     * page is nullable in the document, but the variables adapter always sends it, and the
     * constructor defaults it to 1.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query Homes(${'$'}homeId: ID!, ${'$'}page: Int) { query: homes { __typename ...HomeWithoutModules } " +
          "home(id: ${'$'}homeId, page: ${'$'}page) { __typename ...Home } specialHome(id: ${'$'}homeId) { __typename ...SpecialHome } }"

    public const val OPERATION_NAME: String = "Homes"
  }
}
