package com.garrinia.ws.model

/**
 * One row of the search results, of a section [type]: a sale (its [id]; -1 for the "today's sales" header), or
 * a section header with its [title] and [count] (the sales it holds; -1 for the brands' header, -2 for their
 * footer), or a brand (its name as [title], whether the member follows it as [count]).
 */
class OperationSearch private constructor(val id: Int, val type: Int, val title: String?, val count: Int) {

    constructor(id: Int, type: Int) : this(id, type, null, 0)

    constructor(type: Int, title: String?, count: Int) : this(0, type, title, count)
}
