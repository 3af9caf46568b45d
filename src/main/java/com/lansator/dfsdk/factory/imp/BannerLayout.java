/*
 * Inflates the banner ad layout, finds its group, title, text, app-icon and close views by string
 * tags, fills them from the creative data and routes taps. A tap on the close icon dismisses the
 * banner, and a tap on the group reports an ad click. onClick matches the clicked view's tag
 * against the same string resources that bindViewWithTag used for lookup, so tags and resources
 * must stay in step.
 */
package com.lansator.dfsdk.factory.imp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.dfsdk.R;
import com.lansator.dfsdk.exception.LansaTorRunTimeException;
import com.lansator.dfsdk.factory.LansaTor_Layout;
import com.lansator.dfsdk.utils.glide.ImgLoader;

/**
 * getTag：id_view_banner_group、id_textView_banner_title、id_textView_banner_text、id_imgView_banner_appIcon
 * ， id_imgView_banner_closeIcon
 */
public class BannerLayout extends LansaTor_Layout implements View.OnClickListener {

	private ImageView icon, close_icon;

	private TextView title, text;

	private View group;

	/**
	 * Private, so instances come from getInstance, which builds a new one on every call.
	 */
	private BannerLayout(Context context) {
		super(context);
	}

	public static BannerLayout getInstance(Context context)
	{
		return new BannerLayout(context);
	}

	@Override
	protected void bindAd()
	{
		// Each view stays null until bindViewWithTag fills it, hence the checks. The texts come
		// from the creative's app name and description, and ImgLoader loads the icon from its URL.
		if (title != null)
		{
			title.setText(creativeBean.getData().getCreative().getApp_name());
		}
		if (text != null)
		{
			text.setText(creativeBean.getData().getCreative().getDesc());
		}
		if (icon != null)
		{
			ImgLoader.display(context, creativeBean.getData().getCreative().getApp_icon(), icon);
		}
	}

	@Override
	protected void setOnclick()
	{
		if (group != null)
		{
			group.setOnClickListener(this);
		}
		if (close_icon != null)
		{
			close_icon.setOnClickListener(this);
		}

	}

	@Override
	protected void bindViewWithTag(View rootView)
	{
		group = rootView.findViewWithTag(context.getString(R.string.id_view_banner_group));
		title = rootView.findViewWithTag(context.getString(R.string.id_textView_banner_title));
		text = rootView.findViewWithTag(context.getString(R.string.id_textView_banner_text));
		icon = rootView.findViewWithTag(context.getString(R.string.id_imgView_banner_appIcon));
		close_icon = rootView.findViewWithTag(context.getString(R.string.id_imgView_banner_closeIcon));
		// If any of the five tags is missing, binding stops with LansaTorRunTimeException, so the
		// inflated layout must tag every one of these views.
		if (group == null || title == null || text == null || icon == null || close_icon == null)
		{
			throw new LansaTorRunTimeException("LansaTor_BannerLayout绑定失败");
		}
	}

	@Override
	protected View getLayout(Context context)
	{
		return LayoutInflater.from(context).inflate(R.layout.dft_banner_view, null);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getTag().equals(context.getString(R.string.id_imgView_banner_closeIcon)))
		{
			onDismiss();
		}
		if (v.getTag().equals(context.getString(R.string.id_view_banner_group)))
		{
			ClickAD();
		}

	}
}
