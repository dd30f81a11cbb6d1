/*
 * Presenter base that holds its view and its fragment through weak references, so it never keeps
 * them alive. The attach methods store a reference; the getters return null once the presenter has
 * been detached or the object has been collected; the detach methods clear the reference.
 */
package com.example.lsxwork.base;

import java.lang.ref.WeakReference;

/**
 * 描    述：fragment 类型的基类presenter
 */
public abstract class BaseFragmentPresenter<V, T> implements IBasePresenter<V> {

    private WeakReference<V> mViewRef;
    private WeakReference<T> mFragmentRef;

    public BaseFragmentPresenter() {}

    @Override
    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public void attachFragment(T fragment) {
        mFragmentRef = new WeakReference<T>(fragment);
    }

    public boolean isViewAttached() {
        // False both before attachView and after the referenced view has been garbage-collected.
        return (mViewRef != null && mViewRef.get() != null);
    }

    public boolean isFragmentAttached() {
        return (mFragmentRef != null && mFragmentRef.get() != null);
    }

    @Override
    public void detachView() {
        // Clears only while a live view is held; if the view was already collected, the reference
        // stays, and getView still returns null.
        if (isViewAttached()) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public void detachFragment() {
        if (isFragmentAttached()) {
            mFragmentRef.clear();
            mFragmentRef = null;
        }
    }

    public V getView() {
        return isViewAttached() ? mViewRef.get() : null;
    }

    public T getFragment() {
        return isFragmentAttached() ? mFragmentRef.get() : null;
    }
}
