package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ScanQRCodeLoginActivity extends AppCompatActivity {
}
