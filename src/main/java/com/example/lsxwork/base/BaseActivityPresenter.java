/*
 * Links a presenter to its view and activity only through weak references, attached by
 * BaseActivity.onCreate and detached in its onDestroy. Every accessor checks the link first, so
 * callers get null instead of a dead screen.
 */
package com.example.lsxwork.base;

import java.lang.ref.WeakReference;

/**
 * 描    述：activity 类型的基类presenter
 */
public abstract class BaseActivityPresenter<V, T> implements IBasePresenter<V> {

    /**
     * Both references are weak, so the presenter never keeps a destroyed view or activity alive;
     * getters can return null at any time.
     */
    private WeakReference<V> mViewRef;
    private WeakReference<T> mActivityRef;

    public BaseActivityPresenter() {}

    @Override
    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public void attachActivity(T activity) {
        mActivityRef = new WeakReference<T>(activity);
    }

    public boolean isViewAttached() {
        return (mViewRef != null && mViewRef.get() != null);
    }

    public boolean isActivityAttached() {
        return (mActivityRef != null && mActivityRef.get() != null);
    }

    /**
     * Safe to call repeatedly; after it runs, getView() returns null until attachView is called
     * again.
     */
    @Override
    public void detachView() {
        // If the view was already collected, isViewAttached is false and the empty reference
        // stays, which getView still treats as detached.
        if (isViewAttached()) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public void detachActivity() {
        if (isActivityAttached()) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    /**
     * Always null-check the result: it is null after detach or once the view has been
     * garbage-collected.
     */
    public V getView() {
        return isViewAttached() ? mViewRef.get() : null;
    }

    /**
     * BaseActivity rather than T: one presenter serves several activities (T names only one).
     */
    public BaseActivity getActivity() {
        // The cast throws ClassCastException if attachActivity got something that is not a
        // BaseActivity; BaseActivity always passes itself.
        return isActivityAttached() ? (BaseActivity) mActivityRef.get() : null;
    }
}
