/*
 * Runs the normal activity creation and then recolors the system status bar with the blue_500
 * color, for every activity that extends this class.
 */
package com.jalnotia.translate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jalnotia.translate.common.Util;

/**
 * Setup for all activity: status bar color.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.changeSystemStatusBar(R.color.blue_500, this);
    }


}
