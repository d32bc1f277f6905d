/*
 * Exercises MainActivity's by-name call entry points (CallFunctionNoReturn and the
 * CallFunctionReturn kinds) with string arguments, as Unity passes them, and checks what each call
 * leaves behind on the window, in toasts and dialogs, in started intents and in the log. Each test
 * gets a freshly set-up activity from start(). Calls that show UI are followed by idle(), so
 * queued main-looper work has run before an assertion reads it. unity() turns the log entries
 * under UnityPlayer.TAG into the ordered list of messages sent to GameObjects, which the dialog
 * tests and MainActivityTest compare against.
 */
package com.QuataNix.MocaWorld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** CommonActivity's jobs, called on MainActivity as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {
	private MainActivity activity;

	@Before
	public void start()
	{
		// setup() drives the activity through create, start and resume, so window flags set at
		// start-up are already in place when a test begins.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void idle()
	{
		// Runs every task queued on the main looper; without it a toast or dialog queued by a call
		// would not exist yet when the test looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages that reached the Unity stand-in, as "GameObject.method message". */
	static List<String> unity()
	{
		List<String> messages = new ArrayList<>();
		// Entries keep logging order and only the message text is kept, so an empty payload leaves
		// a trailing space, as in "PluyginNotify.OnOk ".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void windowFlagsAndBrightness()
	{
		// Flags travel as decimal text: FLAG_KEEP_SCREEN_ON is 128, so the call receives "128" and
		// must clear that bit, which MainActivity sets at start-up.
		activity.CallFunctionNoReturn("ClearFlags", String.valueOf(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activity.CallFunctionNoReturn("SetScreenBrightness", "0.5");
		// A zero delta means the string "0.5" must parse to exactly 0.5f.
		assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0f);
	}

	@Test
	public void callsByName()
	{
		assertEquals("900150983cd24fb0d6963f7d28e17f72", activity.CallFunctionReturnString("getMd5", "abc"));
		assertEquals(1, activity.CallFunctionReturnInt("GetVersionCode"));
		assertEquals("1.0", activity.CallFunctionReturnString("GetVersionName"));
		assertTrue(activity.CallFunctionReturnBool("isTaskRoot"));
		// An unknown name yields null and logs, under the tag "Unity", a message that quotes the
		// name.
		assertNull(activity.CallFunctionReturnString("NoSuchMethod"));
		assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(item -> item.msg.contains("'NoSuchMethod' is not find")));
		// A known method called with the wrong argument count, or through the wrong return kind,
		// yields that kind's empty value: null for a string, 0 for an int.
		assertNull(activity.CallFunctionReturnString("getMd5"));
		assertEquals(0, activity.CallFunctionReturnInt("getMd5", "abc"));
	}

	@Test
	public void hint()
	{
		// Empty text must show no toast at all, so the count stays 0.
		activity.CallFunctionNoReturn("ShowHint", "");
		idle();
		assertEquals(0, ShadowToast.shownToastCount());
		activity.CallFunctionNoReturn("ShowHint", "saved");
		idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	/**
	 * Runs one dialog call, lets it show, and returns the newest dialog; the cast requires these
	 * calls to build an AlertDialog.
	 */
	private AlertDialog box(String kind, String... args)
	{
		activity.CallFunctionNoReturn(kind, args);
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void messageBoxes()
	{
		// MessageBoxOne takes title, text, button label, then the GameObject method names for OK
		// and for cancel; the positive click should send OnOk and cancel() should send OnCancel.
		box("MessageBoxOne", "Title", "Text", "OK", "OnOk", "OnCancel").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		box("MessageBoxOne", "Title", "Text", "OK", "OnOk", "OnCancel").cancel();
		// MessageBoxTwo takes title, text, OK label, cancel label, OK method and cancel method;
		// the negative click sends OnCancel2, while the positive click has an empty method name
		// and must send nothing, so only three messages are expected.
		box("MessageBoxTwo", "Title", "Text", "OK", "Cancel", "", "OnCancel2").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		box("MessageBoxTwo", "Title", "Text", "OK", "Cancel", "", "OnCancel2").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(List.of("PluyginNotify.OnOk ", "PluyginNotify.OnCancel ", "PluyginNotify.OnCancel2 "), unity());
	}

	@Test
	public void progressDialog()
	{
		activity.CallFunctionNoReturn("ShowProgressDialog", "Loading", "wait");
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		activity.CallFunctionNoReturn("ShowProgressDialog", "Saving", "wait");
		idle();
		// A second ShowProgressDialog while one is open must reuse that dialog and only change its
		// title, not open another.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals("Saving", shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
		activity.CallFunctionNoReturn("HideProgressDialog");
		idle();
		assertFalse(dialog.isShowing());
	}

	/** Stands for Android's telephony provider: one preferred APN. */
	public static class Telephony extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "apn"});
			cursor.addRow(new Object[] {1, "cmnet"});
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
	}

	@Test
	public void network()
	{
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network the type is reported as -1.
		assertEquals(-1, activity.CallFunctionReturnInt("GetNetworkType"));
		// The provider must be registered before the mobile-network lookup, which reads the APN
		// from it.
		Robolectric.setupContentProvider(Telephony.class, "telephony");
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("cmnet", activity.CallFunctionReturnString("GetCurrentApn"));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(ConnectivityManager.TYPE_WIFI, activity.CallFunctionReturnInt("GetNetworkType"));
		// On Wi-Fi the APN is the empty string, and the type is the platform's TYPE_WIFI constant.
		assertEquals("", activity.CallFunctionReturnString("GetCurrentApn"));
		activity.CallFunctionNoReturn("OpenApnSettings");
		// getNextStartedActivity removes the recorded intent, so each started screen is checked
		// exactly once.
		assertEquals("android.settings.APN_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void device()
	{
		assertEquals(Build.MANUFACTURER, activity.CallFunctionReturnString("GetManufacturer"));
		assertEquals(Build.MODEL, activity.CallFunctionReturnString("GetMachineModel"));
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), activity.CallFunctionReturnString("GetExternalStorageDirectory"));
	}

	@Test
	public void apkUpdate()
	{
		// The resource APK from the build output, resolved against the working directory; its
		// version code 1 matches GetVersionCode above.
		String apk = new File("target/resources.apk").getAbsolutePath();
		assertEquals(1, activity.CallFunctionReturnInt("GetFileVersionCode", apk));
		// An unreadable path gives -1 rather than an exception.
		assertEquals(-1, activity.CallFunctionReturnInt("GetFileVersionCode", apk + ".missing"));
		activity.CallFunctionNoReturn("InstallApplication", apk);
		idle();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(new File(apk)), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	/** Stands for Android, which reports this process's memory; Robolectric gives null. */
	@Implements(ActivityManager.class)
	public static class ShadowMemory extends ShadowActivityManager {
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids)
		{
			Debug.MemoryInfo info = new Debug.MemoryInfo();
			info.dalvikPrivateDirty = 2048;
			return new Debug.MemoryInfo[] {info};
		}
	}

	@Test
	@Config(shadows = ShadowMemory.class)
	public void memoryAndProcesses()
	{
		ShadowActivityManager manager = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 123456789L;
		manager.setMemoryInfo(memory);
		// GetFreeMemory must return availMem unchanged.
		assertEquals(123456789L, activity.CallFunctionReturnLong("GetFreeMemory"));
		// 2048 kilobytes times 1024 gives 2097152 bytes, so the call is expected to convert
		// kilobytes to bytes.
		assertEquals(2097152L, activity.CallFunctionReturnLong("GetUsedMemory"));
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		processes.add(new ActivityManager.RunningAppProcessInfo("a", 1, null));
		processes.add(new ActivityManager.RunningAppProcessInfo("b", 2, null));
		manager.setProcesses(processes);
		// Process names are joined with "+" in list order: "a" and "b" give "a+b".
		assertEquals("a+b", activity.CallFunctionReturnString("queryAllRunningAppInfo"));
	}
}
