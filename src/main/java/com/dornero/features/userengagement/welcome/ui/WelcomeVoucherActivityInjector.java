/*
 * Sets the voucher pop-in's tracker field by hand, as a plain assignment, without going through
 * any component.
 */
package com.dornero.features.userengagement.welcome.ui;

import com.dornero.features.userengagement.welcome.domain.tracking.WelcomeVoucherTracker;

/**
 * Writes the injected field of WelcomeVoucherActivity directly.
 */
public final class WelcomeVoucherActivityInjector {
  /**
   * Private, so the class is never instantiated and serves only its static method.
   */
  private WelcomeVoucherActivityInjector() {
  }

  /**
   * Overwrites the field on every call, so a second call replaces the first tracker.
   */
  public static void injectTracker(WelcomeVoucherActivity instance, WelcomeVoucherTracker tracker) {
    instance.eventTracker = tracker;
  }
}
