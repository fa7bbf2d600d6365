/*
 * Inflates a layout with four digit boxes and an input field. Each text change copies the field's
 * characters into the boxes. It then compares the new length with the length stored at the
 * previous change to tell a deletion from typing, and calls the listener to match.
 */
package com.bradara.sdk.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;

/**
 * The four-digit SMS code field: what is typed shows one digit a box, and the listener hears when
 * the code is complete or a digit was deleted.
 */
public class SecurityCodeView extends LinearLayout {

    /**
     * Sets both how many boxes are looked up (item_code_iv1 to item_code_iv4) and the exact length
     * at which inputComplete fires.
     */
    private static final int CODE_LENGTH = 4;

    public interface InputCompleteListener {
        void inputComplete(String code);

        void deleteContent(boolean isDelete);
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener listener;
    /**
     * Text length after the previous change; it starts at 0, so the first change can never count
     * as a deletion.
     */
    private int lastLength;

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, ResourceUtil.getLayoutId(context, "xy_security_code"), this);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = (TextView) findViewById(ResourceUtil.getId(context, "item_code_iv" + (i + 1)));
        }
        EditText input = (EditText) findViewById(ResourceUtil.getId(context, "et"));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (listener != null) {
                    // Shorter text than last time means a deletion; going from 3 to 2 characters
                    // reports deleteContent(true). Reaching exactly 4, even by pasting, reports
                    // inputComplete with the whole code, and 5 or more fills four boxes and fires
                    // nothing.
                    if (code.length() < lastLength) {
                        listener.deleteContent(true);
                    } else if (code.length() == CODE_LENGTH) {
                        listener.inputComplete(code);
                    }
                }
                // Updated even with no listener, so a listener set later compares against the real
                // current length.
                lastLength = code.length();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }
}
