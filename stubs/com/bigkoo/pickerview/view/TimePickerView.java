// Stand-in for Android-PickerView 4.1.9 TimePickerView (not served): date wheels limited to the range, called members only.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels are found in the custom layout by id name: year, month, day, hour, min, second (a missing
 * one is created and added to the "timepicker" container when there is one). Each wheel offers only
 * the values inside the range from setRangDate: in the first year the months start at the start
 * month, in the last year they end at the end month, and so on down to the seconds.
 */
public class TimePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] NATURAL_MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] NATURAL_MAX = {0, 12, 31, 23, 59, 59};

    protected PickerOptions mPickerOptions;
    private final Context context;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private Dialog mDialog;

    private final WheelView[] wheels = new WheelView[6];
    private final int[] lows = new int[6];
    private final int[] selected = new int[6];
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, pickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        if (pickerOptions.isDialog) {
            int margin = (int) (30 * context.getResources().getDisplayMetrics().density);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            });
        }
        rootView.addView(contentContainer, lp);

        View content;
        // With layoutRes 0 this stub builds its own layout in code, a confirm text above six
        // wheels; the library instead inflates its own bundled time-picker layout.
        if (pickerOptions.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(content);
            if (pickerOptions.customListener != null) {
                pickerOptions.customListener.customLayout(content);
            }
        } else {
            content = buildDefaultLayout();
            contentContainer.addView(content);
        }
        findWheels(content);

        start = pickerOptions.startDate != null ? fields(pickerOptions.startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        int[] last = pickerOptions.endDate != null ? fields(pickerOptions.endDate) : new int[]{2100, 12, 31, 23, 59, 59};
        end = compare(start, last) <= 0 ? last : start.clone();
        if (compare(start, last) > 0) {
            System.arraycopy(last, 0, start, 0, 6);
        }
        int[] initial = fields(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
        if (compare(initial, start) < 0) {
            initial = start.clone();
        } else if (compare(initial, end) > 0) {
            initial = end.clone();
        }
        System.arraycopy(initial, 0, selected, 0, 6);

        boolean[] type = pickerOptions.type;
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            boolean shown = type != null && i < type.length && type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setCyclic(pickerOptions.cyclic);
            wheel.setTextSize(pickerOptions.textSizeContent);
            wheel.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
            wheel.setTextColorCenter(pickerOptions.textColorCenter);
            wheel.setTextColorOut(pickerOptions.textColorOut);
            wheel.setDividerColor(pickerOptions.dividerColor);
            wheel.isCenterLabel(pickerOptions.isCenterLabel);
            wheel.setLabel(pickerOptions.labels != null && i < pickerOptions.labels.length ? pickerOptions.labels[i] : null);
            wheel.setTextXOffset(pickerOptions.textXOffsets != null && i < pickerOptions.textXOffsets.length ? pickerOptions.textXOffsets[i] : 0);
            final int level = i;
            wheel.setOnItemSelectedListener(index -> updateFrom(level, false));
        }
        updateFrom(0, true);

        if (pickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(rootView);
            mDialog.setCancelable(pickerOptions.cancelable);
            mDialog.setCanceledOnTouchOutside(pickerOptions.cancelable);
        }
    }

    private View buildDefaultLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setGravity(Gravity.END);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        layout.addView(submit);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(row);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setId(View.generateViewId());
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return layout;
    }

    private void findWheels(View content) {
        ViewGroup container = findByName(content, "timepicker") instanceof ViewGroup
                ? (ViewGroup) findByName(content, "timepicker") : null;
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                continue;
            }
            View found = findByName(content, WHEEL_IDS[i]);
            if (found instanceof WheelView) {
                wheels[i] = (WheelView) found;
            } else {
                wheels[i] = new WheelView(context);
                if (container != null) {
                    container.addView(wheels[i], container instanceof LinearLayout
                            ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                            : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /** Finds a view by the entry name of its id, so no R class is needed. */
    private static View findByName(View view, String name) {
        // resource ids carry a package byte; ids from View.generateViewId() do not
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                if (name.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (Resources.NotFoundException ignored) {
                // not a named resource id
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByName(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 6; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Re-reads the wheels from the given level down and rebuilds each lower wheel's values for the
     * levels above it. With fromSelected the values come from the selection array instead.
     */
    private void updateFrom(int level, boolean fromSelected) {
        for (int i = level; i < 6; i++) {
            WheelView wheel = wheels[i];
            int value = selected[i];
            if (!fromSelected && wheel.getAdapter() != null) {
                value = lows[i] + wheel.getCurrentItem();
            }
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= selected[j] == start[j];
                atEnd &= selected[j] == end[j];
            }
            int lo;
            int hi;
            if (i == 0) {
                lo = start[0];
                hi = end[0];
            } else {
                int naturalMax = i == 2 ? daysInMonth(selected[0], selected[1]) : NATURAL_MAX[i];
                lo = atStart ? start[i] : NATURAL_MIN[i];
                hi = atEnd ? Math.min(end[i], naturalMax) : naturalMax;
            }
            value = Math.max(lo, Math.min(hi, value));
            selected[i] = value;
            lows[i] = lo;
            wheel.setAdapter(new NumericWheelAdapter(lo, hi));
            wheel.setCurrentItem(value - lo);
        }
    }

    /** The date the wheels show now. */
    private Date getTime() {
        updateFrom(0, false);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selected[0], selected[1] - 1, selected[2], selected[3], selected[4], selected[5]);
        return c.getTime();
    }

    /** Hands the selected date to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The view handed on is always null in this stub, while the library passes the view
            // last clicked in the picker.
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }

    public void show() {
        if (isDialog()) {
            mDialog.show();
            return;
        }
        // This stub adds the picker to the activity's android.R.id.content at once, with no
        // animation; the library adds it to the window's decor view by default and plays an enter
        // animation on the content.
        if (rootView.getParent() == null && context instanceof Activity) {
            ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
            if (decor != null) {
                decor.addView(rootView);
            }
        }
    }

    public void dismiss() {
        if (isDialog()) {
            mDialog.dismiss();
            return;
        }
        // The picker is removed at once here; the library first plays an exit animation and
        // removes the view afterwards.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        // In dialog mode this stub reports the dialog's own state, unlike the library, whose
        // isShowing returns false whenever the picker is a dialog.
        if (isDialog()) {
            return mDialog.isShowing();
        }
        return rootView.getParent() != null;
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    /** The dialog when built with isDialog(true), else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The container holding the picker layout; its LayoutParams are FrameLayout.LayoutParams. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
