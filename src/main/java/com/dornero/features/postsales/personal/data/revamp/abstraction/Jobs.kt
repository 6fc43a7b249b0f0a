package com.dornero.features.postsales.personal.data.revamp.abstraction

/**
 * The jobs offered in the edit form.
 */
interface Jobs {
    val jobs: List<JobTitle>
}
