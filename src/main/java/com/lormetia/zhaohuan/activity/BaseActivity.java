/*
 * Forwards each resume and pause of any AppCompat screen that extends this class to the Ocean
 * singleton, after the framework's own callback has run.
 */
package com.lormetia.zhaohuan.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.obleren.sdk.ocean.Ocean;

public class BaseActivity extends AppCompatActivity {

    @Override protected void onResume() {
        super.onResume();
        Ocean.getInstance().onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        Ocean.getInstance().onPause(this);
    }
}
