package com.lanvatra.xiongmaozhuan.widget.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only care about the text after it changed: the two other
 * callbacks do nothing.
 */
public abstract class TextWatcherWrap implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChangedWrap(s);
    }

    public abstract void afterTextChangedWrap(Editable editable);
}
