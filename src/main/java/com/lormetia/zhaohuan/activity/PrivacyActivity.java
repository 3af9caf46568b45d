/*
 * Shows a remote privacy page in a web view, lets the back key step back through the page's
 * history, and closes when the title bar is tapped. JavaScript is turned on while the screen is in
 * the foreground and off in onStop. webViewShow sets up the view and keeps link navigation inside
 * it; getRawString reads a raw resource into a string.
 */
package com.lormetia.zhaohuan.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lormetia.zhaohuan.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PrivacyActivity extends BaseActivity {

    private WebView viewWeb;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        mActivity = this;
        initView();
    }

    private void initView() {
        //关闭
        LinearLayout linearLayout = findViewById(R.id.layout_titlebar);
        // The whole title bar works as the close control.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        viewWeb = findViewById(R.id.view_web);
        webViewShow("https://api.privacy.example:8383/app/ttzh.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turned on again on every return to the foreground, because onStop turns it off.
        viewWeb.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewWeb.getSettings().setJavaScriptEnabled(false);
    }

    private void webViewShow(final String url) {
        viewWeb.getSettings().setJavaScriptEnabled(true);
        // A wide viewport together with overview mode fits the page to the screen width.
        viewWeb.getSettings().setUseWideViewPort(true);
        viewWeb.getSettings().setLoadWithOverviewMode(true);
        viewWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        viewWeb.requestFocus();
        viewWeb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        viewWeb.loadUrl(url);
        // The client is set after loadUrl is called; because it loads each requested URL in this
        // same view and returns true, links stay inside the view instead of opening another app.
        viewWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                view.loadUrl(requestUrl);
                return true;
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web history; only on the first page does the default back
        // behaviour finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewWeb.canGoBack()) {
            viewWeb.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void finishPage() {
        finish();
    }


    /**
     * Reads the raw resource as UTF-8, line by line, adding "\n" after each line, so "a\nb" comes
     * back as "a\nb\n". On an IOException the stack trace is printed and whatever was read up to
     * that point is returned.
     */
    public String getRawString(int id) {
        Resources rs = mActivity.getResources();
        InputStream in = rs.openRawResource(id);
        InputStreamReader is = null;
        try {
            is = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(is);
        String line = null;
        StringBuffer buf = new StringBuffer("");

        try {
            while ((line = br.readLine()) != null) {
                buf.append(line);
                buf.append("\n");
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

}
