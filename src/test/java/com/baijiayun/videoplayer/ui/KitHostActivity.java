/*
 * Lets tests host kit views, fragments and dialogs in an activity whose AppCompat theme is set
 * before creation.
 */
package com.baijiayun.videoplayer.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain host for the kit's parts (as the README example shows): an AppCompat screen.
 */
public class KitHostActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
    }
}
