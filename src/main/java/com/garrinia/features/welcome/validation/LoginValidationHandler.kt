/*
 * Runs the post-login work after a ValidationStrategy accepts the user, then maps the outcome to a
 * ValidationAction. validate clears notifications and then runs one sequence of Completables for
 * either result. That sequence fetches and saves general parameters, persists the member and login
 * status, optionally starts the A/B test, tracks the login, refreshes delivery-pass data and
 * schedules a cart refresh. The action is emitted only after every step completes, and any failing
 * step turns the Single into an error instead.
 */
package com.garrinia.features.welcome.validation

import android.content.Context
import com.garrinia.analytics.base.eventbus.AnalyticsEventBus
import com.garrinia.analytics.base.eventbus.events.MemberLoginEvent
import com.garrinia.authentication.LoginSession
import com.garrinia.authentication.LoginStatus
import com.garrinia.authentication.MemberValidationResult
import com.garrinia.datasource.BrandAlertDataSource
import com.garrinia.datasource.MemberDataSource
import com.garrinia.datasource.OperationAlertDataSource
import com.garrinia.features.cart.service.RefreshCartService
import com.garrinia.features.launcher.GeneralParametersRepository
import com.garrinia.features.launcher.GeneralParametersSaver
import com.garrinia.features.launcher.model.response.GeneralParametersResponse
import com.garrinia.features.notifications.NotificationHelper
import com.garrinia.features.welcome.AbTestService
import com.garrinia.manager.CountryManager
import com.garrinia.manager.PartnerManager
import com.garrinia.tracking.TrackingMapper
import com.garrinia.vpcore.tracking.TrackingDispatcher
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.vpcore.tracking.model.MemberTrackingModel
import com.garrinia.vpcore.validation.ValidationStrategy
import com.garrinia.vpcore.validation.model.Member
import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.ValidationAction
import com.garrinia.vpcore.validation.model.ValidationResult
import com.garrinia.vpcore.validation.toMember
import com.garrinia.ws.callbacks.ServiceCallback
import com.garrinia.ws.result.BrandAlertResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LoginValidationHandler(
    private val context: Context,
    private val generalParametersFetcher: GeneralParametersRepository,
    private val generalParametersPersister: GeneralParametersSaver,
    private val deliveryPassInfoInfoManager: DeliveryPassInfoManager,
    private val memberLoginStatusProvider: LoginSession
) {

    fun validate(
        strategy: ValidationStrategy,
        userInfo: UserLoginInformation
    ): Single<ValidationAction> = strategy
        .validate(userInfo)
        .doOnSuccess {
            NotificationHelper.clearNotifications(context)
        }
        .flatMap { result ->
            toValidationAction(result, userInfo)
        }

    /**
     * Both result kinds go through the same handling; the only difference is which action is
     * emitted at the end.
     */
    private fun toValidationAction(result: ValidationResult, userInfo: UserLoginInformation): Single<ValidationAction> {
        return when (result) {
            is ValidationResult.Success -> handleResult(result, userInfo).andThen(Single.just(ValidationAction.SUCCESS))
            is ValidationResult.ProposeUpdate -> handleResult(result, userInfo).andThen(Single.just(ValidationAction.PROPOSE_UPDATE))
        }
    }

    private fun handleResult(result: ValidationResult, information: UserLoginInformation): Completable {
        // isNewLogin is read when handleResult is called, before loginUser's callable saves the
        // member, so it reflects the stored state from before this login.
        val isNewLogin = MemberDataSource.isNewLogin()
        return updateGeneralParameters(result.member.siteId).andThen(loginAndRefresh(isNewLogin, result.member, information))
    }

    /**
     * With andThen, each step is subscribed only after the previous one completes. So tracking and
     * the delivery-pass refresh see the member already saved, and a failure skips everything after
     * it.
     */
    private fun loginAndRefresh(isNewLogin: Boolean, member: Member, information: UserLoginInformation): Completable = loginUser(member, information)
        .andThen(runAbTest(isNewLogin))
        .andThen(trackLogin(isNewLogin, member, information))
        .andThen(deliveryPassInfoInfoManager.refreshDeliveryPass(member.siteId))
        .andThen(refreshCart())

    private fun loginUser(member: Member, information: UserLoginInformation): Completable {
        // The conversion runs when the chain is assembled, not when the Completable is subscribed.
        val databaseMember = member.toMember(information.isNewCustomer)
        return Completable.fromCallable {
            MemberDataSource.saveMember(databaseMember)
            memberLoginStatusProvider.setLoginStatus(
                LoginStatus.LoggedIn(
                    MemberValidationResult(member.email, member.memberId.toString(), member.token, member.siteId)
                )
            )
            PartnerManager.saveScenario(member.scenario)

            val countryManager = CountryManager
            countryManager.setShowPopinNewCrmOptin(member.showPopinNewCrmOptin)
            countryManager.setShowPopinEmailOptin(member.showPopinEmailOptin)
            countryManager.setShowCouponVoucher(member.showCouponVoucher)
            countryManager.setWelcomeText(member.popinKeys?.welcomeText)
            countryManager.setWelcomeLegal(member.popinKeys?.welcomeLegal)

            // The brand-alert results arrive through the two callbacks. This Completable completes
            // once fetchAlerts returns and does not depend on them.
            loadBrandAlerts(context.applicationContext)
        }
    }

    /**
     * Only schedules a cart refresh; completing this step does not mean the cart has been
     * reloaded.
     */
    private fun refreshCart() = Completable.fromCallable { RefreshCartService.scheduleCartRefresh(context) }

    private fun trackLogin(isNewLogin: Boolean, member: Member, information: UserLoginInformation): Completable {
        return Completable.fromCallable {
            val memberModel: MemberTrackingModel = member.toMember(information.isNewCustomer).let {
                TrackingMapper.toMemberModel(it)
            }.apply {
                with(member) {
                    setDeliverySubscriptionMember(isDeliverySubscriptionMember)
                }
            }
            // The last flag is true only when signInMethod is exactly "Facebook". Because the
            // literal is on the left, a null signInMethod gives false.
            TrackingDispatcher.trackMemberLogin(context, memberModel, isNewLogin, "Facebook" == information.signInMethod)
            AnalyticsEventBus.post(MemberLoginEvent(
                member.segmentId,
                member.orderNumber,
                member.segmentIdDaily,
                isNewLogin,
                information.signInMethod,
                MixpanelTracker.getInstance(context).getDistinctId()
            ))
        }
    }

    private fun loadBrandAlerts(context: Context) {
        BrandAlertDataSource.fetchAlerts(GeneralParametersCallback(context), BrandAlertCallback(context))
    }

    /**
     * Success is a no-op, so the fetched response is ignored here.
     */
    private class GeneralParametersCallback(context: Context) : ServiceCallback<GeneralParametersResponse>(context) {
        override fun onRequestSuccess(response: GeneralParametersResponse) {}
    }

    /**
     * Runs before any login state is written. A failure in either the fetch or the save stops the
     * chain before loginUser.
     */
    private fun updateGeneralParameters(siteId: Int): Completable {
        return generalParametersFetcher
            .fetchGeneralParametersFor(siteId)
            .flatMapCompletable { response: GeneralParametersResponse ->
                generalParametersPersister.saveGeneralParameters(response)
            }.subscribeOn(Schedulers.io())
    }

    private fun runAbTest(isNewLogin: Boolean): Completable {
        return Completable.fromCallable {
            // The A/B test is started only for logins that are not new; new logins skip it.
            if (!isNewLogin) {
                AbTestService.start(context)
            }
        }
    }

    /**
     * Unlike GeneralParametersCallback, it returns false for both dismissWaitDialog and
     * showErrorDialog.
     */
    private class BrandAlertCallback(context: Context) : ServiceCallback<BrandAlertResult>(context) {

        /**
         * Passes the returned brand data to OperationAlertDataSource to subscribe to those brands.
         */
        override fun onRequestSuccess(brandAlertsResult: BrandAlertResult) {
            OperationAlertDataSource.subscribeBrands(brandAlertsResult.datas)
        }

        override fun dismissWaitDialog(): Boolean = false
        override fun showErrorDialog(): Boolean = false
    }
}
