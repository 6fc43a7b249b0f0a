package com.garrinia.features.home.ui;

import android.content.Context;

import com.garrinia.app.injection.MemberComponent;
import com.garrinia.features.home.ui.singlehome.oneday.OneDayListActivity;

/**
 * The member's home screens opened outside HomesActivity: the list of the day's sales.
 */
public interface HomeComponent {

  void inject(OneDayListActivity activity);

  interface Builder {
    Builder memberComponent(MemberComponent memberComponent);

    Builder context(Context context);

    HomeComponent build();
  }
}
