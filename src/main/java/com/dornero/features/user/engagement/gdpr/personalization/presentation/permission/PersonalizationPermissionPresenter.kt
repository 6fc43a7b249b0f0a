package com.dornero.features.user.engagement.gdpr.personalization.presentation.permission

import com.dornero.features.user.engagement.gdpr.personalization.data.PersonalizationRepository
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.datasource.config.PersonalizationConfigImpl
import com.garrinia.features.base.mvp.BasePresenter
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * The personalization permission sheet's presenter: what the sheet tracks with and declines through, attached to
 * the sheet while its view lives.
 */
internal class PersonalizationPermissionPresenter(
    val mixPanelManager: MixPanelManager,
    val schedulers: SchedulersProvider,
    val repository: PersonalizationRepository,
    val config: PersonalizationConfigImpl,
) : BasePresenter<PersonalizationPermissionContract.View>(), PersonalizationPermissionContract.Presenter
