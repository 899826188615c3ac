package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class ScanQRCodeActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanQRCodeActivity.class));
    }
}
