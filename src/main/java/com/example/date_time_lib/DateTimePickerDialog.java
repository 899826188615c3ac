/*
 * Shows a dialog anchored to the bottom of the screen with up to four wheel pickers for year,
 * month, day and hour. It hands the chosen values, formatted with the listener's pattern, back
 * through TimeSelectListener. Callers set options with the chaining setters and then call show,
 * which inflates the layout, lets bindViews fill and wire the wheels, and builds the AlertDialog.
 * The setup methods choose each wheel's list and starting position from the preset fields or from
 * the Calendar taken at construction. The scroll handlers rebuild the lower wheels whenever a
 * higher one stops.
 */
package com.example.date_time_lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import util.DateTimeUtil;

public class DateTimePickerDialog {

    /**
     * Callback pair: getFormat supplies the pattern and onTimeSelected receives the result plus
     * the dialog, which this class does not close after confirm.
     */
    public interface TimeSelectListener {
        /**
         * @param time 时间回调
         */
        void onTimeSelected(String time, AlertDialog dialog);

        /**
         * The pattern is given four string arguments, in year, month, day, hour order.
         */
        String getFormat();
    }

    /**
     * Captured once in the constructor, so "now" is the moment the object was built, not when show
     * runs.
     */
    private final Calendar calendar;
    private final Activity activity;
    private final boolean useNow;
    private final TimeSelectListener listener;
    private AlertDialog dialog;
    private boolean[] displayFields;
    private String title;
    /**
     * Zero means unset for each of these; the setup methods then fall back to the current date or
     * to the last entry. Month and day are 1-based.
     */
    private int year, month, day, hour;

    public DateTimePickerDialog(Activity activity, boolean useNow, TimeSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.useNow = useNow;
        calendar = Calendar.getInstance(Locale.CHINA);
    }

    private void bindViews(View view) {
        NumberPickerView yearNPV = view.findViewById(R.id.year_select);
        NumberPickerView monthNPV = view.findViewById(R.id.month_select);
        NumberPickerView dayNPV = view.findViewById(R.id.day_select);
        NumberPickerView hourNPV = view.findViewById(R.id.hour_select);

        TextView yearTV = view.findViewById(R.id.year_text);
        TextView monthTV = view.findViewById(R.id.month_text);
        TextView dayTV = view.findViewById(R.id.day_text);
        TextView hourTV = view.findViewById(R.id.hour_text);

        TextView titleTV = view.findViewById(R.id.title);
        TextView sureBtn = view.findViewById(R.id.tv_sure_btn);
        ImageView cancel = view.findViewById(R.id.cancel);

        titleTV.setText(title);

        /* 展示时间闭包 */
        Objects.requireNonNull(displayFields, "displayTimeVG can`t null");
        // Exactly four flags are required, indexed year, month, day, hour; a null array already
        // threw NullPointerException above.
        if (displayFields.length != 4) {
            throw new ArrayIndexOutOfBoundsException("When the time is selected, the displayTimeVG size should be 4");
        }
        // Hiding a field only changes visibility; its wheel is still set up and its current text
        // still goes into the confirmed string.
        yearNPV.setVisibility(displayFields[0] ? View.VISIBLE : View.GONE);
        yearTV.setVisibility(displayFields[0] ? View.VISIBLE : View.GONE);

        monthNPV.setVisibility(displayFields[1] ? View.VISIBLE : View.GONE);
        monthTV.setVisibility(displayFields[1] ? View.VISIBLE : View.GONE);

        dayNPV.setVisibility(displayFields[2] ? View.VISIBLE : View.GONE);
        dayTV.setVisibility(displayFields[2] ? View.VISIBLE : View.GONE);

        hourNPV.setVisibility(displayFields[3] ? View.VISIBLE : View.GONE);
        hourTV.setVisibility(displayFields[3] ? View.VISIBLE : View.GONE);
        /* 展示时间闭包 */

        setupYearPicker(yearNPV);
        setupMonthPicker(monthNPV);
        setupDayPicker(dayNPV);
        setupHourPicker(hourNPV);

        sureBtn.setOnClickListener(v -> onConfirm(yearNPV, monthNPV, dayNPV, hourNPV, v));
        cancel.setOnClickListener(this::onCancel);
        // In both modes the wheels are rebuilt when a scroll stops, so the days follow the month.
        yearNPV.setOnScrollListener((picker, i) -> onYearScroll(monthNPV, yearNPV, dayNPV, hourNPV, picker, i));
        monthNPV.setOnScrollListener((picker, i) -> onMonthScroll(yearNPV, dayNPV, hourNPV, picker, i));
        dayNPV.setOnScrollListener((picker, i) -> onDayScroll(hourNPV, picker, i));
    }

