package com.garrinia.features.home.ui.mainhome;

/**
 * Injects the main home fragment; built from its host's HomesComponent by MainHomeComponentFactory.
 */
public interface MainHomeComponent {

  void inject(MainHomeFragment fragment);
}
