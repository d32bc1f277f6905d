// Stand-in for the game-centre SDK's callback type, which is not rebuilt here.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
