package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import androidx.appcompat.app.AppCompatActivity;

public class EditEventActivity extends AppCompatActivity {
}