    private void onConfirm(NumberPickerView yearNPV, NumberPickerView monthNPV, NumberPickerView dayNPV, NumberPickerView hourNPV, View v) {
        if (listener != null) {
            String format = listener.getFormat();
            // Each wheel's displayed text, not its index, is passed to the format, so a pattern
            // like "%s-%s-%s %s" yields year-month-day hour. With no listener, confirming does
            // nothing and the dialog stays open.
            listener.onTimeSelected(String.format(format,
                    yearNPV.getContentByCurrValue(),
                    monthNPV.getContentByCurrValue(),
                    dayNPV.getContentByCurrValue(),
                    hourNPV.getContentByCurrValue()), dialog);
        }

    }

    private void onCancel(View v) {
        // The dialog is built with setCancelable(false), so the back key does not close it; before
        // show the field is null and this does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    private void onYearScroll(NumberPickerView monthNPV, NumberPickerView yearNPV, NumberPickerView dayNPV, NumberPickerView hourNPV, NumberPickerView picker, int i) {
        // 0: scrolling has stopped
        if (i == 0) {
            try {
                if (calendar != null) {
                    // A year other than the current one gives the month and hour wheels the full
                    // resource lists and counts days for the selected year and month; the current
                    // year returns to the useNow-aware setup lists.
                    if (calendar.get(Calendar.YEAR) != Integer.parseInt(picker.getContentByCurrValue())) {
                        // Refreshed before the month wheel is read below, so the day count uses
                        // the month shown after this reset.
                        monthNPV.refreshByNewDisplayedValues(activity.getResources().getStringArray(R.array.month));

                        int dayOfMonth = DateTimeUtil.getDaysOfMonth(Integer.parseInt(yearNPV.getContentByCurrValue()), Integer.parseInt(monthNPV.getContentByCurrValue()));
                        String[] dayArray = new String[dayOfMonth];
                        // Builds zero-padded labels, so a count of 29 gives "01" through "29".
                        for (int day = 1; day <= dayOfMonth; day++) {
                            dayArray[day - 1] = String.format(Locale.CHINA, "%02d", day);
                        }
                        dayNPV.refreshByNewDisplayedValues(dayArray);
                        hourNPV.refreshByNewDisplayedValues(activity.getResources().getStringArray(R.array.hour));
                    } else {
                        setupMonthPicker(monthNPV);
                        setupDayPicker(dayNPV);
                        setupHourPicker(hourNPV);
                    }
                }
            } catch (Exception e) {
                // Any failure in the block, including a non-numeric label, surfaces as this
                // NumberFormatException thrown from the scroll callback, without the original
                // cause.
                throw new NumberFormatException("String to int error");
            }
        }
    }

    private void onMonthScroll(NumberPickerView yearNPV, NumberPickerView dayNPV, NumberPickerView hourNPV, NumberPickerView picker, int i) {
        if (i == 0) {
            try {
                if (calendar != null) {
                    // Calendar.MONTH is zero-based, so adding one matches the 1-based labels; only
                    // the month is compared, not the year.
                    int currentMonth = calendar.get(Calendar.MONTH) + 1;
                    int dateMonth = Integer.parseInt(picker.getContentByCurrValue());
                    if (currentMonth != dateMonth) {
                        int dayOfMonth = DateTimeUtil.getDaysOfMonth(Integer.parseInt(yearNPV.getContentByCurrValue()), dateMonth);
                        String[] dayArray = new String[dayOfMonth];
                        for (int day = 1; day <= dayOfMonth; day++) {
                            dayArray[day - 1] = String.format(Locale.CHINA, "%02d", day);
                        }
                        dayNPV.refreshByNewDisplayedValues(dayArray);
                        hourNPV.refreshByNewDisplayedValues(activity.getResources().getStringArray(R.array.hour));
                    } else {
                        setupDayPicker(dayNPV);
                        setupHourPicker(hourNPV);
                    }
                }
            } catch (Exception e) {
                throw new NumberFormatException("String to int error");
            }
        }
    }

