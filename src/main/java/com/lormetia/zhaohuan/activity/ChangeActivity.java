/*
 * Lets the user browse the cards in their bag and exchange the card in focus. On every resume the
 * bag is fetched and its first entry dropped. The rest feeds both a snapping horizontal list of
 * large cards and a thumbnail strip, with mPosition keeping the two in step. The change button
 * opens ChangeDialog for the current card. When a ChangeEventModel then arrives over EventBus, the
 * card image plays a scale animation, and only when it ends is the change request sent and its
 * reply shown in ChangeResultDialog.
 */
package com.lormetia.zhaohuan.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.adapter.CardOneAdapter;
import com.lormetia.zhaohuan.adapter.CardThreeAdapter;
import com.lormetia.zhaohuan.bean.CardsBean;
import com.lormetia.zhaohuan.bean.CardsResult;
import com.lormetia.zhaohuan.bean.ChangeCardResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.dialog.ChangeDialog;
import com.lormetia.zhaohuan.dialog.ChangeResultDialog;
import com.lormetia.zhaohuan.event.ChangeEventModel;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeActivity extends BaseActivity {

    CardThreeAdapter cardAdapter;
    CardOneAdapter cardOneAdapter;
    CardThreeAdapter.ViewHolder viewHolder;
    /**
     * Holds the bag cards after the first one; it is null until the first bag reply and is
     * replaced on each later reply.
     */
    List<CardsBean> mList;
    /**
     * Index into mList of the card in focus, set both when the big list settles and when a
     * thumbnail is tapped; the dialog, the animation target and the change request all read it.
     */
    int mPosition=0;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerViewOne;
    String propId;
    /**
     * Holds only the most recent request, since getCardBag and getChange both overwrite it.
     */
    private Disposable disposable;
    TextView mChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Registration lets onEventModel receive ChangeEventModel posts; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        mChange=findViewById(R.id.change);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeDialog vDialog=new ChangeDialog();
                Log.i("mPosition==",""+mPosition);
                Bundle args=new Bundle();
                // This needs mList to be loaded; the button is made visible only in the bag
                // success callback, and the dialog receives the card at mPosition as a
                // Serializable argument.
                args.putSerializable("cardsBean",mList.get(mPosition));
                vDialog.setArguments(args);
                vDialog.showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), "getvDialog");
            }
        });
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the bag every time the screen comes
        // back to the front, for instance after a change.
        getCardBag();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerViewOne = findViewById(R.id.recyclerview_one);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cardAdapter=new CardThreeAdapter(this);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // The snap helper stops the big list on one whole card per swipe, which lets
        // getCurrentItem read the focused card from the first visible position.
        snapHelper.attachToRecyclerView(mRecyclerView);
        //添加滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reading the position only at idle waits until the snap has settled, so a card
                // passed halfway during a fling is not taken as the selection.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mPosition=getCurrentItem();
                    cardOneAdapter.setSelect(mPosition);
                    mRecyclerViewOne.smoothScrollToPosition(mPosition);
                }

            }
        });

        // The scroll listener above refers to cardOneAdapter, which is assigned here; scrolling
        // needs adapters with data, and those arrive later from the bag reply.
        cardOneAdapter=new CardOneAdapter(this);
        cardOneAdapter.setListener(new CardOneAdapter.onViewClickListener() {
            @Override
            public void onViewClick(int position) {
                // A thumbnail tap moves the selection the other way: it marks the thumbnail and
                // scrolls the big list, whose idle callback then reads mPosition again from the
                // snapped card.
                mPosition=position;
                cardOneAdapter.setSelect(position);
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
    }

    private void getCardBag(){
        // The user id comes from shared preferences, with "10" when none is stored, and is sent as
        // the id query parameter.
        String Id = SharedPrefs_code_zhaohuan.getValue(this, "shareprefs_user_id", "10");
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",Id);
        disposable= EasyHttp.get("/summon/v1/card/bag?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback(CardsResult.class, new EasyBaseCallback<CardsResult>() {
                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void success(CardsResult result) {
                        // subList skips index 0 and is a view over result.data. A reply with 5
                        // cards yields 4, indexed 0 to 3 here. An empty data list makes subList(1,
                        // 0) throw IndexOutOfBoundsException.
                        mList=result.data.subList(1,result.data.size());
                        cardAdapter.setData(mList);
                        // Both adapters receive the same list, and setting them after setData
                        // makes both lists lay out from the fresh data.
                        mRecyclerView.setAdapter(cardAdapter);

                        cardOneAdapter.setData(mList);
                        mRecyclerViewOne.setAdapter(cardOneAdapter);
                        mChange.setVisibility(View.VISIBLE);
                    }
                }));
    }

    private int getCurrentItem() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // With full-width snapped cards, the first visible item is the card shown; the cast relies
        // on the LinearLayoutManager set in initView.
        return layoutManager.findFirstVisibleItemPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModel(ChangeEventModel  event) {
         // Looks up the holder currently bound at mPosition; the lookup returns null for a
         // position that is not laid out.
         viewHolder = (CardThreeAdapter.ViewHolder) mRecyclerView.findViewHolderForLayoutPosition(mPosition);
         Scale(viewHolder.mCardImg);
    }

    public void Scale(View view) {
        // Scales the view from half size to 110% around its centre. With a repeat count of 0 the
        // REVERSE mode never applies, so the card grows once from 0.5 to 1.1 over 1000 ms.
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.1f, 0.5f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置持续时长
        scale.setDuration(1000);
        //设置重复次数
        scale.setRepeatCount(0);
        //设置模式
        scale.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scale);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The change request is sent only when the animation ends, so the result dialog
                // follows the visual effect.
                getChange();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void getChange(){
        String Id = SharedPrefs_code_zhaohuan.getValue(this, "shareprefs_user_id", "10");
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",Id);
        // The card id is taken from the focused card and placed in the path: a prop id of 7 gives
        // /summon/v1/card/chanage/7? with the user id as a query parameter.
        propId=mList.get(mPosition).getProp_id()+"";
        disposable= EasyHttp.put("/summon/v1/card/chanage/"+propId+"?")
                .params(params)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback(ChangeCardResult.class, new EasyBaseCallback<ChangeCardResult>() {
                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void success(ChangeCardResult result) {

                        ChangeResultDialog changeResultDialog=new ChangeResultDialog();
                        Bundle args=new Bundle();
                        // Only the first entry of the reply's data list is passed on, as the
                        // cardBean argument.
                        args.putSerializable("cardBean",result.data.get(0));
                        changeResultDialog.setArguments(args);
                        changeResultDialog.showAllowingStateLoss(getSupportFragmentManager().beginTransaction(),  "getvDialog");

                    }
                }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a bag or change reply still on its way, so it never reaches this closed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
