package com.gartatra;

import android.app.Activity;
import android.view.View;

/**
 * Contract for code that builds an ad view; the caller adds the returned View itself.
 */
public interface IDynamic {

	/**
	 * 加载广告
	 * @param activity Activity
	 * @param appId 广告的Appid
	 * @param placementId 广点通带过来的唯一标识
	 * @param AdWidth 广告条的宽度
	 * @return  广告条
	 */
	public View LoadAd(Activity activity, String appId, String placementId,
			int AdWidth);
	
	
}
