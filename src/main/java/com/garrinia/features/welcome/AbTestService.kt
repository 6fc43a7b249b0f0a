/*
 * Fetches A/B testing experiments for the current user in background work and hands them to the
 * A/B testing manager. start enqueues work under one fixed job id. onHandleWork picks the
 * signed-in member id or an offline UUID, loadExperiments downloads the config over the shared
 * OkHttp client, and parseExperiments deserializes it. When FeatureFlags is enabled, each
 * experiment's variation is also registered with Mixpanel before the experiments are saved and
 * applied.
 */
package com.garrinia.features.welcome

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.annotation.WorkerThread
import androidx.core.app.FixedJobIntentService

import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.VPApplication
import com.garrinia.core.utils.CacheUtils
import com.garrinia.core.utils.JsonUtils
import com.garrinia.datasource.MemberDataSource
import com.garrinia.manager.abtesting.ABTestManager
import com.garrinia.manager.FeatureFlags
import com.garrinia.vpcore.tracking.OfflineUserIdStore
import com.garrinia.vpcore.tracking.mixpanel.MixpanelManager
import com.garrinia.abtesting.ABTestExperimentsResult
import com.garrinia.ws.service.MemberService

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.util.ArrayList

import okhttp3.Request
import okhttp3.ResponseBody

import timber.log.Timber

@SuppressLint("RestrictedApi")
class AbTestService : FixedJobIntentService() {
    /**
     * This method is the entry point of the intent Service
     * @param intent Intent
     */
    override fun onHandleWork(intent: Intent) {
        // The blocking calls wait on the data source, so this must run off the main thread. A
        // signed-out user gets a UUID from the offline store instead of a member id.
        val memberId = when {
            @Suppress("DEPRECATION_ERROR")
            (MemberDataSource.isSignedIn().blockingGet()) -> MemberDataSource.memberId.blockingGet().toString()
            else -> OfflineUserIdStore(applicationContext).getOrCreateUuid()
        }

        loadExperiments(memberId)
    }

    companion object {
        /**
         * Derived from the class object's hash code, so every start call in a process enqueues its
         * work under the same job id.
         */
        private val jobId = AbTestService::class.java.hashCode()

        fun getJobId() = jobId

        @Suppress("DEPRECATION")
        fun start(context: Context) {
            val intent = Intent(context, AbTestService::class.java)
            enqueueWork(context, AbTestService::class.java, getJobId(), intent)
        }
    }

    /**
     * Download the AB testing config and hand the experiments to the AB testing manager
     */
    @WorkerThread
    private fun loadExperiments(memberId: String) {
        val url = MemberService.getApiDistributionUrl(memberId, VPApplication.getDevice(this))
        val request = Request.Builder().url(url).build()
        val httpClient = ApplicationComponentHolder.component.okHttpClient()
        try {
            // Only IOException is caught around this call. A non-successful status just closes the
            // response, so nothing is saved or applied.
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) parseExperiments(response.body) else response.close()
        } catch (e: IOException) {
            Timber.w(e, AbTestService::class.java.simpleName)
        }
    }

    /**
     * Deserialize the content of the body to retrieve the AB testing experiments
     * @param body the ResponseBody containing the AB testing experiments
     */
    private fun parseExperiments(body: ResponseBody?) {
        body
            ?.byteStream()
            ?.let {
                val reader: Reader = BufferedReader(InputStreamReader(it))
                // A null result or a null experiments map ends the work without saving or applying
                // anything.
                val result = JsonUtils.fromJson(reader, ABTestExperimentsResult::class.java)
                CacheUtils.close(reader)

                result
                    ?.experiments
                    ?.let { experiments ->
                        if (FeatureFlags.isEnabled()) {
                            val strings = ArrayList<String>(experiments.size)
                            val ids = ArrayList<String>(experiments.size)
                            // The two lists stay index-aligned. An experiment keyed checkout whose
                            // variation has name B and id 42 adds checkout=B to strings and 42 to
                            // ids at the same position.
                            for ((key, value) in experiments) {
                                val variation = value.variation
                                strings.add(key + "=" + variation.name)
                                ids.add(variation.id)
                            }
                            MixpanelManager.getInstance(this).registerAbTestVariations(strings, ids)
                        }

                        // Saving runs before applying, and both run whether or not the flag
                        // allowed the Mixpanel step.
                        ABTestManager.saveExperiments(experiments)
                        ABTestManager.applyExperiments(experiments)
                    }
            }
    }
}
