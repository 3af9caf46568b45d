/*
 * Shows one category's goods in a two-column grid with pull-to-refresh and load-more. newInstance
 * stores the category id in the arguments. onResume reads it back, resets to page 1 and calls
 * dataApi, which sends the category, page and stored user id. When the reply comes, dataApi
 * replaces or extends dataAll according to isLoadMore, then finishes the matching indicator.
 * Refresh repeats the page-1 load, while load-more advances pageNo first. Tapping a good opens a
 * tips dialog for synthesis goods and GameWdActivity for the rest.
 */
package com.lormetia.zhaohuan.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fanhua.sdk.baseutils.log.Logs;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.activity.GameWdActivity;
import com.lormetia.zhaohuan.adapter.ShopAdapter;
import com.lormetia.zhaohuan.bean.GoodsBean;
import com.lormetia.zhaohuan.bean.GoodsResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.dialog.CallTipsDialog;
import com.lormetia.zhaohuan.event.PageEventTimesModel;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OneFragment extends Fragment {

    private RecyclerViewAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private View mainView;


    private String mType;
    private String Id;

    /**
     * Every loaded good in page order. It is handed to the adapter on each page-1 reply and
     * extended on each load-more reply.
     */
    List<GoodsBean> dataAll = new ArrayList<>();
    RefreshLayout refreshLayout;
    ShopAdapter adapter;

    /**
     * The last page requested, starting at 1.
     */
    int pageNo = 1;
    /**
     * Read when a reply arrives, to choose between appending and replacing and to pick which
     * indicator to finish.
     */
    boolean isLoadMore = false;
    private Disposable disposable;
    private int flag;

    public static OneFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        // The category id is stored under "flag", the key onResume reads back.
        args.putInt("flag", categoryId);
        OneFragment fragmentShop = new OneFragment();
        fragmentShop.setArguments(args);
        return fragmentShop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate, which runs before onResume, so it is set for every request dataApi
        // sends. It is "10" when no id is saved.
        Id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");

    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, flag keeps its current value, which is 0 on a fresh instance.
            flag = args.getInt("flag");
        }
        // The category id is kept as text because it is sent in the category_id parameter.
        mType = "" + flag;

        // Every resume shows the first page again, in the view built for it.
        isLoadMore = false;
        pageNo = 1;
        dataApi(pageNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        mainView = inflater.inflate(R.layout.fragment_shop_one, container,
                false);

        initView();

        return mainView;
    }

    private void initView() {
        refreshLayout = mainView.findViewById(R.id.refreshLayout);

        // The header and footer are the pull-down and pull-up indicators that finishRefresh and
        // finishLoadMore close.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The same reset as onResume: page 1 replaces the whole list.
                isLoadMore = false;
                pageNo = 1;
                dataApi(pageNo);

                Log.e("ll", "onRefresh pageNo= " + pageNo);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                isLoadMore = true;
                // pageNo is advanced before the request; a failed load-more takes it back.
                pageNo++;

                dataApi(pageNo);
                Log.e("ll", "onLoadMore pageNo= " + pageNo);
            }
        });


        mRecyclerView = mainView.findViewById(R.id.recyclerview);


        adapter = new ShopAdapter(getActivity());
        // Two columns. The adapter itself is attached to the grid only when a page-1 reply
        // arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter.setListener(new ShopAdapter.onViewClickListener() {
            @Override
            public void onViewClick(int position, GoodsBean goodsBean) {
                // Synthesis goods open a CallTipsDialog carrying the whole GoodsBean as a
                // Serializable under "GoodsBean". Other goods open GameWdActivity with typeKey set
                // to Goods.
                if (goodsBean.isSynthesis()) {
                    CallTipsDialog callTipsDialog = new CallTipsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("GoodsBean", goodsBean);
                    callTipsDialog.setArguments(bundle);
                    callTipsDialog.showAllowingStateLoss(getChildFragmentManager().beginTransaction(), "getvDialog");
                } else {
                    Log.e("ll", "adapter.setListener ");

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), GameWdActivity.class);
                    intent.putExtra(GameWdActivity.typeKey, GameWdActivity.Goods);
                    startActivity(intent);
                }
            }
        });
    }

    private void addPlainNum() {
        String Id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");
        Map<String, String> map = new HashMap<>();
        map.put("id", Id);

        disposable = EasyHttp.post("/summon/v1/summon/plain/num?")
                .params(map)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String json) {
                        Logs.d("addPlainNum onload, json" + json);
                        EventBus.getDefault().post(new PageEventTimesModel(1));
                    }
                });
    }

    protected void dataApi(int pageNo) {
        Map<String, String> map = new HashMap<>();
        // mType was set in onResume from the argument. The page number is sent as text too.
        map.put("category_id", mType);
        map.put("wd", "");
        map.put("page", pageNo + "");
        map.put("id", Id);

        // Each request overwrites disposable, so onDestroyView cancels only the latest one.
        disposable = EasyHttp.get("/summon/v1/goods/list?")
                .params(map)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<>(
                        GoodsResult.class,
                        new EasyBaseCallback<GoodsResult>() {
                            @Override
                            public void error(Exception e) {
                                e.printStackTrace();
                                // Only the indicator that started this request is finished, chosen
                                // by isLoadMore. A failed load-more gives its page back, so the
                                // next load-more asks for it again.
                                if (isLoadMore) {
                                    // pageNo here is the method's parameter, the page this request
                                    // asked for, not the field. Example: load-more raises the
                                    // field to 3, page 3 fails, and the field is set back to 2.
                                    OneFragment.this.pageNo = pageNo - 1;
                                    refreshLayout.finishLoadMore();
                                } else
                                    refreshLayout.finishRefresh();
                            }

                            @Override
                            public void success(GoodsResult result) {
                                if (isLoadMore) {
                                    // Appends to dataAll, the list given to the adapter by the
                                    // last page-1 reply, then tells the adapter to redraw.
                                    dataAll.addAll(result.data.getData());
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishLoadMore();
                                } else {
                                    // A page-1 reply replaces the list's contents, hands it to the
                                    // adapter and sets the adapter on the grid again.
                                    dataAll.clear();
                                    dataAll.addAll(result.data.getData());
                                    adapter.setData(dataAll);
                                    mRecyclerView.setAdapter(adapter);
                                    refreshLayout.finishRefresh();

                                }
                            }
                        }));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A list reply still on its way would land in the view built next, or in none.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
