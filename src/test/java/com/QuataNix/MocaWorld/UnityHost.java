package com.QuataNix.MocaWorld;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: starts MainActivity as Android does, then makes each call of the system
 * property unity.calls ("Kind,method,arg,...;...") through CallFunction<Kind>, as Unity's C# does.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception
	{
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String call : System.getProperty("unity.calls", "").split(";"))
		{
			if (call.isEmpty())
			{
				continue;
			}
			String[] fields = call.split(",", -1);
			String[] args = Arrays.copyOfRange(fields, 2, fields.length);
			Method method = activity.getClass().getMethod("CallFunction" + fields[0], String.class, String[].class);
			Object result = method.invoke(activity, fields[1], args);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(call + " -> " + result);
		}
	}
}
