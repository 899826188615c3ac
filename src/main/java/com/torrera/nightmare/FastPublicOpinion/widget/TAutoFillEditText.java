/*
 * An edit text that splits typed input into groups of four with dashes and shows letters in upper
 * case. A TextWatcher records the length before each change. When the text has grown, it caps
 * input at 14 characters and appends a dash once 4 or 9 characters are present. onSelectionChanged
 * keeps the cursor at the end, so typing and deleting happen only there.
 */
package com.torrera.nightmare.FastPublicOpinion.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ReplacementTransformationMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class TAutoFillEditText extends AppCompatEditText {
    public TAutoFillEditText(@NonNull Context context) {
        super(context);
        setupTextWatcher();
    }

    /**
     * Changes only what is drawn: lower-case letters appear in upper case while getText still
     * returns them as typed.
     */
    private final ReplacementTransformationMethod caseTransformation = new ReplacementTransformationMethod() {
        @Override
        public char[] getOriginal() {
            return new char[]{'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p',
                    'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l',
                    'z', 'x', 'c', 'v', 'b', 'n', 'm'};
        }

        @Override
        public char[] getReplacement() {
            return new char[]{'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P',
                    'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L',
                    'Z', 'X', 'C', 'V', 'B', 'N', 'M'};
        }
    };

    /**
     * Length before the current change, set in beforeTextChanged and compared in afterTextChanged
     * to tell typing from deleting.
     */
    private int previousLength;

    private void setupTextWatcher() {
        this.setTransformationMethod(caseTransformation);
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // 记录输入前的文本长度
                previousLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString()))
                    return;

                Editable text = TAutoFillEditText.this.getText();
                if (null == text)
                    return;

                int currentLength = editable.toString().length();
                // 当输入字符个数大于记录的长度时
                if (previousLength < currentLength) {
                    // Runs only when the text grew, so backspacing over a dash does not add it
                    // back. The 14-character cap fits 4+1+4+1+4, for example 1234-5678-ABCD.
                    TAutoFillEditText.this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    String str = text.toString().trim();
                    // Length is measured after trim. Typing the fourth character gives 1234, and
                    // setText turns it into 1234-. That setText runs this watcher again with the
                    // length going from 4 to 5, and 5 is neither 4 nor 9, so it stops. In the same
                    // way, 1234-5678 becomes 1234-5678-.
                    if (str.length() == 4 || str.length() == 9) {
                        TAutoFillEditText.this.setText(new StringBuffer(str).append("-"));
                        // Puts the cursor after the new dash so typing continues at the end.
                        TAutoFillEditText.this.setSelection(TAutoFillEditText.this.length());
                    }
                }
            }
        });
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed cursor, for example after a tap mid-text, is moved back to the end, while a
        // ranged selection is left as it is.
        if (selStart == selEnd) {
            Editable editText = this.getText();
            if (editText == null)
                setSelection(0);
            else
                this.setSelection(editText.length());
        }
    }

    public TAutoFillEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    public TAutoFillEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextWatcher();
    }
}
