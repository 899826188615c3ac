/*
 * Shows and edits a user's push notification settings: sound and vibration switches, the days
 * pushes may arrive on, and the hours they may arrive in. On start the presenter loads the stored
 * settings, and onPushSettingResult copies them into the widgets. From then on the widgets and
 * selectedWeekDays hold the current state. Each change the user makes calls
 * presenter.savePushSettings: a switch, a time-type radio, a date choice in the bottom dialogs, or
 * a time returned by PromptTimeDialog. getPushSettingRequest rebuilds the whole request from what
 * is on screen. Days travel as tags "1" to "7", or as the codes 8 and 9, and are shown as joined
 * Chinese day names.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.dialog.BottomDialog;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.PushSettingPresenter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.PromptTimeDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import views.PushSettingsView;

/**
 * @Description 推送设置
 */
public class PushSettingsActivity extends BaseMvpActivity<PushSettingsView, PushSettingPresenter> implements PushSettingsView, View.OnClickListener {
    /**
     * Last time string returned by PromptTimeDialog, written in onActivityResult; it only mirrors
     * the text copied into the start or end field.
     */
    private String resultData = "";
    /**
     * Set to this activity in initViews and used to inflate the bottom dialogs and query
     * notification permission.
     */
    private Context context;
    @BindView(R.id.iv_back)
    public ImageView iv_back;//返回图标
    @BindView(R.id.tv_title)
    public TextView tv_title;//顶部提示标题
    @BindView(R.id.push_date)
    public LinearLayout push_date;//推送日期设置
    @BindView(R.id.push_layout)
    public LinearLayout push_layout;//推送日期布局
    @BindView(R.id.start_time)
    public LinearLayout start_time;//开始时间
    @BindView(R.id.end_time)
    public LinearLayout end_time;//结束时间
    @BindView(R.id.star_time_tv)
    public TextView star_time_tv;//开始时间
    @BindView(R.id.end_time_tv)
    public TextView end_time_tv;//结束时间
    @BindView(R.id.customize_layout)
    public LinearLayout customize_layout;//自定义时间布局
    @BindView(R.id.notify_status)
    public TextView notify_status;//通知状态
    @BindView(R.id.tv_sound_Switch)
    public Switch tv_sound_Switch;//通知栏声音
    @BindView(R.id.tv_vibration_Switch)
    public Switch tv_vibration_Switch;//振动
    @BindView(R.id.data_tv)
    public TextView pushDateType;//推送日期类型
    @BindView(R.id.rb_accept_time_day)
    public RadioButton rb_accept_time_day;//全天
    @BindView(R.id.rb_accept_time_interval)
    public RadioButton rb_accept_time_interval;//区间
    @BindView(R.id.rb_accept_time_self)
    public RadioButton rb_accept_time_self;//自定义

    /**
     * Day tags from the week picker, in Monday-to-Sunday order. Filled when the picker is
     * confirmed and from a loaded custom date type. getPushSettingRequest sends these tags only
     * if their count equals the number of day names shown.
     */
    private List<String> selectedWeekDays = new ArrayList<>();//选中的天数



    @Override
    public int getLayout() {
        return R.layout.activity_pushsettings;
    }

    @Override
    public void initViews() {
        context = this;
        //设置顶部
        Window window = getWindow();
        // Makes the status bar transparent and lets the layout draw under it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("推送设置");
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        // Reflects whether the system allows this app's notifications at the moment the screen
        // opens; nothing in this class updates it afterwards.
        notify_status.setText(getString(notification.areNotificationsEnabled() ? R.string.notify_open_field : R.string.notify_close_field));
        //选择框监听
        rb_accept_time_self.setOnCheckedChangeListener((v, isChecked) -> onCustomizeToggled(v, isChecked));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only starts the load; the widgets are filled later in onPushSettingResult.
        presenter.loadPushSettings();
    }

