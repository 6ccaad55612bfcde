// Stand-in for RxBinding 2's com.jakewharton.rxbinding2.widget.RxTextView. RxBinding comes only as an
// Android library archive (aar), whose classes this Maven build cannot put on its compile class path. Over
// the served RxJava 2, textChanges gives the field's current text at once and then its text after each
// change; disposing of the subscription takes the watcher off the field.
package com.jakewharton.rxbinding2.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class RxTextView {

    private RxTextView() {
    }

    public static Observable<CharSequence> textChanges(final TextView view) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        return new Observable<CharSequence>() {
            @Override
            protected void subscribeActual(Observer<? super CharSequence> observer) {
                Listener listener = new Listener(view, observer);
                // The observer gets the listener before it is attached to the field.
                observer.onSubscribe(listener);
                view.addTextChangedListener(listener);
                observer.onNext(view.getText());
            }
        };
    }

    static final class Listener implements TextWatcher, Disposable {
        private final TextView view;
        private final Observer<? super CharSequence> observer;
        private volatile boolean disposed;

        Listener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Only the text after a change is reported.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!disposed) {
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                view.removeTextChangedListener(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
