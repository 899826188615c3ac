/*
 * Subclasses the platform NumberPicker and only forwards the two standard view constructors,
 * adding no behavior of its own.
 */
package com.example.date_time_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class TNumberPicker extends NumberPicker {
    public TNumberPicker(Context context) {
        super(context);
    }
    public TNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
