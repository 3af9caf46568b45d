/*
 * Profile tab. The header is built from values cached in shared preferences: luck number, nickname
 * and a circular avatar. A row of icons each opens another screen, and one of them opens the sign
 * popup. The card bag total is fetched from the server on every resume and whenever setUserVisible
 * is called with true; it is the sum of the amounts of all card entries. Only the latest card bag
 * request is kept, so that one can be disposed when the fragment is destroyed.
 */
package com.lormetia.zhaohuan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lansator.dfsdk.utils.glide.GlideCircleTransform;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.activity.AboutActivity;
import com.lormetia.zhaohuan.activity.GameWdActivity;
import com.lormetia.zhaohuan.activity.KeFuActivity;
import com.lormetia.zhaohuan.activity.LuckyWheelActivity;
import com.lormetia.zhaohuan.activity.MineCardPackageActivity;
import com.lormetia.zhaohuan.activity.PrivacyActivity;
import com.lormetia.zhaohuan.activity.SyntheticRecordActivity;
import com.lormetia.zhaohuan.bean.CardsResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.dialog.SignPopwindow;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MineGameFragment extends Fragment {

    private View view;
    RelativeLayout rl_kb;
    /**
     * Set from getActivity in onCreateView and used as the Context for the Intents the row and
     * icons start.
     */
    Activity mActivity;
    TextView tv21_num;
    ImageView iv31, iv32, iv33, iv34, iv35, iv36,mAvatar;
    int num_all;
    TextView userName,mLuckNum;

    /**
     * Last card bag request; each new load replaces it, so only that one is disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_game, container, false);
        mActivity = getActivity();
        initView();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume keeps the total current after returning from the screens this
        // fragment opens.
        getCardBag();
    }

    private void initView() {

        // 卡包
        rl_kb = view.findViewById(R.id.rl_kb);
        tv21_num = view.findViewById(R.id.tv21_num);
        iv31 = view.findViewById(R.id.iv31);
        iv32 = view.findViewById(R.id.iv32);
        iv33 = view.findViewById(R.id.iv33);
        iv34 = view.findViewById(R.id.iv34);
        iv35 = view.findViewById(R.id.iv35);
        iv36 = view.findViewById(R.id.iv36);
        userName = view.findViewById(R.id.user_name);

        mLuckNum=view.findViewById(R.id.luck_num);

        mAvatar=view.findViewById(R.id.avatar);

        // Luck, nickname and avatar are read only once, when the view is built, so they do not
        // change on resume. The luck number defaults to 0.
        int num = SharedPrefs_code_zhaohuan.getValue(mActivity, "shx_prefs_key_luck_num", 0);
        mLuckNum.setText("幸运值 "+num);


        // 获取用户昵称
        String nick_name = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_name", "AXftc");
        // 获取用户头像
        String user_avatar= SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_avatar", "");
        // An empty avatar URL skips Glide and leaves mAvatar as inflated; otherwise the image is
        // cropped to a circle.
        if (!TextUtils.isEmpty(user_avatar)){
            Glide.with(getActivity()).load(user_avatar).transform(new GlideCircleTransform()).into(mAvatar);
        }
        userName.setText(nick_name);

        // 卡包
        rl_kb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole card bag row, not only the count text, opens the card package screen.
                startActivity(new Intent(mActivity, MineCardPackageActivity.class));
            }
        });

        // 合成记录
        iv31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(mActivity, SyntheticRecordActivity.class));
            }
        });

        // 每日签到
        iv32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup opens here without checking the stored sign flags; the popup's own
                // sign button makes that check.
                showSignView();

            }
        });

        // 隐私协议
        iv33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(mActivity,PrivacyActivity.class));

            }
        });

        // 客服
        iv34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(mActivity,KeFuActivity.class));

            }
        });

        iv35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(mActivity, LuckyWheelActivity.class));

            }
        });

        // 关于我们
        iv36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(mActivity, AboutActivity.class));

            }
        });

    }


    /**
     * 显示每日签到界面
     */
    private void showSignView() {
        // A new popup on each tap; its constructor starts its requests at once.
        SignPopwindow signPopwindow = new SignPopwindow(getActivity());
        signPopwindow.showDialog(view);
        signPopwindow.setOnClickListen(new SignPopwindow.OnClickListen() {
            @Override
            public void onclick() {
                // Dismissing first drops the popup's pending list request; GameWdActivity then
                // opens in its Sign mode.
                signPopwindow.dismiss();
                Intent intent=new Intent();
                intent.setClass(getActivity(),GameWdActivity.class);
                intent.putExtra(GameWdActivity.typeKey,GameWdActivity.Sign);
                startActivity(intent);
            }
        });

    }


    /**
     * 卡包接口
     */
    private void getCardBag() {
        // Falls back to user id "10" when none is stored.
        String Id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");

        Map<String, String> params = new HashMap<>();
        params.put("id", Id);

        disposable = EasyHttp.get("/summon/v1/card/bag?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<CardsResult>(CardsResult.class, new EasyBaseCallback<CardsResult>() {
                    @Override
                    public void success(CardsResult data) {

                        // Total of amount over all entries. For example, amounts 2, 3 and 1 give
                        // 6, and an empty list gives 0.
                        int allNum = 0;
                        for (int i = 0; i < data.data.size(); i++) {
                            allNum += data.data.get(i).getAmount();
                        }

                        // Concatenating with "" passes a String, because setText(int) would treat
                        // the number as a string resource id.
                        tv21_num.setText("" + allNum);

                    }

                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }
                }));


    }


    /**
     * 请求刷新Fragment数据时调用
     *
     * @param isVisibleToUser 是否对用户可见
     */
    public void setUserVisible(boolean isVisibleToUser) {

        // Only true reloads; false leaves the last total on screen.
        if (isVisibleToUser) {
            getCardBag();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A card bag reply still on its way would write into a view that is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }


}
