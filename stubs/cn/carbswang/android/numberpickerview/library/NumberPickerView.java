// Stand-in for NumberPickerView (cn.carbswang, not served): an android.widget.NumberPicker with its called members.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The XML attribute npv_TextArray (a string-array reference) gives the initial values. It is
 * found by attribute name, so no R class is needed here.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTextArray(attrs);
    }

    private void readTextArray(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("npv_TextArray".equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                if (resId != 0) {
                    String[] values = getResources().getStringArray(resId);
                    if (values.length > 0) {
                        setMinValue(0);
                        refreshByNewDisplayedValues(values);
                        setValue(0);
                    }
                }
                return;
            }
        }
    }

    public interface OnScrollListener extends NumberPicker.OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);

        @Override
        default void onScrollStateChange(NumberPicker view, int scrollState) {
            onScrollStateChange((NumberPickerView) view, scrollState);
        }
    }

    /** scrollState: SCROLL_STATE_IDLE (0) once scrolling has stopped. */
    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(listener);
    }

    /**
     * Shows these values; the range becomes [min value, min value + length - 1] and the current
     * value is kept when it still fits.
     */
    public void refreshByNewDisplayedValues(String[] display) {
        if (display == null || display.length == 0) {
            return;
        }
        int min = getMinValue();
        int oldSpan = getMaxValue() - min + 1;
        int newMax = min + display.length - 1;
        // NumberPicker needs at least max - min + 1 displayed values at every step.
        if (display.length > oldSpan) {
            setDisplayedValues(display);
            setMaxValue(newMax);
        } else {
            setMaxValue(newMax);
            setDisplayedValues(display);
        }
    }

    /** The displayed text of the current value (the number itself when no values are set). */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        if (values == null) {
            return String.valueOf(getValue());
        }
        return values[getValue() - getMinValue()];
    }
}
