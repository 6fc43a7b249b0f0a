package com.garrinia.features.home.ui.operationinfo;

/**
 * OperationInfoActivity's graph, built on the logged-in member's.
 */
public interface OperationInfoUiComponent {

  void inject(OperationInfoActivity activity);
}
