package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment LinkFragment: one side of a split banner and its redirect.
 */
public class LinkFragment {
  private final RedirectFragment redirectFragment;

  public LinkFragment(RedirectFragment redirectFragment) {
    this.redirectFragment = redirectFragment;
  }

  public RedirectFragment redirectFragment() {
    return this.redirectFragment;
  }
}
