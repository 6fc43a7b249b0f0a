/*
 * Creates PostSalesAddressViewModel instances for Dagger from seven providers: four address use
 * cases, an exception tracker, a schedulers provider and an int. create() and the constructor
 * store the providers unchanged. newInstance() forwards plain values to the view model
 * constructor, and get() feeds it from the providers. Each get() resolves all providers again and
 * yields a new view model.
 */
package com.dornero.features.address.editing.presentation.postsales;

import com.dornero.address.abstraction.AddressRecommenderUseCase;
import com.dornero.address.abstraction.CreateAddressUseCase;
import com.dornero.address.abstraction.DeleteAddressUseCase;
import com.dornero.address.abstraction.EditAddressUseCase;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.vpcore.tracking.ExceptionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for the post-sales view model. No instance is retained between get() calls.
 */
public final class PostSalesFactory implements Factory<PostSalesAddressViewModel> {
  public final Provider<CreateAddressUseCase> createAddressUseCaseProvider;

  public final Provider<EditAddressUseCase> editAddressUseCaseProvider;

  public final Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider;

  public final Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider;

  public final Provider<ExceptionTracker> trackerProvider;

  public final Provider<SchedulersProvider> schedulersProviderProvider;

  /**
   * Provides the int argument boxed. A null from it causes NullPointerException on unboxing in
   * get().
   */
  public final Provider<Integer> intProvider;

  public PostSalesFactory(Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider,
      Provider<ExceptionTracker> trackerProvider,
      Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<Integer> intProvider) {
    this.createAddressUseCaseProvider = createAddressUseCaseProvider;
    this.editAddressUseCaseProvider = editAddressUseCaseProvider;
    this.deleteAddressUseCaseProvider = deleteAddressUseCaseProvider;
    this.addressRecommenderUseCaseProvider = addressRecommenderUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.intProvider = intProvider;
  }

  /**
   * Equivalent to the constructor. It passes the seven providers through in order, without
   * validation.
   */
  public static PostSalesFactory create(Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider,
      Provider<ExceptionTracker> trackerProvider,
      Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<Integer> intProvider) {
    return new PostSalesFactory(createAddressUseCaseProvider, editAddressUseCaseProvider, deleteAddressUseCaseProvider, addressRecommenderUseCaseProvider, trackerProvider, schedulersProviderProvider, intProvider);
  }

  /**
   * Builds the view model from resolved values. The parameter order must match the
   * PostSalesAddressViewModel constructor, since the values are forwarded positionally.
   */
  public static PostSalesAddressViewModel newInstance(CreateAddressUseCase createAddressUseCase,
      EditAddressUseCase editAddressUseCase, DeleteAddressUseCase deleteAddressUseCase,
      AddressRecommenderUseCase addressRecommenderUseCase, ExceptionTracker tracker,
      SchedulersProvider schedulersProvider, int int_) {
    return new PostSalesAddressViewModel(createAddressUseCase, editAddressUseCase, deleteAddressUseCase, addressRecommenderUseCase, tracker, schedulersProvider, int_);
  }

  @Override
  public PostSalesAddressViewModel get() {
    // Resolves each provider once per call, in field order. Sharing of dependencies between view
    // models depends on the providers' scoping.
    return newInstance(createAddressUseCaseProvider.get(), editAddressUseCaseProvider.get(), deleteAddressUseCaseProvider.get(), addressRecommenderUseCaseProvider.get(), trackerProvider.get(), schedulersProviderProvider.get(), intProvider.get());
  }
}