    @Override
    public void onPushSettingResult(BaseResponse<PeopleCenterBean.ResponseGetPushSettingBean> baseResponse) {
        // A null response or missing data leaves every widget as the layout defines it.
        if (baseResponse != null && baseResponse.getData() != null) {
            PeopleCenterBean.ResponseGetPushSettingBean info = baseResponse.getData();
            tv_sound_Switch.setChecked(info.getVoiceOpen() == 1);
            tv_vibration_Switch.setChecked(info.getShockOpen() == 1);
            String dateTypes = info.getReceiveDateType();
            // Date type codes: null clears the field, "8" and "9" map to fixed labels, and any
            // other non-empty value is a comma list of day tags; an empty string leaves the field
            // unchanged.
            if (dateTypes == null) {
                pushDateType.setText("");
            } else if (dateTypes.equals("8")) {
                pushDateType.setText("每天");
            } else if (dateTypes.equals("9")) {
                pushDateType.setText("周一至周五");
            } else if (dateTypes.length() > 0) {
                // For "1,3,5" the list becomes ["1","3","5"] and the field shows 周一、周三、周五. List
                // entries keep any surrounding spaces, since only weekDaysToText trims them.
                String[] dayList = dateTypes.split(",");
                selectedWeekDays = new ArrayList<>(Arrays.asList(dayList));
                pushDateType.setText(weekDaysToText(Arrays.asList(dayList)));
            }
            int timeType = info.getReceiveTimeType();
            // A value other than 1, 2 or 3 checks no radio button.
            if (timeType == 1) {
                rb_accept_time_day.setChecked(true);//全天
            }
            if (timeType == 2) {
                rb_accept_time_interval.setChecked(true);//区间
            }
            if (timeType == 3) {
                // Checking this button fires onCustomizeToggled through the listener set in
                // initViews, so the custom time rows appear; begin and end times are loaded only
                // for this type.
                rb_accept_time_self.setChecked(true);//自定义时间
                star_time_tv.setText(info.getBeginTime() == null ? "" : info.getBeginTime());
                end_time_tv.setText(info.getEndTime() == null ? "" : info.getEndTime());
            }
        }
    }
    
    @Override
    public PeopleCenterBean.RequestSavePushSettingBean getPushSettingRequest() {
        // Every value is read from the widgets, so the request reflects the state left by the
        // click or dialog that triggered the save.
        PeopleCenterBean.RequestSavePushSettingBean request = new PeopleCenterBean.RequestSavePushSettingBean();
        request.setUserId(PrefsHelper.getString("userId"));
        // Switch states go out as the strings "1" and "0".
        request.setVoiceOpen(tv_sound_Switch.isChecked() ? String.valueOf(1) : String.valueOf(0));
        request.setShockOpen(tv_vibration_Switch.isChecked() ? String.valueOf(1) : String.valueOf(0));
        if (pushDateType.getText() == null || pushDateType.getText().toString().equals("")) {
            request.setReceiveDateType(null);
        } else {
            String dateTypeShowText = pushDateType.getText().toString();
            // The shown text is matched against string resources, but onPushSettingResult
            // writes literal text. R.string.day must equal "每天" and R.string.week_one_to_five must
            // equal "周一至周五", or a loaded setting will not map back to 8 or 9.
            if (dateTypeShowText.equals(getString(R.string.day))) {
                request.setReceiveDateType(String.valueOf(8));
            } else if (dateTypeShowText.equals(getString(R.string.week_one_to_five))) {
                request.setReceiveDateType(String.valueOf(9));
            } else {
                // Worked example: 周一、周三、周五 splits into 3 parts; with selectedWeekDays
                // ["1","3","5"] the list's toString is "[1, 3, 5]" and stripping the brackets
                // sends "1, 3, 5", with a space after each comma. If the counts differ,
                // setReceiveDateType is not called.
                String[] split = dateTypeShowText.split("、");
                if (selectedWeekDays.size() == split.length) {//判断selectedWeekDays 与显示文本长度一致 一致本地存储的即为最新无需转换
                    request.setReceiveDateType(StringUtils.strip(selectedWeekDays.toString(), "[]"));
                }
            }
        }
        // The three buttons are tested in turn, so when none is checked the time type is left
        // unset.
        if (rb_accept_time_day.isChecked()) {
            request.setReceiveTimeType(String.valueOf(1));
        }
        if (rb_accept_time_interval.isChecked()) {
            request.setReceiveTimeType(String.valueOf(2));
        }
        if (rb_accept_time_self.isChecked()) {
            request.setReceiveTimeType(String.valueOf(3));
        }
        // The 09:00 and 18:00 defaults apply only when getText returns null; an empty field is
        // sent as an empty string.
        request.setBeginTime(star_time_tv.getText() == null ? "09:00" : star_time_tv.getText().toString());
        request.setEndTime(end_time_tv.getText() == null ? "18:00" : end_time_tv.getText().toString());
        return request;
    }

