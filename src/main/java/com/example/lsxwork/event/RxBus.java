package com.example.lsxwork.event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: whatever is posted reaches every subscriber of its type on the main thread,
 * so subscribers may touch views directly.
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Subscribes onNext to the events of the given type. The returned Disposable must be passed to
     * unregister when the subscriber goes away.
     */
    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> onNext) {
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    /**
     * True while anybody is subscribed to the bus.
     */
    public boolean isObserver() {
        return bus.hasObservers();
    }

    /**
     * Ends a subscription made with toObservable; a subscriber that never subscribed passes null.
     */
    public void unregister(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
