// Stand-in for the game-centre SDK's entry point, which is not rebuilt here. It starts the given
// screen and answers the callback with reply: by default a refusal, not signed in and unpaid.
// Only a test's own call may set another reply.
package com.qihoopay.insdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	public static String reply = "{\"error_code\":4009911,\"error_msg\":\"not signed in, unpaid\"}";

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback)
	{
		context.startActivity(intent);
		callback.onFinished(reply);
	}
}
