/*
 * Fills AddressFormActivity's toolbar delegate field for Dagger's MembersInjector.
 */
package com.dornero.features.address.editing.ui;

import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate;

import dagger.MembersInjector;

public final class AddressFormActivityMembersInjector implements MembersInjector<AddressFormActivity> {
  @Override
  public void injectMembers(AddressFormActivity instance) {
    // Each injection gives the activity its own new NoSolidToolbarDelegate.
    injectToolbarDelegate(instance, new NoSolidToolbarDelegate());
  }

  public static void injectToolbarDelegate(AddressFormActivity instance,
      NoSolidToolbarDelegate toolbarDelegate) {
    instance.noSolidToolbarDelegate = toolbarDelegate;
  }
}
