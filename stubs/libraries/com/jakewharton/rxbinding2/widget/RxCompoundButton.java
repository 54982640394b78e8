// Stand-in for RxBinding 2 (com.jakewharton.rxbinding2:rxbinding), served only from Google's and JCenter's
// mirrors, which cannot be reached here: RxCompoundButton.checkedChanges, the checked state now and after each change.
package com.jakewharton.rxbinding2.widget;

import android.widget.CompoundButton;
import com.jakewharton.rxbinding2.InitialValueObservable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RxCompoundButton {

    private RxCompoundButton() {}

    public static InitialValueObservable<Boolean> checkedChanges(final CompoundButton view) {
        return new InitialValueObservable<Boolean>() {
            @Override
            protected Boolean getInitialValue() {
                return view.isChecked();
            }

            @Override
            protected void subscribeListener(final Observer<? super Boolean> observer) {
                view.setOnCheckedChangeListener((button, isChecked) -> observer.onNext(isChecked));
                observer.onSubscribe(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.setOnCheckedChangeListener(null);
                    }
                });
            }
        };
    }
}
