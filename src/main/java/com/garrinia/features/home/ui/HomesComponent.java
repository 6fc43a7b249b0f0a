package com.garrinia.features.home.ui;

import com.garrinia.app.injection.ApplicationComponent;

/**
 * What the screens hosted by HomesActivity get from it: the application's graph, the activity
 * and the navigator that opens screens from the homes.
 */
public interface HomesComponent {

  ApplicationComponent applicationComponent();

  HomesActivity activity();

  HomeNavigator homeNavigator();
}
