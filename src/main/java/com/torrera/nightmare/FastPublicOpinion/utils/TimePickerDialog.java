/*
 * Builds and shows bottom-anchored date and time picker dialogs on top of the pickerview library's
 * TimePickerView, and formats or parses dates as text. One shared instance holds the current
 * picker and its title view. A show...Picker method builds a new picker that replaces the previous
 * one, and its layout callback binds the title and buttons; showWithTitle then sets the title and
 * displays the picker. The chosen date reaches the caller through OnTimeSelectListener when the
 * confirm button calls returnData. Every formatter returns an empty string for a null date.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.torrera.nightmare.FastPublicOpinion.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;

import logging.Logger;

public class TimePickerDialog {

    /**
     * Holds the picker built by the latest show...Picker call; each builder call replaces it, and
     * showWithTitle displays whatever is stored here.
     */
    private TimePickerView pickerView;
    /**
     * Title view found in the picker layout, assigned by the layout callback of the latest build.
     */
    private TextView titleView;

    private TimePickerDialog() {}

    /**
     * 单例对象
     */
    private static volatile TimePickerDialog instance = null;

    /**
     * Double-checked locking on the volatile field creates the single instance lazily. The
     * volatile read lets other threads see a fully constructed object, and the second null test
     * stops two threads that both passed the first test from creating two instances.
     */
    public static TimePickerDialog getInstance() {
        if (instance == null) {
            synchronized (TimePickerDialog.class) {
                if (instance == null) {
                    instance = new TimePickerDialog();
                }
            }
        }
        return instance;
    }

    /**
     * returnData pushes the current wheel date to the select listener, and then the dialog closes.
     */
    private void onSureClick(View v) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    /**
     * Layout callback used by showFullPicker. It binds only the title and the confirm button;
     * unlike the other builders, it wires no close button.
     */
    private void initLayout(View view) {

        WheelView year = view.findViewById(R.id.year);
        WheelView month = view.findViewById(R.id.month);
        WheelView day = view.findViewById(R.id.day);
        WheelView hour = view.findViewById(R.id.hour);
        WheelView min = view.findViewById(R.id.min);
        titleView = view.findViewById(R.id.tv_title);

        view.findViewById(R.id.tv_sure_btn).setOnClickListener(this::onSureClick);

    }

    /**
     * Forwards the picked date to the caller's listener and does nothing when that listener is
     * null; the view argument is ignored.
     */
    private static void onDateHourPicked(TimePickerDialog.OnTimeSelectListener listener, Date date, View v) {
        if (listener != null) {
            listener.onTimeSelect(date);
        }
    }

    private static void onDatePicked(TimePickerDialog.OnTimeSelectListener listener, Date date, View v) {
        if (listener != null) {
            listener.onTimeSelect(date);
        }
    }

    /**
     * Full picker from 1970 through 2031 that opens on the current moment and, unlike the other
     * builders, also configures the dialog window itself.
     */
    public TimePickerDialog showFullPicker(Context context, final TimePickerDialog.OnTimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December; set keeps the
        // current time of day from getInstance.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);

        // The six type flags enable the year, month, day, hour, minute and second wheels in that
        // order, and the empty labels drop the unit suffixes.
        pickerView = new TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (listener != null) {
                    listener.onTimeSelect(date);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_time_selector, this::initLayout)
                .isCyclic(false)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.color_417BE0))
                .setTextColorOut(context.getResources().getColor(R.color.colorGary_999999))
                .setDividerColor(0xffebebeb)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        //弹出窗口底部显示
        Window dialogWindow = pickerView.getDialog().getWindow();
        if (dialogWindow != null) {
            //设置窗口的出现位置
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Full width and content height at the bottom make the dialog a bottom sheet.
            // Assigning flags replaces earlier window flags with FLAG_DIM_BEHIND alone, and
            // dimAmount 0.5 then dims the content behind halfway.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置属性
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            //调整透明度/*0为完全透明，1为完全不透明*/
            lp.dimAmount = 0.5f;
            dialogWindow.setAttributes(lp);
            // showWithTitle later sets its own window animation, which replaces this one when the
            // picker is shown through it.
            dialogWindow.setWindowAnimations(R.style.dialogAnim);
        }

        // Returns this so a caller can chain showWithTitle.
        return this;
    }

    /**
     * Caller-side listener, without the view argument that the library's own listener carries.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * 日期转字符串
     */
    public String formatDateTime(Date date) {
        // A null date gives an empty string rather than an exception, as in every formatter here.
        if (date == null) {
            return "";
        }
        Logger.log("choice date millis: " + date.getTime());
        // Digits are not pattern letters in SimpleDateFormat, so the seconds are always written as
        // literal 00: 14:37:52 becomes 14:37:00. The default locale and time zone are used.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        return format.format(date);
    }

    /**
     * 字符串转日期
     */
    public Date parseDateTime(String date) {
        Date result = null;
        // Parses to minute precision. Trailing text after the minutes, such as seconds, is
        // ignored, and text that does not match is printed and yields null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            result = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The result is a java.sql.Date carrying the same millis; it still fits the java.util.Date
        // return type, but its toString shows only the date part.
        return result == null ? null : new java.sql.Date(result.getTime());
    }

    /**
     * 日期转yyyy-MM-dd格式字符串
     */
    public String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        Logger.log("choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 日期转yyyy-MM-dd HH格式字符串
     */
    public String formatDateHour(Date date) {
        if (date == null) {
            return "";
        }
        Logger.log("choice date millis: " + date.getTime());
        // Hour precision only: minutes and seconds are dropped, not rounded, so 14:59 gives hour
        // 14.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
        return format.format(date);
    }

    /**
     * 日期转yyyy-MM-dd HH:mm:ss格式字符串
     */
    public String formatDateTimeSeconds(Date date) {
        if (date == null) {
            return "";
        }
        Logger.log("choice date millis: " + date.getTime());
        // Full second precision, in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 日期转yyyy.MM.dd格式字符串
     */
    public String formatDateDot(Date date) {
        if (date == null) {
            return "";
        }
        Logger.log("choice date millis: " + date.getTime());
        // Dots replace dashes, and the time of day is dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * 日期转时间：0为当天开始，1为当天结束，其他为整点
     */
    public String formatDayBoundary(Date date, int type) {
        if (date == null) {
            return "";
        }

        // Types 0 and 1 keep only the date and write a fixed time as literal text, so the same day
        // yields its start 00:00:00 or its end 23:59:59 whatever the time in date.
        if (type == 0) {// 开始时间
            return new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA).format(date);
        }

        if (type == 1) {// 结束时间
            return new SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.CHINA).format(date);
        }

        // Any other type keeps the hour and zeroes minutes and seconds, so 14:37:52 gives
        // 14:00:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.CHINA).format(date);

    }

    /**
     * 年月日时分
     */
    public TimePickerDialog showDateTimePicker(Context context, final TimePickerDialog.OnTimeSelectListener listener) {
        // Year-to-second picker from 2020 through 2031, with confirm and close buttons wired in
        // the layout callback; the window keeps the library's settings until showWithTitle adjusts
        // it.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);
        pickerView = new TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (listener != null) {
                    listener.onTimeSelect(date);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_time_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        titleView = v.findViewById(R.id.tv_title);
                        // Confirm delivers the current wheel date to the listener and closes the
                        // dialog.
                        v.findViewById(R.id.tv_sure_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        // Close dismisses without returnData, so the listener is not called.
                        v.findViewById(R.id.iv_close_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.color_417BE0))
                .setTextColorOut(context.getResources().getColor(R.color.colorGary_999999))
                .setDividerColor(0xffebebeb)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        return this;
    }

    /**
     * 年月日时
     */
    public TimePickerDialog showDateHourPicker(Context context, final TimePickerDialog.OnTimeSelectListener listener) {
        // Year-to-hour picker from 2020 through 2031, with the minute and second wheels turned
        // off.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);

        // The lambda passes the chosen date on through onDateHourPicked, which skips a null
        // listener.
        pickerView = new TimePickerBuilder(context, (date, v) -> onDateHourPicked(listener, date, v))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_time_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        titleView = v.findViewById(R.id.tv_title);
                        v.findViewById(R.id.tv_sure_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.iv_close_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });

                        // Hides the minute label to match the disabled minute wheel; this needs
                        // tv_minute in the layout, or findViewById returns null and this call
                        // throws.
                        v.findViewById(R.id.tv_minute).setVisibility(View.GONE);


                    }
                })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.color_417BE0))
                .setTextColorOut(context.getResources().getColor(R.color.colorGary_999999))
                .setDividerColor(0xffebebeb)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        return this;
    }

    /**
     * 年月日
     */
    public TimePickerDialog showDatePickerNoTime(Context context, final TimePickerDialog.OnTimeSelectListener listener) {
        // Year, month and day only, from 2020 through 2031.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);

        pickerView = new TimePickerBuilder(context, (date, v) -> onDatePicked(listener, date, v))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_time_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        titleView = v.findViewById(R.id.tv_title);
                        v.findViewById(R.id.tv_sure_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.iv_close_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });

                        // Hides the hour and minute labels to match the disabled wheels, so
                        // dialog_time_selector must contain both views.
                        v.findViewById(R.id.tv_hour).setVisibility(View.GONE);
                        v.findViewById(R.id.tv_minute).setVisibility(View.GONE);


                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.color_417BE0))
                .setTextColorOut(context.getResources().getColor(R.color.colorGary_999999))
                .setDividerColor(0xffebebeb)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        return this;
    }

    /**
     * Same range, wheels, buttons and styling as showDateTimePicker, built with its own anonymous
     * listener.
     */
    public TimePickerDialog showDateTimePickerAlt(Context context, final TimePickerDialog.OnTimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 11, 31);

        pickerView = new TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (listener != null) {
                    listener.onTimeSelect(date);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_time_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        titleView = v.findViewById(R.id.tv_title);
                        v.findViewById(R.id.tv_sure_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.iv_close_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.color_417BE0))
                .setTextColorOut(context.getResources().getColor(R.color.colorGary_999999))
                .setDividerColor(0xffebebeb)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        return this;
    }

    /**
     * Shows the picker built last, with the given title. Returns null without showing when nothing
     * has been built yet or the picker is already showing; otherwise returns the picker.
     */
    public TimePickerView showWithTitle(String title) {
        if (pickerView == null || pickerView.isShowing()) {
            return null;
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        ViewGroup container = pickerView.getDialogContainerLayout();
        if (container != null) {
            // The cast assumes the container sits in a FrameLayout; zeroing the side margins lets
            // the dialog content span the full width.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        }

        if(pickerView.isDialog()){
            Dialog dialog = pickerView.getDialog();
            if(dialog != null){
                Window window = dialog.getWindow();
                if(window != null){
                    // The input-method animation and bottom gravity set here override the window
                    // animation that showFullPicker chose.
                    window.setWindowAnimations(android.R.style.Animation_InputMethod);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        }

        // Displays the dialog built earlier; calling a show...Picker method again before this
        // replaces the pending picker.
        pickerView.show();
        return pickerView;
    }
}
