package com.project.movement.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the subscriptions of one screen or dialog so they can all be cancelled together when it
 * goes away.
 */
public class RxManager {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 添加订阅
     */
    public void add(Subscription subscription) {
        // A cleared CompositeSubscription unsubscribes anything added later, so a fresh one is
        // made after clear().
        if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消所有订阅
     */
    public void clear() {
        mCompositeSubscription.unsubscribe();
    }
}
