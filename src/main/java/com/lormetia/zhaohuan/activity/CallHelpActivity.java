/*
 * Shows a static help layout whose back view ends the activity; no data is loaded or passed back.
 */
package com.lormetia.zhaohuan.activity;

import android.os.Bundle;
import android.view.View;

import com.lormetia.zhaohuan.R;

/**
 * Summon help page; its back control closes it.
 */
public class CallHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_help);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this screen, returning to whichever activity started it.
                finish();
            }
        });
    }
}