    private void onDayScroll(NumberPickerView hourNPV, NumberPickerView picker, int i) {

        if (i == 0) {
            try {
                if (calendar != null) {
                    // Only the day number is compared with today; a different day restores the
                    // full hour list.
                    if (calendar.get(Calendar.DAY_OF_MONTH) != Integer.parseInt(picker.getContentByCurrValue())) {
                        hourNPV.refreshByNewDisplayedValues(activity.getResources().getStringArray(R.array.hour));
                    } else {
                        setupHourPicker(hourNPV);
                    }
                }
            } catch (Exception e) {
                throw new NumberFormatException("String to int error");
            }
        }
    }

    private void setupDayPicker(NumberPickerView dayNPV) {
        String[] dayArray = DateTimeUtil.getDayArray(useNow);
        dayNPV.refreshByNewDisplayedValues(dayArray);
        dayNPV.setMinValue(0);
        dayNPV.setMaxValue(dayArray.length - 1);
        // The value is an index into dayArray, so setDay(15) selects position 14; when unset,
        // useNow picks today's position, otherwise the last entry.
        if (day == 0) {
            if (useNow) {
                dayNPV.setValue(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            } else {
                dayNPV.setValue(dayArray.length - 1);
            }
        } else {
            dayNPV.setValue(day - 1);
        }
    }

    private void setupHourPicker(NumberPickerView hourNPV) {
        String[] hourArray = DateTimeUtil.getHourArray(useNow);
        hourNPV.refreshByNewDisplayedValues(hourArray);
        hourNPV.setMinValue(0);
        hourNPV.setMaxValue(hourArray.length - 1);
        // Because zero means unset, setHour(0) behaves like no preset; the index used equals the
        // hour, so setHour(9) selects position 9.
        if (hour == 0) {
            if (useNow) {
                hourNPV.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            } else {
                hourNPV.setValue(0);
            }
        } else {
            hourNPV.setValue(hour);
        }
    }

    private void setupMonthPicker(NumberPickerView monthNPV) {
        String[] monthArray = DateTimeUtil.getMonthArray(useNow);;
        monthNPV.refreshByNewDisplayedValues(monthArray);
        monthNPV.setMinValue(0);
        monthNPV.setMaxValue(monthArray.length - 1);
        if (month == 0) {
            if (useNow) {
                // Zero-based Calendar.MONTH is already the index, so March (2) selects position 2,
                // the same as setMonth(3).
                monthNPV.setValue(calendar.get(Calendar.MONTH));
            } else {
                monthNPV.setValue(monthArray.length - 1);
            }
        } else {
            monthNPV.setValue(month - 1);
        }
    }

    private void setupYearPicker(NumberPickerView yearNPV) {
        String[] yearArray = DateTimeUtil.getYearArray(useNow);
        yearNPV.refreshByNewDisplayedValues(yearArray);
        yearNPV.setMinValue(0);
        yearNPV.setMaxValue(yearArray.length - 1);
        // the year picker's first entry is 1970
        if (year == 0) {
            if (useNow) {
                yearNPV.setValue(calendar.get(Calendar.YEAR) - 1970);
            } else {
                yearNPV.setValue(yearArray.length - 1);
            }
        } else {
            // For example setYear(2020) selects index 50.
            yearNPV.setValue(year - 1970);
        }
    }


    /**
     * Setters return this for chaining and are read only when show calls bindViews, so changes
     * made after show take effect at the next show; setDisplayFields must be called before show.
     */
    public DateTimePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DateTimePickerDialog setDisplayFields(boolean[] displayFields) {
        this.displayFields = displayFields;
        return this;
    }

    public DateTimePickerDialog setDay(int day) {
        this.day = day;
        return this;
    }

    public DateTimePickerDialog setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public DateTimePickerDialog setMonth(int month) {
        this.month = month;
        return this;
    }

    public DateTimePickerDialog setYear(int year) {
        this.year = year;
        return this;
    }

    public void show() {
        // Each call inflates a fresh view and replaces the dialog field; bindViews runs before the
        // new dialog is assigned, but its listeners read the field only when clicked or scrolled
        // later.
        View view = LayoutInflater.from(activity).inflate(R.layout.date_time_layout, null, false);
        bindViews(view);
        this.dialog = new AlertDialog.Builder(activity, R.style.dialog)
                .setView(view).setCancelable(false)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchored to the bottom, full width and dimmed at half strength; the flags assignment
            // replaces all existing window flags with just the dim flag.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        // Hides any soft keyboard attached to the activity's window before the dialog appears.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        dialog.show();
    }


}
