/*
 * Full-screen popup for the daily sign-in. The constructor inflates the layout and starts two GET
 * requests, then wires the views. The status reply stores today's sign and double-sign flags in
 * shared preferences and picks the sign button's label. The list reply fills a four-column grid
 * through SignAdapter and shows the two buttons. A tap on the sign button rereads the stored flags
 * and either shows a toast or calls the listener the host set through setOnClickListen. The host
 * opens the popup with showDialog and closes it through dismiss.
 */
package com.lormetia.zhaohuan.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.adapter.SignAdapter;
import com.lormetia.zhaohuan.bean.SignBean;
import com.lormetia.zhaohuan.bean.SignResult;
import com.lormetia.zhaohuan.bean.SignStatusResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.utils.DensityUtil;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignPopwindow extends PopupWindow {

    private Context mContext;
    private View contentView;
    private TextView mCancel;
    private TextView mSign;
    private RecyclerView recyclerView;
    private SignAdapter signAdapter;
    private ArrayList<SignBean> mList;


    /**
     * User id sent as the id parameter of both requests; it falls back to "10" when no user id has
     * been stored.
     */
    private String Id;

    private Disposable disposable;


    private  boolean  todaySignStatus;

    public SignPopwindow(Context context) {
        super(context);
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.sign_pop_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The width fills the parent and the height is the whole window height, so with the top
        // gravity used in showDialog the popup covers the screen.
        setHeight(DensityUtil.getWindowHeight(context));
        setOutsideTouchable(false);
        setTouchable(true);

        ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.base_them_sign));
        setBackgroundDrawable(colorDrawable);

        Id = SharedPrefs_code_zhaohuan.getValue(context, "shareprefs_user_id", "10");

        // The adapter exists before the requests start because the list reply's callback checks it
        // and hands it the data.
        signAdapter = new SignAdapter(context);

        // 获取签到详情
        signState();
        // Both requests start before initView looks up the views, and their callbacks use mCancel,
        // mSign and recyclerView, which initView sets later in this constructor.
        sign();

        initView(context, contentView);

    }


    private void initView(Context mActivity, View contentView) {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        // Four items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        signAdapter.setListener(new SignAdapter.onViewClickListener() {
            @Override
            public void onViewClick(int index) {

            }
        });

        mCancel = contentView.findViewById(R.id.cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });

        mSign = contentView.findViewById(R.id.sign);
      
        mSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The decision uses the flags the status reply stored, not a fresh reply. It
                // toasts only when both flags are true. For example, sign true and double false
                // forwards to successListen. If no status reply has arrived, the flags hold
                // earlier values or default to false, which also forwards.
                if ( SharedPrefs_code_zhaohuan.getValue(mActivity, "shareprefs_today_sign_status", false) && SharedPrefs_code_zhaohuan.getValue(mActivity, "shareprefs_today_double_sign_status", false)){
                    Toast.makeText(mActivity, "今日已签到", Toast.LENGTH_SHORT).show();
                }else {
                    successListen.onclick();
                }
            }

        });

    }

    /**
     * 显示
     */
    public void showDialog(View v) {

        // Anchored at the top of the screen with no offset; the view passed in only supplies the
        // window to attach to.
        showAtLocation(v, Gravity.TOP, 0, 0);

    }

    /**
     * Drops the sign list reply still on its way, the last request made, so it never fills the
     * views of a closed popup. The status reply still stores today's flags.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 给主界面传值
     */
    public OnClickListen successListen;

    public void setOnClickListen(OnClickListen onClickListen) {
        this.successListen = onClickListen;
    }


    /**
     * 主页点击事件
     */
    public interface OnClickListen {
        void onclick();
    }


    /**
     * 查询签到状态
     */
    protected void signState() {

        Map<String, String> params = new HashMap<>();
        params.put("id", Id);

        disposable = EasyHttp.get("/summon/v1/sign/today?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<SignStatusResult>(SignStatusResult.class, new EasyBaseCallback<SignStatusResult>() {
                    @Override
                    public void success(SignStatusResult data) {
                        // ActivityFragment reads these same two keys to decide whether to open
                        // this popup at all.
                        SharedPrefs_code_zhaohuan.putValue(mContext, "shareprefs_today_sign_status", data.data.isSign());
                        SharedPrefs_code_zhaohuan.putValue(mContext, "shareprefs_today_double_sign_status", data.data.isDoubleX());

                        // Not signed gives the plain sign label, signed but not doubled offers the
                        // doubling sign, and both true shows the already-signed label.
                        if (!data.data.isSign()) {
                            mSign.setText("签到");
                        } else {
                            if (data.data.isDoubleX()) {
                                mSign.setText("已签到");
                            } else {
                                mSign.setText("翻倍签到");
                            }

                        }
                    }

                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }
                }));

    }


    /**
     * 签到
     */
    private void sign() {

        Map<String, String> params = new HashMap<>();
        params.put("id", Id);

        disposable = EasyHttp.get("/summon/v1/sign?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<SignResult>(SignResult.class, new EasyBaseCallback<SignResult>() {
                    @Override
                    public void success(SignResult data) {

                        // The buttons are shown and the adapter attached only on success, so a
                        // failed list request leaves an empty grid.
                        if (signAdapter != null) {
                            mCancel.setVisibility(View.VISIBLE);
                            mSign.setVisibility(View.VISIBLE);

                            signAdapter.setData(data.data);
                            recyclerView.setAdapter(signAdapter);
                        }

                    }

                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }


                }));


    }

}
