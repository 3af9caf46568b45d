/*
 * Shows the activity_kefu layout with its web view hidden, and closes the screen when the back
 * view is tapped.
 */
package com.lormetia.zhaohuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lormetia.zhaohuan.R;

public class KeFuActivity extends BaseActivity {


    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        mActivity = this;
        initView();
    }

    private void initView() {
        //关闭
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });

        // The layout's web view is hidden and never given a page, so only the layout's other views
        // show.
        WebView viewWeb = findViewById(R.id.ad_webView);
        viewWeb.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void finishPage() {
        finish();
    }


}
