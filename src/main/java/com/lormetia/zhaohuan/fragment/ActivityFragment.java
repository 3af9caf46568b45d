/*
 * Daily task list. Each resume loads the tasks from the server into a list adapter. A tap on a
 * task's button is routed by the suffix of its task id to the screen that performs the task, to
 * the sign popup, or to a claim request. A claim posts to the server and, on success, reloads the
 * list. A GoldEventModel posted on the EventBus shows a reward dialog and claims the video task.
 * All requests go into one CompositeDisposable, which is disposed together with the EventBus
 * unregister when the fragment is destroyed.
 */
package com.lormetia.zhaohuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.ShxApp;
import com.lormetia.zhaohuan.activity.GameActivity;
import com.lormetia.zhaohuan.activity.GameWdActivity;
import com.lormetia.zhaohuan.adapter.ActivityAdapter;
import com.lormetia.zhaohuan.bean.ActivityBean;
import com.lormetia.zhaohuan.bean.ActivityResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.dialog.GetVDialog;
import com.lormetia.zhaohuan.dialog.SignPopwindow;
import com.lormetia.zhaohuan.event.GoldEventModel;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    ActivityAdapter mActivityAdapter;
    SignPopwindow signPopwindow;
    /**
     * Holds every request this fragment makes; once it is disposed in onDestroy, RxJava disposes
     * any request added afterwards at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replaced on every successful load in getActivityList.
     */
    List<ActivityBean> taskBeanList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_activity, container, false);
        // This registration is paired with the unregister in onDestroy. The view can be built again
        // while the fragment lives on, and a second register of the same subscriber throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();

        return view;
    }

    private void initView() {

        mRecyclerView = view.findViewById(R.id.recyclerView);

        // The adapter is attached to the RecyclerView only after a successful load, in
        // getActivityList.
        mActivityAdapter = new ActivityAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 点击去完成事件
        mActivityAdapter.setListener(new ActivityAdapter.onViewClickListener() {
            @Override
            public void onViewClick(int index) {
                // index is a position in taskBeanList. It matches the adapter because both are set
                // from the same response. Before the first successful load, taskBeanList is null.
                String task_id = taskBeanList.get(index).getTask_id();
                // 观看一次视频
                if (!TextUtils.isEmpty(task_id) && task_id.endsWith("look_video_10")) {
                    // Each branch matches by suffix, and no suffix ends with another, so at most
                    // one branch runs per tap. The video task opens GameWdActivity in its
                    // gold-card mode.
                    Intent intent=new Intent();
                    intent.setClass(getActivity(),GameWdActivity.class);
                    intent.putExtra(GameWdActivity.typeKey,GameWdActivity.goldCard);
                    startActivity(intent);
                }
                // 抽一次卡
                if (!TextUtils.isEmpty(task_id) && task_id.endsWith("every_day_summon_10")) {
                    Intent intent=new Intent();
                    intent.setClass(getActivity(),GameActivity.class);
                    // currentPage is 1 for the summon task here and 0 for the synthesis task
                    // below.
                    intent.putExtra("currentPage",1);
                    startActivity(intent);
                }
                // 合成一次卡
                if (!TextUtils.isEmpty(task_id) && task_id.endsWith("first_synthesis")) {
                    // The synthesis task has three states. Not complete opens the synthesis page.
                    // Complete but not received posts the claim for "first_synthesis". Complete
                    // and received does nothing.
                    if (!taskBeanList.get(index).isComplete()){
                        Intent intent=new Intent();
                        intent.setClass(getActivity(),GameActivity.class);
                        intent.putExtra("currentPage",0);
                        startActivity(intent);
                    }else {
                        // 可以领取
                        if (!taskBeanList.get(index).isReceive()){
                            //领取合成金币
                            completeDailyActivityList("first_synthesis");
                        }

                    }

                }
                // 签到
                if (!TextUtils.isEmpty(task_id) && task_id.endsWith("sign3day")) {
                    // These are the flags the sign popup writes. The popup is skipped only when
                    // both are true, so after a first sign the doubling sign can still be reached.
                    if (SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_today_sign_status", false)
                            && SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_today_double_sign_status", false)) {
                        Toast.makeText(getActivity(), "今日已签到", Toast.LENGTH_SHORT).show();
                    } else {
                        showSignView();
                    }
                }

            }
        });


    }

    /**
     * 显示签到
     */
    private void showSignView() {
        // A new popup is built on each tap, and its constructor starts the status and list
        // requests, so opening it twice sends them twice.
        signPopwindow = new SignPopwindow(ShxApp.getApplication());
        signPopwindow.showDialog(view);
        // The listener runs only when the popup's sign button is tapped, so setting it after
        // showDialog still takes effect before any tap can happen.
        signPopwindow.setOnClickListen(new SignPopwindow.OnClickListen() {
            @Override
            public void onclick() {

                // Dismissing first disposes the popup's pending list request; GameWdActivity then
                // opens in its Sign mode.
                signPopwindow.dismiss();
                Intent intent=new Intent();
                intent.setClass(ShxApp.getApplication(),GameWdActivity.class);
                intent.putExtra(GameWdActivity.typeKey,GameWdActivity.Sign);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up tasks finished in the screens this fragment opens.
        getActivityList();

    }



    /**
     * 增加金币推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModel(GoldEventModel event) {

        // 显示金币奖励弹窗
        GetVDialog getVDialog=new GetVDialog();

        Bundle bundle=new Bundle();
        bundle.putInt("KEY_Card", 4);
        getVDialog.setArguments(bundle);
        getVDialog.showAllowingStateLoss(getChildFragmentManager().beginTransaction(),"getvDialog");
        getVDialog.setSuccessListen(new GetVDialog.OnClickLSuccessListen() {
            @Override
            public void onclickSuccess() {
                getVDialog.dismiss();
            }
        });



        // The watched-video reward is claimed right after the dialog is shown, and the claim's
        // success reloads the task list.
        completeDailyActivityList("look_video_10");
    }


    /**
     * 获取每日任务
     */
    private void getActivityList() {
        // Falls back to user id "10" when none is stored.
        String Id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");

        Map<String, String> params = new HashMap<>();
        params.put("id", Id);

        disposables.add(EasyHttp.get("/summon/v1/task/daily?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<ActivityResult>(ActivityResult.class, new EasyBaseCallback<ActivityResult>() {
                    @Override
                    public void success(ActivityResult data) {

                        // Setting the adapter again on each load rebinds the RecyclerView to the
                        // new data.
                        taskBeanList= data.getData();

                        mActivityAdapter.setData(data.getData());
                        mRecyclerView.setAdapter(mActivityAdapter);
                    }

                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }
                })));


    }

    /**
     * 完成每日任务
     */
    private void completeDailyActivityList(String taskId) {
        String Id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");

        Map<String, String> params = new HashMap<>();
        params.put("id", Id);

        // The task id becomes part of the path. For example, "first_synthesis" posts to
        // /summon/v1/task/daily/first_synthesis?.
        disposables.add(EasyHttp.post("/summon/v1/task/daily/"+taskId+"?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<ActivityResult>(ActivityResult.class, new EasyBaseCallback<ActivityResult>() {
                    @Override
                    public void success(ActivityResult data) {

                        // The reply body is not used; the reloaded list shows the task's new
                        // complete and received state.
                        getActivityList();

                    }

                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }
                })));


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposables.dispose();
    }
}