    /**
     * 自定义天数
     */
    private void showWeekDayPicker() {
        // The dialog is shown before the listeners are attached; the values sent come from each
        // checkbox's tag, not from its label.
        View popView = LayoutInflater.from(context).inflate(R.layout.exit_data_popu, null, false);
        BottomDialog dialogBuilder = new BottomDialog(context).setContentViewChain(popView);
        dialogBuilder.showDialog();
        TextView cancleTv = popView.findViewById(R.id.cancl);
        TextView sureTv = popView.findViewById(R.id.sure);
        CheckBox cb_monday = popView.findViewById(R.id.cb_monday);//星期一
        CheckBox cb_tuesday = popView.findViewById(R.id.cb_tuesday);//星期二
        CheckBox cb_wednesday = popView.findViewById(R.id.cb_wednesday);//星期三
        CheckBox cb_thursday = popView.findViewById(R.id.cb_thursday);//星期四
        CheckBox cb_friday = popView.findViewById(R.id.cb_friday);//星期五
        CheckBox cb_saturday = popView.findViewById(R.id.cb_saturday);//星期六
        CheckBox cb_sunday = popView.findViewById(R.id.cb_sunday);//星期日
        // The confirm handler gets the seven boxes in Monday-to-Sunday order, which fixes the
        // order of selectedWeekDays whatever order the user tapped in.
        sureTv.setOnClickListener(v -> onWeekDaysConfirmed(cb_monday, cb_tuesday, cb_wednesday, cb_thursday, cb_friday, cb_saturday, cb_sunday, dialogBuilder, v));
        cancleTv.setOnClickListener(v -> onWeekDaysCancelled(dialogBuilder, v));
    }

//        接收日期类型：8每天，9周1至周五，多个日期用逗号分隔如：“1,2,3，4”
    private void showPushDatePopup() {
        // Every day and Monday-to-Friday copy the tapped item's text into the date field. That
        // text must equal the string resources checked in getPushSettingRequest.
        View popView = LayoutInflater.from(context).inflate(R.layout.exit_pushdata_popu, null, false);
        TextView everday = popView.findViewById(R.id.everyday);
        TextView one_Five = popView.findViewById(R.id.one_five);
        TextView customize = popView.findViewById(R.id.customize);
        BottomDialog dialogBuilder = new BottomDialog(context).setContentViewChain(popView);
        dialogBuilder.showDialog();
        everday.setOnClickListener(v -> onEverydaySelected(dialogBuilder, everday, v));
        one_Five.setOnClickListener(v -> onOneToFiveSelected(dialogBuilder, one_Five, v));
        customize.setOnClickListener(v -> onCustomizeSelected(dialogBuilder, v));
    }





    /**
     * 星期天数特殊转换
     */
    private String weekDaysToText(List<String> selectedWeekDays) {
        // Null or empty input returns null.
        if (selectedWeekDays != null && selectedWeekDays.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (String s : selectedWeekDays) {
                // Each tag from 1 to 7, after trimming, adds its short day name and a 、 separator;
                // any other tag is skipped.
                if (s.trim().equals("1")) {
                    sb.append("周一");
                    sb.append("、");
                }
                if (s.trim().equals("2")) {
                    sb.append("周二");
                    sb.append("、");
                }
                if (s.trim().equals("3")) {
                    sb.append("周三");
                    sb.append("、");
                }
                if (s.trim().equals("4")) {
                    sb.append("周四");
                    sb.append("、");
                }
                if (s.trim().equals("5")) {
                    sb.append("周五");
                    sb.append("、");
                }
                if (s.trim().equals("6")) {
                    sb.append("周六");
                    sb.append("、");
                }
                if (s.trim().equals("7")) {
                    sb.append("周日");
                    sb.append("、");
                }
            }
            // When no tag matched there is no separator to drop, so null is returned and the date
            // field shows nothing.
            if (sb.toString().equals("")) {
                return null;
            }
            // Drops the trailing separator: ["2","7"] builds 周二、周日、 and returns 周二、周日.
            return sb.substring(0, sb.length() - 1);
        }
        return null;
    }


