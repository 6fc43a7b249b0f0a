/*
 * Gson model that wraps the list of job titles and exposes it as Jobs.
 */
package com.dornero.features.postsales.personal.data.revamp.data.model

import androidx.annotation.Keep
import com.dornero.features.postsales.personal.data.revamp.abstraction.Jobs

@Keep
internal data class JobsResponse(override val jobs: List<JobTitleResponse>) : Jobs
