/*
 * Stand-in for the floating-label widgets library (not served by a registry): a text field whose
 * label is the layout's android:hint, and which tells its listener of each change of its text.
 */
package com.marvinlabs.widget.floatinglabel.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class FloatingLabelEditText extends EditText {

    public interface EditTextListener {
        void onTextChanged(FloatingLabelEditText source, String text);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Editable getInputWidgetText() {
        return getText();
    }

    public void setEditTextListener(final EditTextListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(FloatingLabelEditText.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
