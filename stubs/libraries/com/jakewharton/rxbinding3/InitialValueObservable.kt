// Stand-in for RxBinding 3's InitialValueObservable (com.jakewharton.rxbinding3:rxbinding, served only from
// Google's and JCenter's mirrors, which cannot be reached here): an Observable that gives its current value
// first, then each change.
package com.jakewharton.rxbinding3

import io.reactivex.Observable
import io.reactivex.Observer

abstract class InitialValueObservable<T : Any> : Observable<T>() {

    protected abstract val initialValue: T

    protected abstract fun subscribeListener(observer: Observer<in T>)

    override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        observer.onNext(initialValue)
    }

    fun skipInitialValue(): Observable<T> = Skipped()

    private inner class Skipped : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            subscribeListener(observer)
        }
    }
}
