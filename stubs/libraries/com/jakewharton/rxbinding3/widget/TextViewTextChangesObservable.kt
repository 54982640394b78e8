// Stand-in for RxBinding 3's TextView.textChanges() (com.jakewharton.rxbinding3:rxbinding): the view's text
// now, then its text after every change, until the subscription is disposed.
@file:JvmName("RxTextView")
@file:JvmMultifileClass

package com.jakewharton.rxbinding3.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

fun TextView.textChanges(): InitialValueObservable<CharSequence> = TextViewTextChangesObservable(this)

private class TextViewTextChangesObservable(private val view: TextView) : InitialValueObservable<CharSequence>() {

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    override val initialValue get() = view.text

    private class Listener(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
