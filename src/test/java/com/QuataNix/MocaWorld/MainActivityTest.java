/*
 * Checks launch, sign-in and payment by reading the intent MainActivity hands to the SDK entry
 * point and the messages then sent to Unity. Matrix.reply is a static answer shared by every test,
 * so each test sets the reply it needs and restoreReply() puts back the refusal afterwards.
 * sdkScreen() pops the next started intent and requires that it targets ContainerActivity.
 */
package com.QuataNix.MocaWorld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, sign-in and payment, as Android and Unity call them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Captured at class load, before any test changes the static reply.
	 */
	private static final String REFUSAL = Matrix.reply;
	private MainActivity activity;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void restoreReply()
	{
		// Without this, a reply set in one test would still be answered in the next.
		Matrix.reply = REFUSAL;
	}

	private Intent sdkScreen()
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void startsFromTheLauncher()
	{
		// The application id differs from the Java package, and its launcher entry must resolve to
		// MainActivity, which must already keep the screen on.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.QuataNix.MocaWorld360");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void signIn()
	{
		Matrix.reply = "{\"error_code\":0,\"data\":{\"code\":\"c0de\"}}";
		activity.CallFunctionNoReturn("Login");
		assertEquals(1, sdkScreen().getIntExtra("function_code", 0));
		// A success posts the raw reply first, then a success message with an empty payload.
		assertEquals(List.of("PluyginNotify.PlayerLoginReturn " + Matrix.reply, "PluyginNotify.PlayerLoginSuccess "), CommonActivityTest.unity());
		// Both fields come from the reply's data.code, joined with ':'.
		assertEquals("c0de:c0de", activity.CallFunctionReturnString("GetLoginData"));

		Matrix.reply = REFUSAL;
		activity.CallFunctionNoReturn("ReLogin");
		assertEquals(14, sdkScreen().getIntExtra("function_code", 0));
		// Index 3: the first sign-in produced two messages and ReLogin's raw reply is the third.
		assertEquals("PluyginNotify.PlayerLoginFaild ", CommonActivityTest.unity().get(3));

		Matrix.reply = "{\"error_code\":0}";
		activity.Login();
		// A direct Login() adds a raw reply at 4 and the success at 5; a reply without data must
		// keep the earlier login data.
		assertEquals("PluyginNotify.PlayerLoginSuccess ", CommonActivityTest.unity().get(5));
		assertEquals("c0de:c0de", activity.CallFunctionReturnString("GetLoginData"));
	}

	@Test
	public void payment()
	{
		// Thirteen arguments; the checks below show the 1st as app_order_id, the 3rd as
		// product_name, the 4th as amount and the 8th as notify_uri.
		activity.CallFunctionNoReturn("BuyItemWithInfo", "order1", "gem", "Gem", "6", "hero1", "Hero", "Moca", "https://pay.example/notify", "10", "user1", "token", "d1", "d2");
		Intent pay = sdkScreen();
		assertEquals("Gem", pay.getStringExtra("product_name"));
		assertEquals("6", pay.getStringExtra("amount"));
		assertEquals("order1", pay.getStringExtra("app_order_id"));
		assertEquals("https://pay.example/notify", pay.getStringExtra("notify_uri"));
		assertEquals(2, pay.getIntExtra("function_code", 0));
		assertEquals(List.of("PluyginNotify.PlayerPayReturn " + REFUSAL), CommonActivityTest.unity());

		activity.CallFunctionNoReturn("BuyItemWithInfo", "order2", "gem", "Gem", "6", "hero1", "Hero", "Moca", "", "10", "user1", "token", "d1", "d2");
		// An empty notify address must leave the extra out entirely.
		assertFalse(sdkScreen().hasExtra("notify_uri"));
	}
}
