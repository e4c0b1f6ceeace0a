package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's MobileAds: it starts no ad service, as none can be reached here.
 */
public class MobileAds
{
	/**
	 * Does nothing here, unlike the real MobileAds, which starts the ad service.
	 */
	public static void initialize(Context context, String applicationId)
	{
	}
}
