package com.zentetec.common.app;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
