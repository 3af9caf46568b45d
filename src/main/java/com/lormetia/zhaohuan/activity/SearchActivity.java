/*
 * Runs a goods search when the user taps the search view or presses the keyboard's search action,
 * sending the trimmed word with the stored user id. It then replaces the grid's items with the
 * reply's first page. The adapter is bound once to dataAll, so each search refills that same list
 * rather than handing the adapter a new one.
 */
package com.lormetia.zhaohuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.adapter.ShopAdapter;
import com.lormetia.zhaohuan.bean.GoodsBean;
import com.lormetia.zhaohuan.bean.GoodsResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.dialog.CallTipsDialog;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the goods of every category by a word ("wd") and lists the first page found; a tapped
 * goods goes the way it goes in the shop (synthesis tips, or the reward video).
 */
public class SearchActivity extends BaseActivity {

    private EditText etWord;
    private ShopAdapter adapter;
    /**
     * Shared by reference with the adapter, so it must be changed in place and never reassigned,
     * or the grid would stop seeing updates.
     */
    private final List<GoodsBean> dataAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        etWord = findViewById(R.id.et_word);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ShopAdapter(this);
        adapter.setData(dataAll);
        // The early return keeps a synthesizable goods from also starting GameWdActivity; any
        // other goods opens that activity in its Goods mode.
        adapter.setListener((position, item) -> {
            if (item.isSynthesis()) {
                CallTipsDialog callTipsDialog = new CallTipsDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("GoodsBean", item);
                callTipsDialog.setArguments(bundle);
                callTipsDialog.showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), "getvDialog");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, GameWdActivity.class);
            intent.putExtra(GameWdActivity.typeKey, GameWdActivity.Goods);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.search).setOnClickListener(v -> search());
        // Returning true consumes the search action, so the keyboard's default handling is
        // skipped; other actions fall through.
        etWord.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        Map<String, String> map = new HashMap<>();
        map.put("category_id", "0");
        map.put("wd", etWord.getText().toString().trim());
        map.put("page", "1");
        // Falls back to "10" when no user id has been saved under "shareprefs_user_id".
        map.put("id", SharedPrefs_code_zhaohuan.getValue(this, "shareprefs_user_id", "10"));
        // Only page 1 is requested, so results past the first page are never shown; an empty word
        // is still sent.
        EasyHttp.get("/summon/v1/goods/list?")
                .params(map)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<>(GoodsResult.class, new EasyBaseCallback<GoodsResult>() {
                    @Override
                    public void success(GoodsResult result) {
                        // Clear then add in place, so the adapter's list reference stays valid;
                        // notifyDataSetChanged redraws the whole grid.
                        dataAll.clear();
                        dataAll.addAll(result.data.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(Exception e) {
                        // On failure the previous results stay on screen and nothing is shown to
                        // the user.
                        e.printStackTrace();
                    }
                }));
    }
}
