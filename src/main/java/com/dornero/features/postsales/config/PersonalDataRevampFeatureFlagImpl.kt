package com.dornero.features.postsales.config

import android.content.Context
import com.garrinia.core.featureflags.FeatureFlagger
import com.garrinia.core.featureflags.RemoteFeatureFlag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The personal data revamp flag, read from remote config (off until fetched) each time it is asked.
 */
class PersonalDataRevampFeatureFlagImpl(
    private val featureFlagger: FeatureFlagger,
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig,
) : PersonalDataRevampFeatureFlag {

    private interface RevampFlag {
        @RemoteFeatureFlag(flagName = "personal_data_revamp_enabled", defaultValue = "false")
        fun isEnabled(): Boolean
    }

    override fun isEnabled(): Boolean = featureFlagger.createProxy(RevampFlag::class.java).isEnabled()
}
