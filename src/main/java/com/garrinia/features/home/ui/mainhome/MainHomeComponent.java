package com.garrinia.features.home.ui.mainhome;

import com.garrinia.features.home.ui.singlehome.SingleHomeFragment;

/**
 * Injects the main home fragment and its pages; built from its host's HomesComponent by MainHomeComponentFactory.
 */
public interface MainHomeComponent {

  void inject(MainHomeFragment fragment);

  void inject(SingleHomeFragment fragment);
}