    private void onCustomizeToggled(CompoundButton button, boolean checked) {
        // Shows the start and end rows only while the custom time type is checked; hiding them
        // keeps their text, which getPushSettingRequest still sends.
        customize_layout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.push_date, R.id.start_time, R.id.end_time,
            R.id.tv_sound_Switch, R.id.tv_vibration_Switch,
            R.id.rb_accept_time_day, R.id.rb_accept_time_interval
    })
    public void onClick(View view) {
        // Handles only the ids bound for clicks; rb_accept_time_self is not among them, so
        // choosing it saves nothing until a time comes back from the picker.
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.push_date: {//推送日期
                showPushDatePopup();
            }
            break;
            case R.id.start_time: {
                ActivityOptions options;
                options = ActivityOptions.makeSceneTransitionAnimation(this);
                // Passes the current end time so the picker sees the other bound; request code 0
                // routes the answer to the start field.
                Intent intent = new Intent(this, PromptTimeDialog.class);
                intent.putExtra("intentType", "start");
                intent.putExtra("intentData", end_time_tv.getText().toString());
                startActivityForResult(intent, 0, options.toBundle());
            }
            break;
            case R.id.end_time: {
                ActivityOptions options;
                options = ActivityOptions.makeSceneTransitionAnimation(this);
                Intent intent = new Intent(this, PromptTimeDialog.class);
                intent.putExtra("intentType", "end");
                // Mirror of the start case: passes the start time and uses request code 1.
                intent.putExtra("intentData", star_time_tv.getText().toString());
                startActivityForResult(intent, 1, options.toBundle());
            }
            break;
            case R.id.tv_sound_Switch://通知栏声音
            case R.id.tv_vibration_Switch://振动
            case R.id.rb_accept_time_day://全天
            case R.id.rb_accept_time_interval://区间
            {
                // A switch or radio button has already changed its checked state when the click
                // reaches this listener, so the save picks up the new value.
                presenter.savePushSettings();
            }
            break;
        }
    }

    @Override
    public void onSavePushSettingResult(BaseResponse<String> baseResponse) {

    }

    @Override
    public void onFailed(String error, Utils.FAILED_TYPE type) {
        // A RESPONSE failure closes the screen; the toast appears for every failure type.
        if (type == Utils.FAILED_TYPE.RESPONSE) {
            onBackPressed();
        }
        ToastUtils.showToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 fills the start field and 1 the end field, and only when the picker
        // returned RESULT_OK with data.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            resultData = data.getStringExtra("intentData");
            star_time_tv.setText(resultData);
        }
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            resultData = data.getStringExtra("intentData");
            end_time_tv.setText(resultData);
        }
        // Saves after every returned result, a cancelled pick included, sending whatever the
        // fields then hold.
        presenter.savePushSettings();
    }



    @Override
    public PushSettingPresenter createPresenter() {
        return new PushSettingPresenter();
    }

    @Override
    public void hideLoading() {
        // progressDialog comes from the base activity and may be null or already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }


    /**
     * 每天点击事件
     */
    private void onEverydaySelected(BottomDialog dialogBuilder, TextView everday, View v) {
        dialogBuilder.dismissIfShowing();
        // Copies the item's own text into the date field; getPushSettingRequest maps it back to 8
        // by comparing it with R.string.day.
        pushDateType.setText(everday.getText());
        presenter.savePushSettings();
    }

    /**
     * 周一至周五点击事件
     */
    private void onOneToFiveSelected(BottomDialog dialogBuilder, TextView one_Five, View v) {
        dialogBuilder.dismissIfShowing();
        // Same as the every-day case; the text is later matched against R.string.week_one_to_five
        // to send 9.
        pushDateType.setText(one_Five.getText());
        presenter.savePushSettings();
    }

    /**
     * 自定义点击事件
     */
    private void onCustomizeSelected(BottomDialog dialogBuilder, View v) {
        // No save here; the date type changes only when the week-day picker is confirmed.
        dialogBuilder.dismissIfShowing();
        showWeekDayPicker();
    }

    /**
     * 自定义天数选择确定按钮
     */
    private void onWeekDaysConfirmed(CheckBox cb_monday, CheckBox cb_tuesday, CheckBox cb_wednesday, CheckBox cb_thursday, CheckBox cb_friday, CheckBox cb_saturday, CheckBox cb_sunday, BottomDialog dialogBuilder, View v) {
        // Rebuilds the list from scratch out of the checked boxes' tags, each converted with
        // String.valueOf, reading Monday through Sunday.
        selectedWeekDays.clear();
        if (cb_monday.isChecked()) {
            selectedWeekDays.add(String.valueOf(cb_monday.getTag()));
        }
        if (cb_tuesday.isChecked()) {
            selectedWeekDays.add(String.valueOf(cb_tuesday.getTag()));
        }
        if (cb_wednesday.isChecked()) {
            selectedWeekDays.add(String.valueOf(cb_wednesday.getTag()));
        }
        if (cb_thursday.isChecked()) {
            selectedWeekDays.add(String.valueOf(cb_thursday.getTag()));
        }
        if (cb_friday.isChecked()) {
            selectedWeekDays.add(String.valueOf(cb_friday.getTag()));
        }
        if (cb_saturday.isChecked()) {
            selectedWeekDays.add(String.valueOf(cb_saturday.getTag()));
        }
        if (cb_sunday.isChecked()) {
            selectedWeekDays.add(String.valueOf(cb_sunday.getTag()));
        }
        // With no box checked the dialog closes without a save, and the shown date text stays as
        // it was.
        if (selectedWeekDays == null || selectedWeekDays.size() == 0) {
            dialogBuilder.dismissIfShowing();
        } else {//说明选择天数正常
            // Text is set before the save so getPushSettingRequest finds the same count in the
            // text and in selectedWeekDays.
            pushDateType.setText(weekDaysToText(selectedWeekDays));
            dialogBuilder.dismissIfShowing();
            presenter.savePushSettings();
        }
    }

    /**
     * 自定义天数选择取消按钮
     */
    private static void onWeekDaysCancelled(BottomDialog dialogBuilder, View v) {
        // Closes the picker without touching selectedWeekDays or the shown text.
        dialogBuilder.dismissIfShowing();
    }


}
