/*
 * Shows a static about page whose only control is the back view, which closes the activity; resume
 * and pause still reach the Ocean singleton through BaseActivity.
 */
package com.lormetia.zhaohuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lormetia.zhaohuan.R;

public class AboutActivity extends BaseActivity {
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about1);
        mActivity = this;
        initView();

    }

    private void initView(){
        // The about layout must contain a view with id back, otherwise findViewById returns null
        // here and setting the listener fails.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void finishPage() {
        finish();
    }
}
