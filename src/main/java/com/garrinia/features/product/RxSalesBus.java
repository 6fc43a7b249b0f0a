package com.garrinia.features.product;

import subscription.CheapestShippingTextLoader;

import collection.SavingTextLoader;

import handler.VbiHeaderViewHolder;

import disposal.DisposableGroup;

import helpers.FunctionHelpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.l_2;
import io.reactivex.internal.operators.observable.x_2;
import io.reactivex.subjects.b_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bus in memory.
 */
public final class RxSalesBus {

    /**
     * This is shared by all callers. unsubscribe resets it to null once no subscription is left,
     * so the next getInstance builds a fresh subject and group. Holders of the old bus keep the
     * old one.
     */
    public static RxSalesBus instance;
    public b_2<Object> subject;
    public DisposableGroup disposables;

    /**
     * Synchronized so that concurrent first calls create only one bus. Both fields are set before
     * the bus is published to instance.
     */
    public static synchronized RxSalesBus getInstance() {
        if (instance == null) {
            RxSalesBus bus = new RxSalesBus();
            bus.subject = new b_2<>();
            bus.disposables = new DisposableGroup();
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
        subject.d(event);
    }

    /**
     * Subscribes the callback to the events of the given class.
     *
     * @param eventClass class of the events to receive.
     * @param callback   the callback invoked with each matching event.
     */
    public final CheapestShippingTextLoader subscribe(@NonNull final Class eventClass,
                                        Consumer callback) {
        // isInstance also accepts subclasses, so callbacks receive subtypes of eventClass as well.
        Predicate predicate = given -> eventClass.isInstance(given);
        l_2 filtered = new l_2<>(subject, predicate);
        FunctionHelpers.CastFunction cast = new FunctionHelpers.CastFunction<>(eventClass);
        CheapestShippingTextLoader disposable = new x_2<>(filtered, cast)
                .m(callback
                        , new VbiHeaderViewHolder()
                        , FunctionHelpers.EMPTY_ACTION);
        // Tracked so that unsubscribe can tell when no subscriptions remain.
        disposables.add(disposable);
        return disposable;
    }

    /**
     * A null disposable still runs the emptiness check below and can clear the bus.
     */
    public final void unsubscribe(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposable.a();
            disposables.remove(disposable);
        }
        DisposableGroup group = disposables;
        // The bus is dropped once no subscription is left
        sizeCheck: {
            if (!group.disposed) {
                int size;
                // disposed is checked again under the group's lock because it can change after the
                // outer check.
                synchronized (group) {
                    if (group.disposed) {
                        break sizeCheck;
                    }
                    SavingTextLoader resources = group.resources;
                    // A null resources set counts as zero subscriptions.
                    size = resources != null ? resources.size : 0;
                }
                if (size != 0) {
                    return;
                }
            }
        }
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
