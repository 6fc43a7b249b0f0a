package com.dornero.features.catalogdiscovery.data.service

/** A link's query string that is no JSON list of queries. */
class QueryParseException(json: String, cause: Throwable) : Exception("Unparsable query: $json", cause)
