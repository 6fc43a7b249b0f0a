/*
 * Builds CheckoutAddressEditingViewModel objects for Dagger from ten providers. Besides the
 * create, edit, delete and recommender use cases, it adds an AddressSelectionCheckoutUseCase at
 * the front. It also adds a checkout event tracker and an error event tracker before the
 * schedulers and the int. create() and the constructor store the providers, and newInstance()
 * passes resolved values to the view model constructor. get() resolves every provider on each call
 * and returns a new view model, since nothing is cached.
 */
package com.dornero.features.address.editing.presentation.checkout;

import com.dornero.address.abstraction.AddressRecommenderUseCase;
import com.dornero.address.abstraction.AddressSelectionCheckoutUseCase;
import com.dornero.address.abstraction.CreateAddressUseCase;
import com.dornero.address.abstraction.DeleteAddressUseCase;
import com.dornero.address.abstraction.EditAddressUseCase;
import com.dornero.features.address.editing.presentation.checkout.tracking.AddressFormCheckoutErrorEventTracker;
import com.dornero.features.address.editing.presentation.checkout.tracking.AddressFormCheckoutEventTracker;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.vpcore.tracking.ExceptionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for the checkout view model. Unlike the account, billing and post-sales
 * factories, it also carries the selection use case and two event trackers.
 */
public final class CheckoutFactory implements Factory<CheckoutAddressEditingViewModel> {
  /**
   * Comes first in every parameter list here, so it is the first argument of the view model
   * constructor.
   */
  public final Provider<AddressSelectionCheckoutUseCase> addressSelectionCheckoutUseCaseProvider;

  public final Provider<CreateAddressUseCase> createAddressUseCaseProvider;

  public final Provider<EditAddressUseCase> editAddressUseCaseProvider;

  public final Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider;

  public final Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider;

  public final Provider<ExceptionTracker> trackerProvider;

  /**
   * Event and error trackers sit between the exception tracker and the schedulers provider in each
   * parameter list. Moving them would misalign newInstance() with the view model constructor.
   */
  public final Provider<AddressFormCheckoutEventTracker> eventTrackerProvider;

  public final Provider<AddressFormCheckoutErrorEventTracker> errorEventTrackerProvider;

  public final Provider<SchedulersProvider> schedulersProviderProvider;

  /**
   * Boxed int argument. If this provider returns null, the unboxing in get() throws
   * NullPointerException.
   */
  public final Provider<Integer> intProvider;

  public CheckoutFactory(
      Provider<AddressSelectionCheckoutUseCase> addressSelectionCheckoutUseCaseProvider,
      Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider,
      Provider<ExceptionTracker> trackerProvider,
      Provider<AddressFormCheckoutEventTracker> eventTrackerProvider,
      Provider<AddressFormCheckoutErrorEventTracker> errorEventTrackerProvider,
      Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<Integer> intProvider) {
    this.addressSelectionCheckoutUseCaseProvider = addressSelectionCheckoutUseCaseProvider;
    this.createAddressUseCaseProvider = createAddressUseCaseProvider;
    this.editAddressUseCaseProvider = editAddressUseCaseProvider;
    this.deleteAddressUseCaseProvider = deleteAddressUseCaseProvider;
    this.addressRecommenderUseCaseProvider = addressRecommenderUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.errorEventTrackerProvider = errorEventTrackerProvider;
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.intProvider = intProvider;
  }

  /**
   * Static form of the constructor. It keeps the ten providers unchanged, in the same order,
   * without null checks.
   */
  public static CheckoutFactory create(
      Provider<AddressSelectionCheckoutUseCase> addressSelectionCheckoutUseCaseProvider,
      Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider,
      Provider<ExceptionTracker> trackerProvider,
      Provider<AddressFormCheckoutEventTracker> eventTrackerProvider,
      Provider<AddressFormCheckoutErrorEventTracker> errorEventTrackerProvider,
      Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<Integer> intProvider) {
    return new CheckoutFactory(addressSelectionCheckoutUseCaseProvider, createAddressUseCaseProvider, editAddressUseCaseProvider, deleteAddressUseCaseProvider, addressRecommenderUseCaseProvider, trackerProvider, eventTrackerProvider, errorEventTrackerProvider, schedulersProviderProvider, intProvider);
  }

  /**
   * Direct construction path with already-resolved values. Its ten parameters must stay in the
   * view model constructor's order, because they are forwarded positionally.
   */
  public static CheckoutAddressEditingViewModel newInstance(
      AddressSelectionCheckoutUseCase addressSelectionCheckoutUseCase,
      CreateAddressUseCase createAddressUseCase, EditAddressUseCase editAddressUseCase,
      DeleteAddressUseCase deleteAddressUseCase,
      AddressRecommenderUseCase addressRecommenderUseCase, ExceptionTracker tracker,
      AddressFormCheckoutEventTracker eventTracker,
      AddressFormCheckoutErrorEventTracker errorEventTracker,
      SchedulersProvider schedulersProvider, int int_) {
    return new CheckoutAddressEditingViewModel(addressSelectionCheckoutUseCase, createAddressUseCase, editAddressUseCase, deleteAddressUseCase, addressRecommenderUseCase, tracker, eventTracker, errorEventTracker, schedulersProvider, int_);
  }

  @Override
  public CheckoutAddressEditingViewModel get() {
    // Calls get() on all ten providers in field order, each time it runs. Whether the trackers or
    // use cases are shared between view models is up to the providers passed in.
    return newInstance(addressSelectionCheckoutUseCaseProvider.get(), createAddressUseCaseProvider.get(), editAddressUseCaseProvider.get(), deleteAddressUseCaseProvider.get(), addressRecommenderUseCaseProvider.get(), trackerProvider.get(), eventTrackerProvider.get(), errorEventTrackerProvider.get(), schedulersProviderProvider.get(), intProvider.get());
  }
}
