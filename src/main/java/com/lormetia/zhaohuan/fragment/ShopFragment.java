/*
 * Builds the shop screen: a rotating search hint, a search bar that opens SearchActivity, and a
 * tabbed pager of category pages. Each onResume asks the server for the category list, sending the
 * stored user id. The reply rebuilds three parallel lists: titles, page fragments and a per-tab
 * scroll map. Before that, an extra entry is inserted at index 0, so index i means the same
 * category in each list. An adapter over those lists is set on the pager, the tab layout is linked
 * to it, and the pager opens on index 1. The request still pending is disposed when the fragment
 * is destroyed.
 */
package com.lormetia.zhaohuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.activity.SearchActivity;
import com.lormetia.zhaohuan.bean.CategoryResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.shop.OneFragment;
import com.lormetia.zhaohuan.shop.TextSwitchView;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopFragment extends Fragment {
    private View view;
    private ViewPager viewPager;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private View viewPlace;
    private Disposable disposable;
    private FragmentPagerAdapter mPageAdapter;
    private LinearLayout container_normal;
    private TabLayout tabLayout;
    private boolean isTabLayoutSuspend;
    /**
     * Maps tab index to a saved scroll offset. It is refilled with 0 for every tab on each
     * category reply and written when a drag settles on another tab.
     */
    private ArrayMap<Integer, Integer> scrollMap = new ArrayMap<>();
    /**
     * Tab index recorded when a drag starts, so the settling step can tell whether the page
     * changed.
     */
    private int currentTab = 0;
    /**
     * Value stored in scrollMap for the tab being left when a swipe moves to another page.
     */
    private int currentScrollY = 0;
    RelativeLayout rl_all;
    TextSwitchView tv_hint;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it and kept in the view field, because initView
        // finds every child through it.
        view = inflater.inflate(R.layout.fragment_shop_all, container, false);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not once, so coming back to this screen reloads the categories and
        // rebuilds all pages.
        getCategoryList();
    }

    private void initView() {
        rl_all = view.findViewById(R.id.rl_all);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        container_normal = view.findViewById(R.id.container_normal);
        viewPlace = view.findViewById(R.id.view_place);
        tv_hint = view.findViewById(R.id.tv_hint);
        TextView my_search_btn = view.findViewById(R.id.search_bar);
        my_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        String[] list = {
                "不知美食召唤到了和平营地特斯拉", "野生的主召唤到了和平精英", "搞笑萌召唤到了王者荣耀"
                , "每天充满召唤到了迷你世界", "妙手作召唤到沙漠宝藏", "小强会武术召唤到奇异狩猎者"
        };
        tv_hint.setResources(list);
        tv_hint.setTextStillTime(3000);
    }


    protected void getCategoryList() {
        // The user id comes from shared preferences, with "10" when none is saved, and is sent as
        // the id parameter.
        String Id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");

        Map<String, String> map = new HashMap<>();
        map.put("id", Id);

        // The returned Disposable is kept so onDestroy can cancel it. A later call replaces it, so
        // only the latest request can be cancelled.
        disposable = EasyHttp.get("/summon/v1/goods/category?")
                .params(map)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<>(
                        CategoryResult.class,
                        new EasyBaseCallback<CategoryResult>() {
                            @Override
                            public void error(Exception e) {
                                // A failed load only logs, and the tabs and pages from the
                                // previous reply stay as they were.
                                e.printStackTrace();
                            }

                            @Override
                            public void success(CategoryResult result) {
                                // The three lists are emptied first so that a repeated load
                                // replaces the tabs of the last one instead of adding to them.
                                titleList.clear();
                                fragmentList.clear();
                                scrollMap.clear();
                                CategoryResult.CategoryBean bean = new CategoryResult.CategoryBean();
                                bean.setName("全部");
                                bean.setCategory_id(0);
                                // The extra entry with id 0 goes in front of the server's
                                // categories, inside the reply list itself, so getItemId and the
                                // lists built below share one indexing. Example: a reply with ids
                                // 5 and 7 becomes ids 0, 5 and 7, giving three tabs.
                                result.data.add(0, bean);
                                for (int i = 0; i < result.data.size(); i++) {
                                    titleList.add(result.data.get(i).getName());
                                }

                                for (int i = 0; i < titleList.size(); i++) {
                                    // Each page carries its category id as its argument.
                                    fragmentList.add(OneFragment.newInstance(result.data.get(i).getCategory_id()));
                                }

                                for (int i = 0; i < titleList.size(); i++) {
                                    scrollMap.put(i, 0);
                                }

                                // The pages belong to this screen, so its own child manager keeps
                                // them and they go with it.
                                mPageAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                                    @Override
                                    public Fragment getItem(int i) {
                                        // Returns the page built for index i. FragmentPagerAdapter
                                        // calls this only when no fragment is already tagged with
                                        // that position's item id.
                                        return fragmentList.get(i);
                                    }

                                    @Override
                                    public CharSequence getPageTitle(int position) {
                                        return titleList.get(position);
                                    }

                                    @Override
                                    public int getCount() {
                                        // The count comes from titleList, which this reply filled
                                        // to the same length as fragmentList and result.data.
                                        return titleList.size();
                                    }

                                    @Override
                                    public long getItemId(int position) {
                                        // The item id is the category id, so the pager tags each page
                                        // fragment by its category. A page kept from an earlier load
                                        // is reused only for the same category.
                                        return result.data.get(position).getCategory_id();
                                    }
                                };
                                viewPager.setAdapter(mPageAdapter);
                                // A limit equal to the page count keeps every category page alive
                                // once it is created, so switching tabs does not destroy and
                                // rebuild their views.
                                viewPager.setOffscreenPageLimit(titleList.size());
                                // Drops the listeners an earlier load added; the tab layout adds its
                                // own again just below.
                                viewPager.clearOnPageChangeListeners();
                                // setupWithViewPager builds the tabs from getPageTitle and adds
                                // the tab layout's own listener to the pager.
                                tabLayout.setupWithViewPager(viewPager);
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        // Example: dragging from tab 2 records currentTab 2. If
                                        // the pager then settles on tab 3, tab 2's entry in
                                        // scrollMap gets currentScrollY. If it snaps back to tab
                                        // 2, nothing is stored.
                                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                                            currentTab = viewPager.getCurrentItem();
                                        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                                            if (currentTab != viewPager.getCurrentItem()) {
                                                scrollMap.put(currentTab, currentScrollY);
                                            }
                                        }
                                    }

                                });
                                // Index 1 is the first server category, right after the inserted
                                // entry. With no server categories, ViewPager clamps the index to
                                // the only page.
                                viewPager.setCurrentItem(1);
                            }
                        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A category reply still on its way would build pages for a screen that is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }


}
