/*
 * Runs the summon screen, which has two modes, plain and luxury, each with its own ring of six
 * satellite images. Tapping a tab switches the visible panel, the background and the count line.
 * Tapping the action button, when the count for the visible panel is above zero, posts a summon
 * request. A successful response refreshes the counts, spins the ring for two seconds and then
 * shrinks its radius to zero. The end of the sixth satellite's shrink opens the reward dialog, and
 * confirming it resets the ring and flies a small image across a window-level overlay. The
 * isCalling flag, the last CallResult, both counts and the animator fields are shared by these
 * steps, and the lifecycle callbacks pause, resume or cancel the animators.
 */
package com.lormetia.zhaohuan.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fanhua.sdk.baseutils.log.Logs;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.activity.CallHelpActivity;
import com.lormetia.zhaohuan.activity.GameActivity;
import com.lormetia.zhaohuan.activity.GameWdActivity;
import com.lormetia.zhaohuan.bean.ActivityResult;
import com.lormetia.zhaohuan.bean.AssetsResult;
import com.lormetia.zhaohuan.bean.CallResult;
import com.lormetia.zhaohuan.bean.PlainNumResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.dialog.GetVDialog;
import com.lormetia.zhaohuan.event.PageEventTimesModel;
import com.lormetia.zhaohuan.shop.TextSwitchView;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallFragment extends Fragment {
    /**
     * Last summon response. Each successful request replaces it, and the reward dialog receives it
     * as a Serializable argument.
     */
    CallResult mCallResult;
    private View view;
    /**
     * Passed to the reward dialog under KEY_Card; it is set to 1 where it is declared.
     */
    private int cardType=1;
    ImageView iv,iv2,iv3,iv4;
    ConstraintLayout cl1, cl2;
    TextView tv1, tv2,tv_time;
    ImageView iv_wai;
    ImageView iv_hh,iv_waih1,iv_waih2,iv_waih3,iv_waih4,iv_waih5,iv_waih6;
    ImageView iv_hhp,iv_waip1,iv_waip2,iv_waip3,iv_waip4,iv_waip5,iv_waip6;

    /**
     * Filled once in onCreate. initAni and the dialog's confirm handler query the display again on
     * their own.
     */
    private int screenWidth = 0;//手机屏幕的宽
    private int screenHeight = 0;//手机屏幕的高


    Activity mActivity;
    Activity activity;
    LinearLayout ll_all;
    /**
     * True while the plain tab is selected. The tab clicks set it; the summon success handler and
     * resetView read it to pick a ring or a height.
     */
    boolean isPuTongZH = true;
    TextSwitchView tv_hint;

    /**
     * Remaining summons per mode, as last reported by the assets endpoint. Both stay 0 until the
     * first response, so a tap on the action button before then only shows the low-count toast.
     */
    int plainNum,luxuryNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        activity = getActivity();

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /*当前用户id*/
    String Id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_call, container, false);
        mActivity = getActivity();
        // Falls back to "10" when no user id is stored. getCallResult and getAssets send this
        // cached value, while the other requests read the preference again each time.
        Id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");
        initView();
        return view;
    }

    private void initView() {
        ll_all = view.findViewById(R.id.ll_all);
        iv = view.findViewById(R.id.iv);
        cl1 = view.findViewById(R.id.cl1);
        cl2 = view.findViewById(R.id.cl2);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        iv2 = view.findViewById(R.id.iv2);
        iv3 = view.findViewById(R.id.iv3);
        iv4 = view.findViewById(R.id.iv4);
        tv_time = view.findViewById(R.id.tv_time);
        iv_hh = view.findViewById(R.id.iv_hh);
        iv_waih1 = view.findViewById(R.id.iv_waih1);
        iv_waih2 = view.findViewById(R.id.iv_waih2);
        iv_waih3 = view.findViewById(R.id.iv_waih3);
        iv_waih4 = view.findViewById(R.id.iv_waih4);
        iv_waih5 = view.findViewById(R.id.iv_waih5);
        iv_waih6 = view.findViewById(R.id.iv_waih6);
        iv_hhp = view.findViewById(R.id.iv_hhp);
        iv_waip1 = view.findViewById(R.id.iv_waip1);
        iv_waip2 = view.findViewById(R.id.iv_waip2);
        iv_waip3 = view.findViewById(R.id.iv_waip3);
        iv_waip4 = view.findViewById(R.id.iv_waip4);
        iv_waip5 = view.findViewById(R.id.iv_waip5);
        iv_waip6 = view.findViewById(R.id.iv_waip6);

        // These starting sizes of 20 and 18 differ from the 16 and 14 that the tab clicks apply.
        tv1.setTextColor(mActivity.getResources().getColor(R.color.white));
        tv2.setTextColor(mActivity.getResources().getColor(R.color.game_sdk_color_999999));
        tv1.setTextSize(20);
        tv2.setTextSize(18);

        //循环字幕
        tv_hint = view.findViewById(R.id.tv_hint);
        // Fixed texts built here rather than fetched; they are handed to TextSwitchView with a
        // still time of 4000 ms.
        String[] strings = {"星河旅人召唤到了和平营地特斯拉", "清风少年召唤到了和平精英", "小熊软糖召唤到了王者荣耀", "晨光漫步召唤到了迷你世界", "林间小鹿召唤了紫卡"};
        tv_hint.setResources(strings);
        tv_hint.setTextStillTime(4000);

        // Plain tab: shows cl1, marks the mode as plain and redraws the count line and button from
        // plainNum without sending a request. The luxury handler below and the success branch of
        // getAssets repeat the same drawing rule, so all three must stay in step.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setBackground(mActivity.getResources().getDrawable(R.mipmap.call_title_bg));
                tv2.setBackground(null);
                tv1.setTextColor(mActivity.getResources().getColor(R.color.white));
                tv2.setTextColor(mActivity.getResources().getColor(R.color.game_sdk_color_999999));
                tv1.setTextSize(16);
                tv2.setTextSize(14);
                cl1.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.GONE);
                isPuTongZH = true;
                ll_all.setBackground(getActivity().getResources().getDrawable(R.mipmap.bg_m1));
                iv3.setImageDrawable(getResources().getDrawable(R.mipmap.a9));
                tv_time.setText("剩余次数"+plainNum+"次");
                // A positive count shows a7 on the action button; zero or a negative count shows
                // call_button_bg.
                if (plainNum>0){
                    iv4.setImageDrawable(getResources().getDrawable(R.mipmap.a7));
                }else {
                    iv4.setImageDrawable(getResources().getDrawable(R.mipmap.call_button_bg));
                }
            }
        });

        // Luxury tab: the same steps as the plain tab, using cl2, bg_m2, get_hao_num and
        // luxuryNum.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setBackground(mActivity.getResources().getDrawable(R.mipmap.call_title_bg));
                tv1.setBackground(null);
                tv1.setTextColor(mActivity.getResources().getColor(R.color.game_sdk_color_999999));
                tv2.setTextColor(mActivity.getResources().getColor(R.color.white));
                tv1.setTextSize(14);
                tv2.setTextSize(16);
                cl1.setVisibility(View.GONE);
                cl2.setVisibility(View.VISIBLE);
                isPuTongZH = false;
                ll_all.setBackground(getActivity().getResources().getDrawable(R.mipmap.bg_m2));
                iv3.setImageDrawable(getResources().getDrawable(R.mipmap.get_hao_num));
                tv_time.setText("剩余次数"+luxuryNum+"次");
                if (luxuryNum>0){
                    iv4.setImageDrawable(getResources().getDrawable(R.mipmap.a7));
                }else {
                    iv4.setImageDrawable(getResources().getDrawable(R.mipmap.call_button_bg));
                }
            }
        });

        // Routes by the visible panel, not by isPuTongZH. The plain panel opens GameWdActivity
        // with the plain summon origin as both the fromPage and type extras; the luxury panel
        // opens GameActivity with currentPage set to 2.
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cl1.getVisibility() == View.VISIBLE){
                    Intent intent = new Intent();
                    intent.putExtra(GameWdActivity.fromPage, GameWdActivity.fromPage_ZhaoHuan_PT);
                    intent.putExtra(GameWdActivity.typeKey,GameWdActivity.fromPage_ZhaoHuan_PT);
                    intent.setClass(getActivity(), GameWdActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), GameActivity.class);
                    intent.putExtra("currentPage",2);
                    startActivity(intent);
                }
            }
        });

        // Checks the local count for the visible panel before sending. getCallResult also drops
        // any tap made while an earlier summon is still running.
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cl1.getVisibility() == View.VISIBLE){
                    if (plainNum>0){
                        getCallResult("plain");
                    }else{
                        Toast.makeText(mActivity,"剩余次数不足，请获取次数",Toast.LENGTH_LONG).show();
                    }
                }else {
                    if (luxuryNum>0){
                        getCallResult("luxury");
                    }else{
                        Toast.makeText(mActivity,"剩余次数不足，请获取次数",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        //查看帮助页
        view.findViewById(R.id.call_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CallHelpActivity.class);
                startActivity(intent);
            }
        });

    }

    //显示动画效果
    private ViewGroup createAniLayout() {
        // The overlay goes on the window's decor view so that the ball is drawn above the
        // fragment's own layout. Every call adds a new full-screen transparent layout, which
        // initAni removes again when the ball's move ends.
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(mActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    //初始化动画
    private void initAni(int[] start_location,View view) {
        // The ball flies from its start point to a fixed target near the bottom-right corner of
        // the screen.
        int[] des_location = new int[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Point outSize =  new Point();
        outSize.x = displayMetrics.widthPixels;
        outSize.y = displayMetrics.heightPixels;

        //目标位置
        des_location[0] = outSize.x-180;
        des_location[1] = outSize.y-55;
        //计算位移
        int endX = des_location[0] - start_location[0];
        int endY = des_location[1] - start_location[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY=new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new LinearInterpolator());
        translateAnimationY.setFillAfter(true);

        // Passing false keeps each child's own linear interpolator. The 800 ms duration set on the
        // group applies to both children, so X and Y finish together and the path is a straight
        // line.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.setDuration(800);  // 动画的执行时间
        // The listener is attached after this call. startAnimation only schedules the run for the
        // next draw, so onAnimationStart is still delivered.
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // fillAfter keeps the ball at the target after the move, so hiding it here is what
                // removes it from view. Its layer on the decor view goes with it.
                view.setVisibility(View.GONE);
                // The ball's parent is the overlay made by createAniLayout, and the overlay's
                // parent is the decor view. Removing the overlay detaches the ball along with it.
                ViewGroup animLayout = (ViewGroup) view.getParent();
                ((ViewGroup) animLayout.getParent()).removeView(animLayout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });
    }

    /**
     * Called by the shrink's end listener with the sixth satellite of the ring that shrank:
     * iv_waip6 for plain, iv_waih6 for luxury. That view selects both the ring to reset and the
     * local counter to decrement.
     */
    private void showGetDialog(final View view) {
        GetVDialog getvDialog = new GetVDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_Card",cardType);
        bundle.putSerializable("CallResult",mCallResult);
        getvDialog.setArguments(bundle);
        // Cleared before the dialog shows, so the next tap on the action button can start another
        // summon.
        isCalling = false;
        // The shrink can end after the activity saved its state, e.g. when the user left during
        // the summon; the dialog is then still added and shows on return.
        getvDialog.showAllowingStateLoss(getActivity().getSupportFragmentManager().beginTransaction(),"getvDialog");
        //确定按钮监听
        getvDialog.setSuccessListen(new GetVDialog.OnClickLSuccessListen() {
            @Override
            public void onclickSuccess() {
                getvDialog.dismiss();

                // Only the ring that shrank is reset. The view passed in is its sixth satellite, so a
                // tab switched during the summon does not change which ring that is.
                if (view.getId() == R.id.iv_waip6){
                    resetView(iv_waip1);
                    resetView(iv_waip2);
                    resetView(iv_waip3);
                    resetView(iv_waip4);
                    resetView(iv_waip5);
                    resetView(iv_waip6);
                }else{
                    resetView(iv_waih1);
                    resetView(iv_waih2);
                    resetView(iv_waih3);
                    resetView(iv_waih4);
                    resetView(iv_waih5);
                    resetView(iv_waih6);
                }
                Toast.makeText(mActivity,"请到我的-我的卡包查看",Toast.LENGTH_LONG).show();

                // The ball starts at the screen centre, for example (540, 1170) on a 1080 x 2340
                // display.
                int[] start_location = new int[2];

                DisplayMetrics displayMetrics = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                Point outSize =  new Point();
                outSize.x = displayMetrics.widthPixels;
                outSize.y = displayMetrics.heightPixels;
                start_location[0] = outSize.x/2;
                start_location[1] = outSize.y/2;
                //开始掉落动画
                final ViewGroup parentView = createAniLayout();
                createBallView(start_location,parentView);
            }
        });

        //1.更改次数
        if (view.getId() == R.id.iv_waip6){
            // This decrements a local counter for the mode of the ring that shrank. If the key was
            // never stored it starts from 0, so the stored value becomes -1.
            int value = SharedPrefs_code_zhaohuan.getValue(mActivity, "shx_prefs_key_putong_times", 0)-1;
            SharedPrefs_code_zhaohuan.putValue(mActivity,"shx_prefs_key_putong_times",value);
        }else{
            int value = SharedPrefs_code_zhaohuan.getValue(mActivity, "shx_prefs_key_haohua_times", 0)-1;
            SharedPrefs_code_zhaohuan.putValue(mActivity,"shx_prefs_key_haohua_times",value);
        }


    }

    //重置view

    private void resetView(View view) {
        // Puts a satellite back on its orbit after the shrink left its circleRadius at 0. With a
        // 40 px satellite the radius becomes 50 + 80 = 130, the same formula the shrink starts
        // from. The height comes from the first satellite of the ring for the tab selected now.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (isPuTongZH){//普通召唤
            layoutParams.circleRadius = radiusOffset +iv_waip1.getHeight()*2;
        }else{
            layoutParams.circleRadius = radiusOffset +iv_waih1.getHeight()*2;
        }
        view.setLayoutParams(layoutParams);
    }

    /*创建小球*/
    private void createBallView(int[] start_location,ViewGroup parent) {
        // Places the ball by margins inside the overlay LinearLayout, so start_location is
        // measured from the overlay's top-left. The ball is added before initAni runs so it has a
        // parent to be removed with.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = start_location[0];
        lp.topMargin = start_location[1];
        ImageView view = new ImageView(mActivity);
        view.setLayoutParams(lp);
        view.setImageResource(R.mipmap.fw_small);
        parent.addView(view);
        //初始化动画
        initAni(start_location,view);
    }


    //继续动画
    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched on every resume, so coming back from the help or game screens shows
        // current values.
        getAssets();

        // Only the six spin animators are resumed here; onPause pauses the same six.
        if (clockAnimator1 != null && clockAnimator1.isPaused()){
            clockAnimator1.resume();
        }
        if (clockAnimator2 != null && clockAnimator2.isPaused()){
            clockAnimator2.resume();
        }
        if (clockAnimator3 != null && clockAnimator3.isPaused()){
            clockAnimator3.resume();
        }
        if (clockAnimator4 != null && clockAnimator4.isPaused()){
            clockAnimator4.resume();
        }
        if (clockAnimator5 != null && clockAnimator5.isPaused()){
            clockAnimator5.resume();
        }
        if (clockAnimator6 != null && clockAnimator6.isPaused()){
            clockAnimator6.resume();
        }
    }

    /**
     * Added to twice a satellite's height to give the orbit radius that a shrink starts from and
     * resetView returns to.
     */
    int radiusOffset = 50;


    //请求获取召唤结果数据
    private CompositeDisposable disposables = new CompositeDisposable();
    // True from a summon request until its reward dialog shows or the request fails.
    boolean isCalling;
    // The two-second wait between the turn and the shrink of a summon.
    CountDownTimer countDownTimer;
    /**
     * Sends one summon request for the given mode. On success it refreshes counts, spins the ring
     * for two seconds, then shrinks it, and the end of the shrink opens the reward dialog. A tap
     * while an earlier summon is still running sends nothing.
     */
    private void getCallResult(String summonType) {
        if (isCalling) {
            return;
        }
        isCalling = true;

        Map<String, String> params = new HashMap<String, String>();
        // Uses the Id cached in onCreateView, not a fresh preference read.
        params.put("id", Id);

        // summonType becomes a path segment; the callers pass only "plain" or "luxury".
        disposables.add(EasyHttp.post("/summon/v1/summon/" + summonType + "?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback(CallResult.class, new EasyBaseCallback<CallResult>() {
                    @Override
                    public void error(Exception e) {
                        // Clearing the flag on failure lets the next tap retry; nothing is shown
                        // to the user.
                        isCalling = false;
                        e.printStackTrace();
                    }

                    @Override
                    public void success(CallResult data) {
                        // Stored before the animations start, so the dialog that opens about four
                        // seconds later (a two-second spin plus a two-second shrink) receives this
                        // response.
                        mCallResult = data;

                        // Re-reads both counts from the server; the summon itself never changes
                        // plainNum or luxuryNum locally.
                        getAssets(); //获取次数

                        //2.旋转动画
                        if (isPuTongZH){
                            // The ring is chosen by isPuTongZH when the response arrives, so it
                            // follows the tab selected at that moment rather than summonType.
                            xuanzhuan();
                            //两秒后执行
                            countDownTimer = new CountDownTimer(2000,2000){
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    weiYi();//半径缩小
                                }
                            }.start();
                        }else{
                            xuanzhuanHaoHua();

                            countDownTimer = new CountDownTimer(2000,2000){
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    weiYiHaoHua();//半径缩小
                                }
                            }.start();
                        }
                        // Reported after each successful summon in either mode; the response is
                        // ignored.
                        completeDailyActivityList("every_day_summon_10");
                    }
                })));
    }



    //获取次数
    private void addPlainNum() {

        // Posts to the plain count endpoint. On success it re-reads the counts through getAssets
        // instead of parsing the reply, and errors are dropped.
        String user_id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", user_id);

        disposables.add(EasyHttp.post("/summon/v1/summon/plain/num?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }
                    @Override
                    public void onSuccess(String json) {
                        Logs.d("addPlainNum 2 onload, json" + json);
                        getAssets();
                    }
                }));
    }

    //获取次数
    private void addPlainNum0() {

        // Sends the same request as addPlainNum but parses the reply as PlainNumResult. It only
        // logs the status and refreshes neither the counts nor the screen.
        String user_id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", user_id);

            disposables.add(EasyHttp.post("/summon/v1/summon/plain/num?")
                    .params(params)
                    .cacheKey(this.getClass().getSimpleName())
                    .execute(new EasyCallback(PlainNumResult.class, new EasyBaseCallback<PlainNumResult>() {
                        @Override
                        public void error(Exception e) {
                            Log.e("ll", "22 addPlainNum e=  "+e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void success(PlainNumResult result) {
                            Log.e("ll", "22 addPlainNum result  "+result.getStatus());

                        }
                    })));

    }
    /**
     * Fetches both remaining counts and the luck value. It keeps the counts in fields, saves the
     * luck value to preferences and redraws the count line and action button for the visible
     * panel. It runs on resume, after each summon response and on page-1 events.
     */
    protected void getAssets() {

        Log.e("ll", "getAssets start ");

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", Id);

        disposables.add(EasyHttp.get("/summon/v1/assets?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback(AssetsResult.class, new EasyBaseCallback<AssetsResult>() {
                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void success(AssetsResult data) {
                        // Both counts are replaced even though only one is drawn, so a later tab
                        // switch can show the other without a new request.
                        plainNum = data.data.getPlain_num();
                        Log.e("ll", "getAssets plainNum= "+plainNum);
                        luxuryNum = data.data.getLuxury_num();
                        SharedPrefs_code_zhaohuan.putValue(mActivity,"shx_prefs_key_luck_num",data.data.getLuck_num());//幸运值
                        // The visible panel, not isPuTongZH, decides which count is shown.
                        if (cl1.getVisibility() == View.VISIBLE){
                            tv_time.setText("剩余次数"+plainNum+"次");
                            if (plainNum>0){
                                iv4.setImageDrawable(getResources().getDrawable(R.mipmap.a7));
                            }else {
                                iv4.setImageDrawable(getResources().getDrawable(R.mipmap.call_button_bg));
                            }
                        }else {
                            tv_time.setText("剩余次数"+luxuryNum+"次");
                            if (luxuryNum>0){
                                iv4.setImageDrawable(getResources().getDrawable(R.mipmap.a7));
                            }else {
                                iv4.setImageDrawable(getResources().getDrawable(R.mipmap.call_button_bg));
                            }
                        }

                    }
                })));
    }


    /*
     *
     *   每日活动完成每日活动列表
     *
     * */
    private void completeDailyActivityList(String taskName) {
        // taskName becomes a path segment of the daily task endpoint; the only caller here passes
        // every_day_summon_10. Success does nothing and errors are only printed.
        String user_id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", user_id);
        disposables.add(EasyHttp.post("/summon/v1/task/daily/"+ taskName +"?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())

                .execute(new EasyCallback(ActivityResult.class, new EasyBaseCallback<ActivityResult>() {
                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void success(ActivityResult data) {

                    }
                })));
    }



    /**
     * Delivered on the main thread because getAssets ends up drawing views. Only page 1 triggers a
     * refresh; events for other pages are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEventTimesModel(PageEventTimesModel pageEventTimesModel) {
        Log.e("ll", "onPageEventTimesModel start "+pageEventTimesModel.getPage());
        if (pageEventTimesModel.getPage() == 1){
            getAssets(); //获取次数
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the spin animators are paused. A running shrink or the two-second timer keeps going
        // while the fragment is paused, and the shrink's end then opens the dialog through
        // showAllowingStateLoss.
        if (clockAnimator1 != null && clockAnimator1.isRunning()){
            clockAnimator1.pause();
        }
        if (clockAnimator2 != null && clockAnimator2.isRunning()) {
            clockAnimator2.pause();
        }
        if (clockAnimator3 != null && clockAnimator3.isRunning()){
            clockAnimator3.pause();
        }
        if (clockAnimator4 != null && clockAnimator4.isRunning()){
            clockAnimator4.pause();
        }
        if (clockAnimator5 != null && clockAnimator5.isRunning()){
            clockAnimator5.pause();
        }
        if (clockAnimator6 != null && clockAnimator6.isRunning()) {
            clockAnimator6.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no further page event can start a getAssets request once teardown
        // has begun.
        EventBus.getDefault().unregister(this);
        // 取消动画避免内存泄露
        if (clockAnimator1 != null && clockAnimator1.isRunning()) {clockAnimator1.cancel();}
        if (clockAnimator2 != null && clockAnimator2.isRunning()) {clockAnimator2.cancel();}
        if (clockAnimator3 != null && clockAnimator3.isRunning()) {clockAnimator3.cancel();}
        if (clockAnimator4 != null && clockAnimator4.isRunning()) {clockAnimator4.cancel();}
        if (clockAnimator5 != null && clockAnimator5.isRunning()) {clockAnimator5.cancel();}
        if (clockAnimator6 != null && clockAnimator6.isRunning()) {clockAnimator6.cancel();}
        // A summon still on its way, its wait and its shrink stop here. The shrink loses its end
        // listener first, as a cancel would still call it and open the dialog on a screen that is
        // gone.
        disposables.dispose();
        if (countDownTimer != null) {countDownTimer.cancel();}
        if (clockAnimatorWY1 != null) {clockAnimatorWY1.removeAllListeners(); clockAnimatorWY1.cancel();}
        if (clockAnimatorWY2 != null) {clockAnimatorWY2.removeAllListeners(); clockAnimatorWY2.cancel();}
        if (clockAnimatorWY3 != null) {clockAnimatorWY3.removeAllListeners(); clockAnimatorWY3.cancel();}
        if (clockAnimatorWY4 != null) {clockAnimatorWY4.removeAllListeners(); clockAnimatorWY4.cancel();}
        if (clockAnimatorWY5 != null) {clockAnimatorWY5.removeAllListeners(); clockAnimatorWY5.cancel();}
        if (clockAnimatorWY6 != null) {clockAnimatorWY6.removeAllListeners(); clockAnimatorWY6.cancel();}
    }


    /*圆形的动画*/
    ValueAnimator clockAnimator1,clockAnimator2,clockAnimator3,clockAnimator4,clockAnimator5,clockAnimator6;
    /**
     * Spin animators 1 to 6 drive circleAngle and shrink animators WY1 to WY6 drive circleRadius,
     * one per satellite. Both rings reuse the same fields, so a new summon replaces the references
     * left by the previous one.
     */
    ValueAnimator clockAnimatorWY1,clockAnimatorWY2,clockAnimatorWY3,clockAnimatorWY4,clockAnimatorWY5,clockAnimatorWY6; //半径动画

    //外圈2秒一转
    private void xuanzhuan() {
        // Each satellite sweeps 359 degrees in 2 s starting from its own slot, with slots 60
        // degrees apart; satellite 2 runs from 60 to 419. An angle over 360 points the same way as
        // that angle minus 360. All six share duration and linear timing, so they keep their
        // spacing.
        clockAnimator1 = animatePointerXZ(0,359, iv_waip1, TimeUnit.SECONDS.toMillis(2));
        clockAnimator1.start();

        clockAnimator2 = animatePointerXZ(0+60,359+60, iv_waip2, TimeUnit.SECONDS.toMillis(2));
        clockAnimator2.start();
        clockAnimator3 = animatePointerXZ(0+120,359+120, iv_waip3, TimeUnit.SECONDS.toMillis(2));
        clockAnimator3.start();
        clockAnimator4 = animatePointerXZ(0+180,359+180, iv_waip4, TimeUnit.SECONDS.toMillis(2));
        clockAnimator4.start();
        clockAnimator5 = animatePointerXZ(0+240,359+240, iv_waip5, TimeUnit.SECONDS.toMillis(2));
        clockAnimator5.start();
        clockAnimator6 = animatePointerXZ(0+300,359+300, iv_waip6, TimeUnit.SECONDS.toMillis(2));
        clockAnimator6.start();
    }

    private void weiYi() {
        // Shrinks each satellite's circleRadius from radiusOffset plus twice its measured height
        // down to 0 over 2 s, pulling the ring into its centre. Before layout getHeight returns 0,
        // so the start would be just 50.
        clockAnimatorWY1 = animatePointerWY(radiusOffset +iv_waip1.getHeight()*2,0, iv_waip1, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY1.start();
        clockAnimatorWY2 = animatePointerWY(radiusOffset +iv_waip2.getHeight()*2,0, iv_waip2, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY2.start();
        clockAnimatorWY3 = animatePointerWY(radiusOffset +iv_waip3.getHeight()*2,0, iv_waip3, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY3.start();
        clockAnimatorWY4 = animatePointerWY(radiusOffset +iv_waip4.getHeight()*2,0, iv_waip4, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY4.start();
        clockAnimatorWY5 = animatePointerWY(radiusOffset +iv_waip5.getHeight()*2,0, iv_waip5, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY5.start();
        clockAnimatorWY6 = animatePointerWY(radiusOffset +iv_waip6.getHeight()*2,0, iv_waip6, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY6.start();
    }



    private void xuanzhuanHaoHua() {
        // The same spin as xuanzhuan, applied to the luxury ring's satellites and stored in the
        // same animator fields.
        clockAnimator1 = animatePointerXZ(0,359, iv_waih1, TimeUnit.SECONDS.toMillis(2));
        clockAnimator1.start();

        clockAnimator2 = animatePointerXZ(0+60,359+60, iv_waih2, TimeUnit.SECONDS.toMillis(2));
        clockAnimator2.start();
        clockAnimator3 = animatePointerXZ(0+120,359+120, iv_waih3, TimeUnit.SECONDS.toMillis(2));
        clockAnimator3.start();
        clockAnimator4 = animatePointerXZ(0+180,359+180, iv_waih4, TimeUnit.SECONDS.toMillis(2));
        clockAnimator4.start();
        clockAnimator5 = animatePointerXZ(0+240,359+240, iv_waih5, TimeUnit.SECONDS.toMillis(2));
        clockAnimator5.start();
        clockAnimator6 = animatePointerXZ(0+300,359+300, iv_waih6, TimeUnit.SECONDS.toMillis(2));
        clockAnimator6.start();
    }

    private void weiYiHaoHua() {
        // Luxury counterpart of weiYi; the sixth animator, on iv_waih6, is the one whose end opens
        // the dialog.
        clockAnimatorWY1 = animatePointerWY(radiusOffset +iv_waih1.getHeight()*2,0, iv_waih1, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY1.start();
        clockAnimatorWY2 = animatePointerWY(radiusOffset +iv_waih2.getHeight()*2,0, iv_waih2, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY2.start();
        clockAnimatorWY3 = animatePointerWY(radiusOffset +iv_waih3.getHeight()*2,0, iv_waih3, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY3.start();
        clockAnimatorWY4 = animatePointerWY(radiusOffset +iv_waih4.getHeight()*2,0, iv_waih4, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY4.start();
        clockAnimatorWY5 = animatePointerWY(radiusOffset +iv_waih5.getHeight()*2,0, iv_waih5, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY5.start();
        clockAnimatorWY6 = animatePointerWY(radiusOffset +iv_waih6.getHeight()*2,0, iv_waih6, TimeUnit.SECONDS.toMillis(2));
        clockAnimatorWY6.start();
    }



    //圆形动画
    private ValueAnimator animatePointerWY(int start,int end, final View view, long duration) {

        // Builds an integer animator without starting it. Each value is written into the view's
        // circleRadius, and the layout params are reapplied so ConstraintLayout moves the view.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start,end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animatedValue = (Integer) animation.getAnimatedValue();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                layoutParams.circleRadius =animatedValue;//半径变小
                view.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // All six shrinks run together, but only the sixth satellite of either ring opens
                // the dialog, so one summon yields one dialog. onDestroy removes these listeners
                // before cancelling, so a cancel does not reach here.
                if (view.getId() == R.id.iv_waip6 || view.getId() == R.id.iv_waih6){
                    //显示弹窗
                    showGetDialog(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });



        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // With a repeat count of 0 the animator runs once, so the RESTART mode never applies.
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(0);

        return valueAnimator;
    }


    //圆形动画
    private ValueAnimator animatePointerXZ(int start,int end, final View view, long duration) {

        // Built like animatePointerWY but writes circleAngle instead. Its listener does nothing,
        // so the end of a spin triggers nothing; the timer in getCallResult starts the shrink
        // instead.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start,end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animatedValue = (Integer) animation.getAnimatedValue();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                layoutParams.circleAngle = animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });



        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(0);

        return valueAnimator;
    }

}
