/*
 * Builds the component that injects the day's sales list activity. The Builder requires a member
 * component and a context before build. Each injection sets the activity's translation tool from
 * the member component and gives it a new navigator and a new BannerMapper.
 */
package com.garrinia.features.home.ui;

import android.content.Context;

import com.dornero.vpcore.route.RouterProvider;
import com.garrinia.app.injection.MemberComponent;
import com.garrinia.business.operations.OperationsHelper;
import com.garrinia.features.home.ui.singlehome.oneday.OneDayListActivity;
import com.garrinia.features.product.onepage.BannerMapper;

import dagger.internal.Preconditions;

/**
 * Component of the day's sales list, built for a logged-in member. Sales are opened through the
 * app's router; the banners are read from the stored home modules.
 */
public final class DaggerHomeComponent implements HomeComponent {
  private final MemberComponent memberComponent;

  /**
   * Private: instances come only from Builder.build, after its checks.
   */
  private DaggerHomeComponent(MemberComponent memberComponentParam) {
    this.memberComponent = memberComponentParam;
  }

  public static HomeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new OperationsHelper is made on each call, on the router RouterProvider returns at that
   * moment.
   */
  private OperationsHelper operationsHelper() {
    return new OperationsHelper(RouterProvider.getRouter());
  }

  @Override
  public void inject(OneDayListActivity activity) {
    injectOneDayListActivity(activity);
  }

  private OneDayListActivity injectOneDayListActivity(OneDayListActivity instance) {
    // checkNotNullFromComponent throws if the member component gives a null translation tool.
    instance.setTranslationTool(Preconditions.checkNotNullFromComponent(memberComponent.getTranslationTool()));
    // Both objects are created anew on every injection and kept in the activity's fields.
    instance.navigator = operationsHelper();
    instance.operationRepository = new BannerMapper();
    return instance;
  }

  private static final class Builder implements HomeComponent.Builder {
    private MemberComponent memberComponent;

    private Context context;

    @Override
    public Builder memberComponent(MemberComponent memberComponent) {
      // A null argument is rejected at once with a NullPointerException, before build is reached.
      this.memberComponent = Preconditions.checkNotNull(memberComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public HomeComponent build() {
      // Throws IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(memberComponent, MemberComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerHomeComponent(memberComponent);
    }
  }
}
