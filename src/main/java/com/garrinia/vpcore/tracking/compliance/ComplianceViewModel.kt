package com.garrinia.vpcore.tracking.compliance

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.vpcore.tracking.onetrust.OneTrustInteractor
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlinx.coroutines.launch

/**
 * Reads the member's tracking consent from OneTrust and tells the screen whether the consent
 * banner has to be shown. The OneTrust calls suspend without blocking, so they run in the view
 * model's scope.
 */
class ComplianceViewModel internal constructor(
    private val oneTrustInteractor: OneTrustInteractor,
    private val schedulersProvider: SchedulersProvider
) : ViewModel() {

    private val complianceState = MutableLiveData<ComplianceState>()

    fun getComplianceState(): LiveData<ComplianceState> = complianceState

    fun checkCompliance() {
        complianceState.value = ComplianceState.Loading
        viewModelScope.launch {
            try {
                val consentData = oneTrustInteractor.getConsentData()
                complianceState.value = ComplianceState.Ready(ComplianceChecker.update(consentData))
            } catch (e: Exception) {
                complianceState.value = ComplianceState.Error(e)
            }
        }
    }

    fun showConsent(activity: Activity) {
        OTPublishersHeadlessSDK(activity).showBannerUI(activity)
    }
}
