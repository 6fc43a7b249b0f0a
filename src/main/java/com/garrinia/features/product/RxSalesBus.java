/*
 * Process-wide in-memory event bus built on one PublishSubject. Posting pushes an event to whoever
 * is subscribed at that moment. Subscribing filters the stream by event class, casts to that class
 * and records the disposable in a shared composite. Unsubscribing disposes one subscription and,
 * once the composite is empty or disposed, clears the singleton, so the next getInstance builds a
 * fresh subject and composite.
 */
package com.garrinia.features.product;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bus in memory.
 */
public final class RxSalesBus {

    /**
     * Shared instance; unsubscribe sets it back to null when no subscription remains.
     */
    public static RxSalesBus instance;
    public PublishSubject<Object> subject;
    public CompositeDisposable disposables;

    /**
     * Synchronized, so only one bus is created even with concurrent first calls; both fields are
     * set before the instance is published.
     */
    public static synchronized RxSalesBus getInstance() {
        if (instance == null) {
            RxSalesBus bus = new RxSalesBus();
            bus.subject = PublishSubject.create();
            bus.disposables = new CompositeDisposable();
            instance = bus;
        }
        return instance;
    }

    /**
     * Posts a {@link CatalogHeaderEvent} carrying the given action.
     *
     * @param action the header action.
     */
    public final void postCatalogHeader(int action) {
        CatalogHeaderEvent event = new CatalogHeaderEvent();
        event.action = action;
        // PublishSubject does not replay, so an event posted while nobody is subscribed is lost.
        subject.onNext(event);
    }

    /**
     * Subscribes the callback to the events of the given class.
     *
     * @param eventClass class of the events to receive.
     * @param callback   the callback invoked with each matching event.
     */
    public final Disposable subscribe(@NonNull final Class eventClass,
                                        Consumer callback) {
        // isInstance also matches subclasses of the requested class.
        Predicate predicate = given -> eventClass.isInstance(given);
        ObservableFilter filtered = new ObservableFilter<>(subject, predicate);
        // The cast runs only after the filter has accepted the value, so it cannot fail.
        io.reactivex.functions.Function cast = Functions.castFunction(eventClass);
        // No error handler is given, so an error reaching this subscriber goes to RxJava's global
        // error hook.
        Disposable disposable = new ObservableMap<>(filtered, cast)
                .subscribe(callback
                        , Functions.ON_ERROR_MISSING
                        , Functions.EMPTY_ACTION);
        // Recorded so unsubscribe can tell when the last subscription is gone.
        disposables.add(disposable);
        return disposable;
    }

    /**
     * A null disposable skips disposal but still runs the emptiness check, so it can still drop
     * the instance.
     */
    public final void unsubscribe(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
            disposables.remove(disposable);
        }
        CompositeDisposable group = disposables;
        // The bus is dropped once no subscription is left
        sizeCheck: {
            // A disposed group counts as empty: the break leaves the block and reaches the reset.
            // Example: with two subscriptions, removing one leaves size 1 and returns; removing
            // the other leaves 0 and clears the instance.
            if (!group.isDisposed()) {
                int size;
                synchronized (group) {
                    if (group.isDisposed()) {
                        break sizeCheck;
                    }
                    size = group.size();
                }
                if (size != 0) {
                    return;
                }
            }
        }
        // Subscribers of the old subject get nothing posted through a bus created afterwards.
        instance = null;
    }

    public static final class Placeholder {
    }

    public static final class CatalogHeaderEvent {
        public int action;

        @Retention(RetentionPolicy.SOURCE)
        public @interface CatalogHeaderAction {
        }
    }

    public static final class SelectSortingTypeEvent {
        public int sortingType;

        @Retention(RetentionPolicy.SOURCE)
        public @interface SortingType {
        }
    }
}
