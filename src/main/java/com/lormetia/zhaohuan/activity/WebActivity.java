/*
 * Loads the url extra into a JavaScript-enabled WebView kept inside the app, and lets the back key
 * walk the page history before closing.
 */
package com.lormetia.zhaohuan.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormetia.zhaohuan.R;

/**
 * Shows the page named by the "url" extra, such as a synthesized goods' H5 page.
 */
public class WebActivity extends BaseActivity {

    private WebView viewWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        viewWeb = findViewById(R.id.view_web);
        viewWeb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        viewWeb.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the page stays blank.
        if (url != null) {
            viewWeb.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the activity only once the WebView has no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewWeb.canGoBack()) {
            viewWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
