package com.garrinia.app.injection;

import android.content.Context;

import androidx.work.WorkerFactory;

import com.dornero.cart.interaction.domain.CartRefreshInteractor;
import com.dornero.vpcore.route.Router;

import com.dornero.vpcore.translation.tool.TranslationTool;
import com.garrinia.business.operations.OperationsHelper;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.features.alerts.AlertsManager;
import com.garrinia.locale.LocaleManager;

import retrofit2.Retrofit;

/**
 * The logged-in member's object graph, open from login to logout (see
 * {@link com.garrinia.app.initializers.member.MemberInitializer}).
 */
public interface MemberComponent {

    WorkerFactory workerFactory();

    Context getContext();

    Retrofit getRetrofit();

    LocaleManager getLocaleManager();

    SchedulersProvider getSchedulersProvider();

    TranslationTool getTranslationTool();

    OperationsHelper getOperationsHelper();

    AlertsManager alertsManager();

    /** What the member's screens track with and route through (the communication preferences). */
    com.garrinia.vpcore.tracking.mixpanel.MixPanelManager mixPanelManager();

    com.dornero.vpcore.route.Router linkRouter();

    Router getRouter();

    /** The io scheduler, under the name the confirmation's component reads. */
    default io.reactivex.Scheduler getRx() {
        return getSchedulersProvider().schedulers().io();
    }

    /** What the intent builders of the confirmation's component are made with. */
    default Router getIntentBuilderContext() {
        return getRouter();
    }

    CartRefreshInteractor cartRefreshInteractor();

    void inject(com.garrinia.features.ue.rating.RatingBottomSheet ratingBottomSheet);
}
