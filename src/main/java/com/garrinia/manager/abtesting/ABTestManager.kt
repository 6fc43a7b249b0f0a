package com.garrinia.manager.abtesting

import android.content.Context
import com.garrinia.abtesting.ABTestExperimentsResult.Experiment
import com.garrinia.app.VPApplication
import com.garrinia.core.utils.JsonUtils

/**
 * The A/B-test experiments the member takes part in: saved as they were downloaded, and applied as the
 * variations in force for this run.
 */
object ABTestManager {

    private const val PREFERENCES = "AB_TESTING"
    private const val KEY_EXPERIMENTS = "experiments"

    private val appliedVariations = mutableMapOf<String, String>()

    fun saveExperiments(experiments: Map<String, Experiment>) {
        VPApplication.instance.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_EXPERIMENTS, JsonUtils.toJson(experiments))
            .apply()
    }

    fun applyExperiments(experiments: Map<String, Experiment>) {
        synchronized(appliedVariations) {
            appliedVariations.clear()
            experiments.forEach { (key, experiment) -> experiment.variation?.name?.let { appliedVariations[key] = it } }
        }
    }
}
