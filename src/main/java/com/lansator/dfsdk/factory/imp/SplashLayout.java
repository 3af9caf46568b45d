/*
 * Inflates the splash ad, loads its image and runs a countdown on a java.util.Timer that ticks
 * once a second after a one-second delay. Each tick moves to the UI thread and advances the
 * elapsed time. It then shows the skip label with the whole seconds left, reports the milliseconds
 * left to adListener, and dismisses once the end time is reached. Tapping the image reports an ad
 * click, while tapping the close view cancels the timer and dismisses at once.
 */
package com.lansator.dfsdk.factory.imp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.dfsdk.R;
import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.factory.LansaTor_Layout;
import com.lansator.dfsdk.factory.LansaTor_Presenter;
import com.lansator.dfsdk.utils.glide.ImgLoader;
import com.lzy.okgo.utils.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * getTag：id_imgView_splash_img、id_view_splash_closeIcon、id_textView_splash_skip
 */
public class SplashLayout extends LansaTor_Layout implements View.OnClickListener {

	private static final String SKIP_TEXT = "点击关闭 %d";

	private ImageView ad_imgV;

	private TextView skipView;

	private View closeView;

	/**
	 * Elapsed milliseconds, advanced by 1000 on each tick toward endTime.
	 */
	private volatile long time = 0;

	private long endTime = 6000;

	private Timer timer = new Timer();

	/**
	 * The countdown is scheduled by the first show only; a later show leaves it as it is.
	 */
	private boolean isScheduled = false;

	private TimerTask timerTask = new TimerTask() {
		@Override
		public void run()
		{
			//根据定时调用的函数会在新的线程中执行，更新界面需要使用runOnUiThread函数
			HttpUtils.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					// With endTime 6000, the first tick sets time to 1000, reports 5000 and shows
					// 5. The sixth tick reaches 6000, shows 0, cancels the timer and dismisses.
					time += 1000;
					if (skipView.getVisibility() != View.VISIBLE)
					{
						skipView.setVisibility(View.VISIBLE);
					}

					adListener.ADTick(endTime - time);
					String s = String.format(SKIP_TEXT, (int) ((endTime - time) / 1000));
					skipView.setText(s);
					if (time >= endTime)
					{
						if (timer != null)
						{
							timer.cancel();
							timer = null;
						}
						onDismiss();
					}
				}
			});
		}
	};

	private SplashLayout(Context context) {
		super(context);
	}

	public static SplashLayout getInstance(Context context)
	{
		return new SplashLayout(context);
	}

	@Override
	public void show(LansaTor_Presenter presenter, ADListener adListener)
	{
		super.show(presenter, adListener);
		// A TimerTask can be scheduled only once, and Timer.schedule throws IllegalStateException
		// for a reused task or a cancelled timer, so the flag guards repeat shows.
		if (!isScheduled)
		{
			isScheduled = true;
			timer.schedule(timerTask, 1000, 1000);
		}
	}

	@Override
	protected void bindAd()
	{
		if (ad_imgV != null)
		{
			ImgLoader.display(context, creativeBean.getData().getCreative().getImage_url(), ad_imgV);
		}
	}

	@Override
	protected void setOnclick()
	{
		// Both views are used without checks, so the layout must carry the splash image and close
		// tags.
		closeView.setOnClickListener(this);
		ad_imgV.setOnClickListener(this);
	}

	@Override
	protected void bindViewWithTag(View rootView)
	{
		ad_imgV = rootView.findViewWithTag(context.getString(R.string.id_imgView_splash_img));
		skipView = rootView.findViewWithTag(context.getString(R.string.id_textView_splash_skip));
		closeView = rootView.findViewWithTag(context.getString(R.string.id_view_splash_closeIcon));
	}

	@Override
	public void onClick(View v)
	{
		if (v.getTag().equals(context.getString(R.string.id_imgView_splash_img)))
		{
			ClickAD();
		}
		else if (v.getTag().equals(context.getString(R.string.id_view_splash_closeIcon)))
		{
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			onDismiss();
		}

	}

	@Override
	protected View getLayout(Context context)
	{
		return LayoutInflater.from(context).inflate(R.layout.dft_splash_view, null);
	}
}
