package com.meituan.android.paybase.activity;

import android.support.v7.app.AppCompatActivity;

/** The base of the pay SDK's activities; its pages set their title on its action bar. */
public class BaseActivity extends AppCompatActivity {
}
