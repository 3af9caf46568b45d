/*
 * Shows the user's card bag in two horizontal lists kept in step: a large paging list and a
 * smaller selector strip. getCardBag loads the cards for the stored user id, gives the same list
 * to both adapters and then reveals the change button. When the large list comes to rest, the code
 * updates mPosition, highlights that item in the strip and scrolls the strip to it; tapping the
 * strip scrolls the large list. The change button opens ChangeActivity only when the first card is
 * selected and its amount is above zero, and its label follows the same rule.
 */
package com.lormetia.zhaohuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.adapter.CardAdapter;
import com.lormetia.zhaohuan.adapter.CardOneAdapter;
import com.lormetia.zhaohuan.bean.CardsResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MineCardPackageActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerViewOne;
    /**
     * Null until the request succeeds; the click and scroll handlers read its data.
     */
    CardsResult mCardResult;
    ImageView ivZh;
    CardAdapter cardAdapter;
    CardOneAdapter cardOneAdapter;
    private Disposable disposable;
    TextView mChange;

    /**
     * Index of the card treated as selected; it stays 0 until the large list comes to rest
     * somewhere else.
     */
    int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_card);
        initView();

        // Must run after initView, because the response callback fills adapters and lists that
        // initView creates.
        getCardBag();

    }

    private void getCardBag() {
        String id = SharedPrefs_code_zhaohuan.getValue(this, "shareprefs_user_id", "10");
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        disposable = EasyHttp.get("/summon/v1/card/bag?")
                .params(map)
                .cacheKey(this.getClass().getSimpleName())

                .execute(new EasyCallback(CardsResult.class, new EasyBaseCallback<CardsResult>() {
                    @Override
                    public void success(CardsResult result) {
                        mCardResult = result;
                        // Both adapters get the same list, so index n means the same card in both
                        // lists.
                        cardAdapter.setData(result.data);
                        mRecyclerView.setAdapter(cardAdapter);
                        cardOneAdapter.setData(result.data);
                        mRecyclerViewOne.setAdapter(cardOneAdapter);
                        // The change button only appears once card data has arrived.
                        mChange.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();

                    }
                }));
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerViewOne = findViewById(R.id.recyclerview_one);
        mChange = findViewById(R.id.change);
        //关闭
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, position 0 with amount 3 opens ChangeActivity, while amount 0, or
                // any position other than 0, does nothing.
                if (mPosition == 0 && !mCardResult.data.isEmpty() && mCardResult.data.get(0).getAmount() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(MineCardPackageActivity.this, ChangeActivity.class);
                    startActivity(intent);
                }
            }
        });

        ivZh = findViewById(R.id.iv_zh);
        ivZh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineCardPackageActivity.this, GameActivity.class);
                intent.putExtra("currentPage", 1);
                startActivity(intent);
                // Opens GameActivity on page 1 and closes this screen.
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cardAdapter = new CardAdapter(this);
        // Snapping makes each fling stop on a single card, which the position logic below relies
        // on.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The left edge of the first attached child is 0 only when the list sits
                    // exactly at its start.
                    int totalDx = recyclerView.getChildAt(0).getLeft();
                    Log.i("pppp=totalDx=", "" + totalDx);
                    if (totalDx == 0) {//说明还没滑动
                        mPosition = 0;

                    } else {
                        // Otherwise the card shown is taken as the one after the first visible
                        // item: if item 0 is still partly visible with a negative left edge,
                        // getCurrentItem returns 1.
                        mPosition = getCurrentItem();
                    }
                    cardOneAdapter.setSelect(mPosition);
                    mRecyclerViewOne.smoothScrollToPosition(mPosition);
                    // The label shows "转换" only for the first card with a positive amount,
                    // matching the click rule above.
                    if (mPosition == 0 && mCardResult.data.get(0).getAmount() > 0) {
                        mChange.setText("转换");
                    } else {
                        mChange.setText("请朋友赐一张");
                    }
                }
            }
        });

        cardOneAdapter = new CardOneAdapter(this);
        cardOneAdapter.setListener(new CardOneAdapter.onViewClickListener() {
            @Override
            public void onViewClick(int position) {
                cardOneAdapter.setSelect(position);
                mRecyclerView.smoothScrollToPosition(position);
                if (mPosition == 0 && mCardResult.data.get(0).getAmount() > 0) {
                    mChange.setText("转换");
                } else {
                    mChange.setText("请朋友赐一张");
                }
            }
        });
    }

    /**
     * Returns the first visible adapter position plus one.
     */
    private int getCurrentItem() {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) mRecyclerView.getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition() + 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the pending card request so its callback does not touch the views of a
        // destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
