/*
 * Does the same resume and pause forwarding to the Ocean singleton as BaseActivity, for screens
 * built on FragmentActivity such as GameActivity.
 */
package com.lormetia.zhaohuan.activity;

import androidx.fragment.app.FragmentActivity;

import com.obleren.sdk.ocean.Ocean;

public class BaseFragmentActivity extends FragmentActivity {

    @Override protected void onResume() {
        super.onResume();
        Ocean.getInstance().onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        Ocean.getInstance().onPause(this);
    }
}
