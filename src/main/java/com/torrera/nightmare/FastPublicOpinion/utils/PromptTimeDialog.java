/*
 * An activity shown as a strip at the bottom of the screen where the user picks an hour and a
 * minute, returned as "HH:mm" text under INTENT_DATA_KEY with RESULT_OK. If the launching intent's
 * INTENT_TYPE_KEY is "end" or "start", the pick is compared with the time passed in
 * INTENT_DATA_KEY, and a toast keeps the dialog open until the two times are in order and differ.
 * Any other type returns the pick unchecked. onCreate sets up the window and reads the extras,
 * initViews binds the pickers, and the sure button runs the check.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.torrera.nightmare.FastPublicOpinion.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 自定义时间选择弹框
 */

public class PromptTimeDialog extends AppCompatActivity {
   private NumberPickerView hourPicker;
   private NumberPickerView minutePicker;
   private NumberPickerView secondaryPicker;
   private NumberPickerView tertiaryPicker;
   private String initialTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // Window features must be requested before content is added, so this comes ahead of
        // setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        window.setEnterTransition(new Slide());
        window.setExitTransition(new Slide());
        // Bottom gravity, full width, wrap-content height and no decor padding make the window sit
        // along the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.horizontalMargin = 0;
        window.setAttributes(params);
        Intent intent = getIntent();
        if (intent != null) {
            initialTime = intent.getStringExtra("time");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_time);
        setTitle(null);
        initViews();
    }


    public void initViews() {
        TextView sureButton = findViewById(R.id.tv_sure_btn);
        hourPicker = findViewById(R.id.start_hour);
        minutePicker = findViewById(R.id.start_minute);

        sureButton.setOnClickListener(v -> {
            onSureClicked(v);
        });
    }
    private void onSureClicked(View v) {
        try {
            // The two picker contents are joined with a colon, e.g. 09 and 30 give "09:30", which
            // the HH:mm format below parses.
            String times = hourPicker.getContentByCurrValue() + ":" + minutePicker.getContentByCurrValue();
            // In end mode the pick must be later than the start time passed in; e.g. start 09:30
            // and a pick of 09:00 shows a toast and leaves the dialog open.
            if ("end".equals(getIntent().getStringExtra(Utils.INTENT_TYPE_KEY))) {
                String intentData = getIntent().getStringExtra(Utils.INTENT_DATA_KEY);
                // With no reference time in the intent, the click does nothing and the dialog
                // stays open.
                if (intentData != null) {
                    DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

                    if (dateFormat.parse(times).getTime() < dateFormat.parse(intentData).getTime()) {
                        ToastUtils.showToast("结束时间应大于开始时间");
                    } else if (dateFormat.parse(times).getTime() == dateFormat.parse(intentData).getTime()) {
                        ToastUtils.showToast("结束时间和开始时间应不同");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(Utils.INTENT_DATA_KEY, times);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else if ("start".equals(getIntent().getStringExtra(Utils.INTENT_TYPE_KEY))) {
                String intentData = getIntent().getStringExtra(Utils.INTENT_DATA_KEY);
                if (intentData != null) {
                    DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

                    if (dateFormat.parse(times).getTime() > dateFormat.parse(intentData).getTime()) {
                        ToastUtils.showToast("结束时间应大于开始时间");
                    } else if (dateFormat.parse(times).getTime() == dateFormat.parse(intentData).getTime()) {
                        ToastUtils.showToast("结束时间和开始时间应不同");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(Utils.INTENT_DATA_KEY, times);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra(Utils.INTENT_DATA_KEY, times);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
