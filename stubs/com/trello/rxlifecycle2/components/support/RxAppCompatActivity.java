// Stand-in for rxlifecycle2's RxAppCompatActivity (the served one extends the old support library): the same base on androidx AppCompatActivity.
package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
