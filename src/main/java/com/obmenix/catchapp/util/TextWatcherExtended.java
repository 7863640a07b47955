/*
 * Text watcher bound to a Lifecycle that attaches itself to EditTexts and logs each text-change
 * callback. The constructor registers it on the given Lifecycle; observe adds it as a listener and
 * records the EditText. On ON_DESTROY it detaches from every recorded EditText, empties the
 * record, and unregisters from and drops the Lifecycle.
 */
package com.obmenix.catchapp.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obmenix.catchapp.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TextWatcherExtended implements TextWatcher, LifecycleObserver {

    private final String tag = getClass().getName();
    private Lifecycle lifecycle;
    private final List<EditText> observedEditTextList = new ArrayList<>();
    /**
     * Refers to observedEditTextList, which this object also holds strongly, so get() yields that
     * list until onDestroy clears the reference.
     */
    private final WeakReference<List<EditText>> observedEditTexts = new WeakReference<>(observedEditTextList);

    public TextWatcherExtended(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void observe(EditText editText) {
        Logger.logDebug(tag, "observe()");
        editText.addTextChangedListener(this);
        List<EditText> editTextList = observedEditTexts.get();
        if (editTextList != null) {
            editTextList.add(editText);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.logDebug(tag, "beforeTextChanged()");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.logDebug(tag, "onTextChanged()");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.logDebug(tag, "afterTextChanged()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        Logger.logDebug(tag, "onDestroy()");

        List<EditText> editTextList = observedEditTexts.get();
        if (editTextList != null) {
            for (EditText editText : editTextList) {
                // Listeners are removed before the list is cleared because the list is the only
                // record of which EditTexts hold this watcher.
                editText.removeTextChangedListener(this);
            }
            editTextList.clear();
        }
        observedEditTexts.clear();
        lifecycle.removeObserver(this);
        lifecycle = null;
    }
}
