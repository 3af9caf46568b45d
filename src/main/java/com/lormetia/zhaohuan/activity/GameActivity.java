/*
 * Hosts the main tabbed game screen and the daily sign-in flow. Four fragments are held in a fixed
 * array with matching tags from resources. replaceFragment shows the requested fragment and is
 * driven by the radio tabs, the currentPage extra and PageEventModel posts. At start, signState
 * stores today's sign flags and shows a popup if the user has not signed in. A later
 * SignEventModel sends either the sign request or the double sign request, and the reward is shown
 * in GetVDialog. Two back presses within two seconds exit the process.
 */
package com.lormetia.zhaohuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.ShxApp;
import com.lormetia.zhaohuan.bean.SignRewardResult;
import com.lormetia.zhaohuan.bean.SignStatusResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.dialog.GetVDialog;
import com.lormetia.zhaohuan.dialog.SignPopwindow;
import com.lormetia.zhaohuan.event.PageEventModel;
import com.lormetia.zhaohuan.event.SignEventModel;
import com.lormetia.zhaohuan.fragment.ActivityFragment;
import com.lormetia.zhaohuan.fragment.CallFragment;
import com.lormetia.zhaohuan.fragment.MineGameFragment;
import com.lormetia.zhaohuan.fragment.ShopFragment;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private FrameLayout mLvMian;
    /**
     * Fragment index i pairs with fragmentTag[i], so the tag array must hold at least 4 entries.
     */
    private Fragment[] fragments;
    private String[] fragmentTag = null;
    private FragmentManager mFragmentManager;
    private SignPopwindow signPopwindow;
    /**
     * Time of the last back press that showed the exit hint; it is 0 at start, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    /**
     * User id read in onCreate before signState runs, and reused by sign and signDouble.
     */
    private String Id;
    /**
     * Holds only the latest sign request, since each request overwrites it.
     */
    private Disposable disposable;
    private int  mCurrentPage = 0;
    private RadioButton tab_01;
    private RadioButton tab_02;
    private RadioButton tab_03;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        EventBus.getDefault().register(this);
        mLvMian = findViewById(R.id.lv_mian);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 缓存数据Tag
        fragmentTag = getResources().getStringArray(R.array.tab_fragment_tag);
        // Fragment数组
        fragments   = new Fragment[]{new ShopFragment(), new CallFragment(), new ActivityFragment(), new MineGameFragment()};
       // 底部菜单管理器
        final RadioGroup radioGroup = findViewById(R.id.rg_main_tab);
        // Clearing the check makes the setChecked below a real change, so the group calls
        // onCheckedChanged.
        radioGroup.clearCheck(); // 清除默认选中项
        tab_01 = findViewById(R.id.tab_01);
        tab_02 = findViewById(R.id.tab_02);

        tab_03 = findViewById(R.id.tab_03);
        // Because the listener is set before setChecked, checking a tab already runs
        // replaceFragment once. The explicit call that follows finds that fragment by tag and only
        // shows it again, so nothing is added twice.
        radioGroup.setOnCheckedChangeListener(this);

        // Values 0 to 2 pick a tab. Any other value leaves no tab checked and no fragment shown,
        // and the fourth tab is reached only by tapping it.
        mCurrentPage = getIntent().getIntExtra("currentPage",0);
        if (mCurrentPage==0){
            tab_01.setChecked(true);
            replaceFragment(0);
        }else if (mCurrentPage ==1){
            tab_02.setChecked(true);
            replaceFragment(1);
        }else if(mCurrentPage ==2){
            tab_03.setChecked(true);
            replaceFragment(2);
        }
         Id = SharedPrefs_code_zhaohuan.getValue(this, "shareprefs_user_id", "10");
         signState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the requested tab is already checked, the listener does not fire, so the explicit
        // replaceFragment is what brings the page forward.
        mCurrentPage = intent.getIntExtra("currentPage",0);
        if (mCurrentPage==0){
            tab_01.setChecked(true);
            replaceFragment(0);
        }else if (mCurrentPage ==1){
            tab_02.setChecked(true);
            replaceFragment(1);
        }else if(mCurrentPage ==2){
            tab_03.setChecked(true);
            replaceFragment(2);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_01:
                replaceFragment(0);
                break;
            case R.id.tab_02:
                replaceFragment(1);
                break;
            case R.id.tab_03:
                replaceFragment(2);
                break;
            case R.id.tab_04:
                replaceFragment(3);
                break;
        }
    }

     /**
      * Hides every fragment already added, then adds or shows the one at index. For example, index
      * 2 on first use adds fragments[2] under fragmentTag[2] into ll_fragment; a later call with 2
      * finds it by tag and shows it instead.
      */
     public void replaceFragment(int index){
            mFragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
             for(int i=0;i<fragments.length;i++){
                   if(mFragmentManager.findFragmentByTag(fragmentTag[i])!=null){
                       transaction.hide(mFragmentManager.findFragmentByTag(fragmentTag[i]));
                   }
             }
             Fragment fragment =  mFragmentManager.findFragmentByTag(fragmentTag[index]);
             if(fragment==null){
                 transaction.add(R.id.ll_fragment, fragments[index], fragmentTag[index]);
             }else{
                 transaction.show(fragment);
             }
             // MineGameFragment is told it is visible only when it was already added; this branch
             // is skipped when it is first added.
             if(fragment !=null && fragment instanceof MineGameFragment){
                 ((MineGameFragment)fragment).setUserVisible(true);
             }
             // commitAllowingStateLoss still commits after the state has been saved, and
             // executePendingTransactions applies the change at once, so the next
             // findFragmentByTag sees the fragment.
             transaction.commitAllowingStateLoss();
             mFragmentManager.executePendingTransactions();
     }

    private void showSignView() {
        // A new popup is created on each call and kept in the field so that onDestroy can dismiss
        // it.
        signPopwindow = new SignPopwindow(this);
        signPopwindow.showDialog(mLvMian);
        signPopwindow.setOnClickListen(new SignPopwindow.OnClickListen() {
            @Override
            public void onclick() {
                signPopwindow.dismiss();
                // A tap on the popup closes it and opens GameWdActivity with the Sign type extra;
                // the intent targets the application context's package but is started from this
                // activity.
                Intent intent = new Intent();
                intent.setClass(ShxApp.getApplication(), GameWdActivity.class);
                intent.putExtra(GameWdActivity.typeKey,GameWdActivity.Sign);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModel(SignEventModel event) {
        // A missing preference counts as not signed, so the plain sign request is sent. After a
        // sign the flag is true, and the next event asks for the double reward.
        if(!SharedPrefs_code_zhaohuan.getValue(this, "shareprefs_today_sign_status", false)){
            sign();
        }else {
            signDouble();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEventModel(PageEventModel page) {
        Log.e("ll", "onPageEventModel start "+page.getPage());
        // Pages 1 and 2 both switch to the second tab, and only page 1 shows the toast; other page
        // values are ignored.
        if (page.getPage()==1){
            Log.e("ll", "22 onPageEventModel start "+page.getPage());
            tab_02.setChecked(true);
            replaceFragment(1);
            Toast.makeText(GameActivity.this,"恭喜你获得一次普通召唤机会",Toast.LENGTH_SHORT).show();
        }else if (page.getPage()==2){
            tab_02.setChecked(true);
            replaceFragment(1);
        }
    }

    /*签到状态*/
    protected void signState() {
        Map<String,String> params = new HashMap<>();
        params.put("id",Id);
        disposable= EasyHttp.get("/summon/v1/sign/today?")
        .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback(SignStatusResult.class, new EasyBaseCallback<SignStatusResult>() {
                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void success(SignStatusResult result) {
                        // Both server flags are cached, so onEventModel can choose between sign
                        // and double sign without another request.
                        SharedPrefs_code_zhaohuan.putValue(GameActivity.this,"shareprefs_today_sign_status",result.data.isSign());
                        SharedPrefs_code_zhaohuan.putValue(GameActivity.this,"shareprefs_today_double_sign_status",result.data.isDoubleX());
                      // 判断是否签到
                        if(!result.data.isSign()){
                            showSignView();
                        }
                    }
                }));

    }

    /*签到*/
    private void sign() {
        Map<String,String> params = new HashMap<>();
        params.put("id",Id);
        disposable= EasyHttp.post("/summon/v1/sign?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback(SignRewardResult.class, new EasyBaseCallback<SignRewardResult>() {
                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void success(SignRewardResult result) {
                        final GetVDialog getvDialog=new GetVDialog();
                        // Marks today as signed and the double reward as not taken, which routes
                        // the next SignEventModel to signDouble.
                        SharedPrefs_code_zhaohuan.putValue(GameActivity.this,"shareprefs_today_sign_status",true);
                        SharedPrefs_code_zhaohuan.putValue(GameActivity.this,"shareprefs_today_double_sign_status",false);
                        Bundle args=new Bundle();
                        // GetVDialog receives KEY_Card 0 and the serialized reward for both the
                        // sign reply and the double sign reply.
                        args.putInt("KEY_Card", 0);
                        args.putSerializable("result",result);
                        getvDialog.setArguments(args);
                        getvDialog.showAllowingStateLoss(getSupportFragmentManager().beginTransaction(),  "getvDialog");
                        getvDialog.setSuccessListen(new GetVDialog.OnClickLSuccessListen() {
                            @Override
                            public void onclickSuccess() {
                                getvDialog.dismiss();
                            }
                        });
                    }
                }));

    }

    /*双倍签到*/
    private void signDouble() {
        Map<String,String> params = new HashMap<>();
        params.put("id",Id);
        disposable= EasyHttp.post("/summon/v1/sign/double?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback(SignRewardResult.class, new EasyBaseCallback<SignRewardResult>() {
                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void success(SignRewardResult result) {
                        SharedPrefs_code_zhaohuan.putValue(GameActivity.this,"shareprefs_today_sign_status",true);
                        // Both flags become true; the sign flag stays true, so another
                        // SignEventModel still sends the double request.
                        SharedPrefs_code_zhaohuan.putValue(GameActivity.this,"shareprefs_today_double_sign_status",true);
                        final GetVDialog getvDialog=new GetVDialog();
                        Bundle args=new Bundle();
                        args.putInt("KEY_Card", 0);
                        args.putSerializable("result",result);
                        getvDialog.setArguments(args);
                        getvDialog.showAllowingStateLoss(getSupportFragmentManager().beginTransaction(),  "getvDialog");
                        getvDialog.setSuccessListen(new GetVDialog.OnClickLSuccessListen() {
                            @Override
                            public void onclickSuccess() {
                                getvDialog.dismiss();
                            }
                        });
                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press shows the hint and records the time. A
            // press 1500 ms later fails the 2000 ms check and exits. A press 2500 ms later shows
            // the hint again and starts a new window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit(0) ends the whole process after finish, not just this activity.
                System.exit(0);
            }
            // Returning true consumes every back press, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a sign state, sign or double sign reply still on its way.
        if (disposable != null) {
            disposable.dispose();
        }
        // Closes the sign popup with its screen, and with it the popup's sign list request.
        if (signPopwindow != null) {
            signPopwindow.dismiss();
        }
    }

}
