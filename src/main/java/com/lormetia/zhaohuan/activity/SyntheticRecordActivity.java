/*
 * Shows the current user's synthesis records in a list. onCreate inflates the layout, and initView
 * wires the back button and a vertical RecyclerView. getList then requests the records for the
 * user id stored in shared prefs and, on success, fills the adapter and attaches it. The request's
 * subscription is disposed in onDestroy.
 */
package com.lormetia.zhaohuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.adapter.RecordAdapter;
import com.lormetia.zhaohuan.bean.RecordResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SyntheticRecordActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    Activity mActivity;
    RecordAdapter recordAdapter;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xiangqing);
        mActivity = this;

        initView();

        getList();

    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishPage();
            }
        });
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created empty and attached to the list only after data arrives.
        recordAdapter = new RecordAdapter(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending request from delivering results to this destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }


    private void finishPage() {
        finish();
    }

    //获取合成记录列表
    private void getList() {
        // Falls back to "10" when no user id has been stored yet, for example before
        // SplashAdActivity's user lookup has succeeded.
        String userId = SharedPrefs_code_zhaohuan.getValue(this, "shareprefs_user_id", "10");
        Map<String, String> params = new HashMap<>();
        params.put("id", userId);
        // The cache key is "SyntheticRecordActivity".
        disposable = EasyHttp.get("/summon/v1/goods/synthesis/logs?").params(params).cacheKey(this.getClass().getSimpleName()).execute(new EasyCallback(RecordResult.class, new EasyBaseCallback<RecordResult>() {
            @Override
            public void success(RecordResult result) {
                // The list is set before attaching, so the first layout already shows the records.
                recordAdapter.setList(result.data);
                mRecyclerView.setAdapter(recordAdapter);
            }

            @Override
            public void error(Exception e) {
                // On failure the list stays empty because no adapter is attached.
                e.printStackTrace();
            }
        }));
    }
}
