/*
 * Drives a login and payment SDK from a Unity game. Login and ReLogin open the SDK's
 * ContainerActivity with a login function code, and BuyItemWithInfo opens it with payment extras.
 * Each launch goes through Matrix.invokeActivity with a callback. The login callback forwards the
 * raw reply to Unity, then parses it and stores the returned code in the static mCode, which
 * GetLoginData reads later. Payment replies are forwarded to Unity unparsed.
 */
package com.QuataNix.MocaWorld;

import android.content.Intent;
import android.os.Bundle;

import com.QuataNix.MocaWorldCommon.CommonActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CommonActivity {
	/**
	 * Static, so the code outlives this activity instance; it stays null until a successful reply
	 * carries a data object.
	 */
	private static String mCode;
	@Override
	protected void Initialize() {
	}
	/**
	 * Login and ReLogin build the same bundle and differ only in function_code; both share
	 * mLoginCallback, so their replies are handled alike.
	 */
	public void Login()
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", true); //显示登陆界面方向, true横屏, false竖屏.
		bundle.putBoolean("login_bg_transparent", false); //登陆界面背景是否透明, false不透明.
		bundle.putString("response_type", "code"); //响应类型, 返回CODE
		bundle.putInt("function_code", 1); //登陆类型: 普通登陆
		
		Intent intent = new Intent(this, ContainerActivity.class); //不要修改为getApplicationContext()
		intent.putExtras(bundle);
		Matrix.invokeActivity(this, intent, mLoginCallback);
	}
	
	public void ReLogin()
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", true); //显示登陆界面方向, true横屏, false竖屏.
		bundle.putBoolean("login_bg_transparent", false); //登陆界面背景是否透明, false不透明.
		bundle.putString("response_type", "code"); //响应类型, 返回CODE
		bundle.putInt("function_code", 14); //登陆类型: 切换账号
		
		Intent intent = new Intent(this, ContainerActivity.class); //不要修改为getApplicationContext()
		intent.putExtras(bundle);
		Matrix.invokeActivity(this, intent, mLoginCallback);
	}

	/**
	 * Joins the stored code with itself around a colon, e.g. code "ab12" gives "ab12:ab12"; while
	 * mCode is still null, string concatenation yields "null:null".
	 */
	public String GetLoginData()
	{
		return mCode + ":" + mCode;
	}
	
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			// The raw reply, even a null one, goes to Unity as PlayerLoginReturn before any
			// checks, so Unity sees every reply.
			UnitySendMessage(LoginReturn, data);
			if(data == null || data == "")
			{
				return;
			}
			
			try {
				JSONObject json = new JSONObject(data);
				// optInt gives 0 when error_code is absent or not numeric, so such a reply takes
				// the success branch.
				int errCode = json.optInt("error_code");
				if(errCode == 0)
				{
					UnitySendMessage(LoginSuccess, "");
					JSONObject jdata = json.optJSONObject("data");
					// A reply without a "data" object keeps the code from before.
					if(jdata != null)
					{
						mCode = jdata.optString("code");
					}
				}
				else
				{
					UnitySendMessage(LoginFaild, "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}		
	};
	
	public void BuyItemWithInfo(
			String paymentOrder , 
			String goodsId ,
			String goodsName ,
			String goodsPrice ,
			String creatureId ,
			String creatureName ,
			String gameName ,
			String notifyURL ,
			String rate ,
			String userId ,
			String accessToken, 
			String payDescription1 ,
			String payDescription2)
	{
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("screen_orientation", true); //显示登陆界面方向, true横屏, false为竖屏
		intent.putExtra("product_name", goodsName); //商品名称
		intent.putExtra("amount", goodsPrice); //价格
		// notify_uri is put only for a non-null, non-empty URL; otherwise the extra is left out
		// entirely.
		if(notifyURL != null && !notifyURL.equals("")) {
			intent.putExtra("notify_uri", notifyURL); //充值结果通知URI
		}
		intent.putExtra("product_id", goodsId); //产品ID
		intent.putExtra("app_name", gameName); //应用名称
		intent.putExtra("app_user_name", creatureName); //游戏角色名称
		intent.putExtra("app_user_id", creatureId); //游戏角色ID
		intent.putExtra("app_ext_1", payDescription1); //透传参数
		intent.putExtra("app_ext_2", payDescription2); //透传参数
		
		intent.putExtra("qihoo_user_id", userId); //当前用户ID
		intent.putExtra("access_token", accessToken); //当前登录用户的access.token
		intent.putExtra("app_order_id", paymentOrder); //订单号
		intent.putExtra("rate", rate); //比例
		
		// Function code 2 sets this launch apart from the login launches, which use 1 and 14.
		intent.putExtra("function_code", 2);
		
		Matrix.invokeActivity(this, intent, mPayCallback);
		
		
	}
	
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			// No state is kept from a payment reply; Unity receives it as PlayerPayReturn exactly
			// as the SDK sent it.
			UnitySendMessage(PayReturn, data);
		}		
	};
}
