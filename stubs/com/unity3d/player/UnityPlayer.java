// Stand-in for the Unity engine's player, which is not rebuilt here. A message sent to a
// GameObject is logged under the tag "UnityPlayer", so that a run or a test can read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "UnityPlayer";

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i(TAG, gameObject + "." + method + " " + message);
	}
}
