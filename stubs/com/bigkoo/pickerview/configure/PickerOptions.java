// Stand-in for Android-PickerView 4.1.9 PickerOptions (not served): what TimePickerBuilder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    /**
     * Unlike the library, whose constructor gives layoutRes a default picker layout, this stub
     * leaves it 0 until set.
     */
    public int layoutRes;

    /** Shown wheels in order year, month, day, hour, minute, second. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic = false;
    public String[] labels = new String[6];
    public int[] textXOffsets = new int[6];
    public boolean isCenterLabel = true;

    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;

    public boolean isDialog = false;
    public boolean cancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
