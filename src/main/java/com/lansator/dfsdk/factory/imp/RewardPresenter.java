/*
 * Presenter for rewarded video ads: it reports AD_VIEW_ID.VIDEO_AD and builds the Intent that
 * starts FullVideoActivity.
 */
package com.lansator.dfsdk.factory.imp;

import android.content.Context;
import android.content.Intent;

import com.lansator.dfsdk.activity.FullVideoActivity;
import com.lansator.dfsdk.constant.Enum.AD_VIEW_ID;
import com.lansator.dfsdk.factory.LansaTor_Presenter;
import com.lansator.dfsdk.view.base.LansaTor_BaseView;

public class RewardPresenter extends LansaTor_Presenter<LansaTor_BaseView> {
	private RewardPresenter(Context context) {
		super(context);
	}
	public static RewardPresenter getInstance(Context context)
	{
		return new RewardPresenter(context);
	}
	/**
	 * 获取激励视频相关intent
	 */
	public Intent getIntent()
	{
		// Packs the creative bean and posId as extras under the keys CreativeBean and posId.
		// Whatever reads them must use these same key strings.
		Intent intent = new Intent(context, FullVideoActivity.class);
		intent.putExtra("CreativeBean", getCreativeBean());
		intent.putExtra("posId", posId);
		return intent;
	}

	@Override
	public AD_VIEW_ID returnType() {
		return AD_VIEW_ID.VIDEO_AD;
	}
}
