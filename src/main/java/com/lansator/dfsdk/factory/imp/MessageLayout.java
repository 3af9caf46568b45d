/*
 * Inflates the pop-up message ad layout, finds the ad container, image, intro, app-name and
 * button-text views by string tags, and fills them from the creative. Unlike the banner, missing
 * tags do not stop the lookup, and bindAd skips any view that was not found. setOnclick, however,
 * needs the container view. Only a tap on the container is handled, and it reports an ad click.
 */
package com.lansator.dfsdk.factory.imp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.dfsdk.R;
import com.lansator.dfsdk.factory.LansaTor_Layout;
import com.lansator.dfsdk.utils.Utils;
import com.lansator.dfsdk.utils.glide.ImgLoader;

/**
 * getTag：id_view_pop_ad_view、id_imgView_pop_ad_image、id_text_pop_intro、id_text_pop_title_name、id_text_pop_btn_text
 */
public class MessageLayout extends LansaTor_Layout implements View.OnClickListener {

	private ImageView adImage;

	private TextView intro, appName, btn_text;

	private View adView;

	public static MessageLayout getInstance(Context context)
	{
		return new MessageLayout(context);
	}

	protected MessageLayout(Context context) {
		super(context);
	}

	@Override
	protected void bindAd()
	{
		if (adImage != null)
		{
			ImgLoader.display(context, creativeBean.getData().getCreative().getImage_url(), adImage);
		}
		// TextUtils.isEmpty treats null and "" alike. A blank description or app name shows as
		// empty text, while a blank button text falls back to the fixed install label.
		if (intro != null)
		{
			intro.setText(TextUtils.isEmpty(creativeBean.getData().getCreative().getDesc()) ? "" :
					creativeBean.getData().getCreative().getDesc());
		}
		if (appName != null)
		{
			appName
					.setText(TextUtils.isEmpty(creativeBean.getData().getCreative().getApp_name()) ? "" :
							creativeBean.getData().getCreative().getApp_name());
		}
		if (btn_text != null)
		{
			btn_text.setText(TextUtils.isEmpty(creativeBean.getData().getCreative().getBtn_text()) ? "立即安装" :
					creativeBean.getData().getCreative().getBtn_text());
		}
	}

	@Override
	protected void setOnclick()
	{
		// Requires bindViewWithTag to have found the ad-view tag, since adView is used here
		// without a check.
		adView.setOnClickListener(this);
	}

	@Override
	protected void bindViewWithTag(View rootView)
	{
		adView = rootView.findViewWithTag(context.getString(R.string.id_view_pop_ad_view));
		adImage = rootView.findViewWithTag(context.getString(R.string.id_imgView_pop_ad_image));
		intro = rootView.findViewWithTag(context.getString(R.string.id_text_pop_intro));
		appName = rootView.findViewWithTag(context.getString(R.string.id_text_pop_title_name));
		btn_text = rootView.findViewWithTag(context.getString(R.string.id_text_pop_btn_text));
		if (adImage != null)
		{
			// Caps the image height at half of the window width minus Utils.dp2px(context, 16).
			// For example, 1080 and 48 give 1032 * 5 / 10 = 516. The multiplication comes first,
			// so integer division truncates only once.
			adImage.setMaxHeight((Utils.getWindowsWidth(context) - Utils.dp2px(context, 16)) * 5 / 10);
		}
	}

	@Override
	protected View getLayout(Context context)
	{
		return LayoutInflater.from(context).inflate(R.layout.dft_message_view, null);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getTag().equals(context.getString(R.string.id_view_pop_ad_view)))
		{
			ClickAD();
		}

	}
}
