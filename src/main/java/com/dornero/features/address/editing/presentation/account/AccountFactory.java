/*
 * Builds AccountAddressEditingViewModel instances for Dagger from one Provider per constructor
 * argument. The static create() wraps the constructor, and newInstance() calls the view model
 * constructor with values that are already resolved. get() is therefore just newInstance() fed
 * from the providers. Nothing is cached, so every get() asks each provider again and returns a new
 * view model.
 */
package com.dornero.features.address.editing.presentation.account;

import com.dornero.address.abstraction.AddressRecommenderUseCase;
import com.dornero.address.abstraction.CreateAddressUseCase;
import com.dornero.address.abstraction.DeleteAddressUseCase;
import com.dornero.address.abstraction.EditAddressUseCase;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.vpcore.tracking.ExceptionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so a component can call get() whenever it needs another
 * AccountAddressEditingViewModel.
 */
public final class AccountFactory implements Factory<AccountAddressEditingViewModel> {
  public final Provider<CreateAddressUseCase> createAddressUseCaseProvider;

  public final Provider<EditAddressUseCase> editAddressUseCaseProvider;

  public final Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider;

  public final Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider;

  public final Provider<ExceptionTracker> trackerProvider;

  public final Provider<SchedulersProvider> schedulersProviderProvider;

  /**
   * Supplies the last int argument of the view model. It is boxed because Provider needs a
   * reference type, so a null from it would throw NullPointerException when get() unboxes it.
   */
  public final Provider<Integer> intProvider;

  public AccountFactory(Provider<CreateAddressUseCase> createAddressUseCaseProvider,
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
   * Static form of the constructor. It takes the same seven providers in the same order and stores
   * them unchanged, with no null checks.
   */
  public static AccountFactory create(Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider,
      Provider<ExceptionTracker> trackerProvider,
      Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<Integer> intProvider) {
    return new AccountFactory(createAddressUseCaseProvider, editAddressUseCaseProvider, deleteAddressUseCaseProvider, addressRecommenderUseCaseProvider, trackerProvider, schedulersProviderProvider, intProvider);
  }

  /**
   * Builds the view model from ready values without providers. The parameter order must match the
   * view model constructor, because the arguments pass straight through.
   */
  public static AccountAddressEditingViewModel newInstance(
      CreateAddressUseCase createAddressUseCase, EditAddressUseCase editAddressUseCase,
      DeleteAddressUseCase deleteAddressUseCase,
      AddressRecommenderUseCase addressRecommenderUseCase, ExceptionTracker tracker,
      SchedulersProvider schedulersProvider, int int_) {
    return new AccountAddressEditingViewModel(createAddressUseCase, editAddressUseCase, deleteAddressUseCase, addressRecommenderUseCase, tracker, schedulersProvider, int_);
  }

  @Override
  public AccountAddressEditingViewModel get() {
    // Resolves the providers in field order and hands the results to newInstance(). Whether two
    // view models share a use case depends on how each given provider is scoped, not on this
    // class.
    return newInstance(createAddressUseCaseProvider.get(), editAddressUseCaseProvider.get(), deleteAddressUseCaseProvider.get(), addressRecommenderUseCaseProvider.get(), trackerProvider.get(), schedulersProviderProvider.get(), intProvider.get());
  }
}
