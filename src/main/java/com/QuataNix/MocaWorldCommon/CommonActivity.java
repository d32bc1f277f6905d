/*
 * Base Unity activity that gives game scripts device, dialog and system helpers, and sends results
 * back through UnitySendMessage to the object "PluyginNotify". onCreate must run before the
 * helpers, since it sets context and the activity and connectivity managers that they read, then
 * calls the Initialize hook that subclasses override. Dialog, toast and install helpers post their
 * work to the main looper, so callers on other threads can use them. CallFunction_impl and its
 * typed wrappers let a caller name any public method and pass all arguments as strings.
 */
package com.QuataNix.MocaWorldCommon;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.List;

public class CommonActivity extends UnityPlayerActivity {
	/**
	 * Set to this activity in onCreate; dialogs and toasts built in posted runnables use it as
	 * their context.
	 */
	protected Context 			context;
	protected ConnectivityManager mConnectivityManager;
	protected Class<Build.VERSION>	build_version_class = Build.VERSION.class;
	protected Class<Build>		build_class 		= Build.class;
	/**
	 * One progress dialog, created on first show and reused by later ShowProgressDialog and
	 * HideProgressDialog calls.
	 */
	protected ProgressDialog	mProgressDialog ;
	protected ActivityManager	mActivityManager;
	
	/**
	 * Name of the Unity object that receives every UnitySendMessage call; the constants below are
	 * the method names called on it.
	 */
	protected final static String GameObject		= "PluyginNotify";
	protected final static String LoginExit			= "PlayerLoginExit";
	protected final static String LoginSuccess		= "PlayerLoginSuccess";
	protected final static String LoginFaild		= "PlayerLoginFaild";
	protected final static String Logout			= "PlayerLogout";
	protected final static String LoginReturn		= "PlayerLoginReturn";
	protected final static String PayReturn			= "PlayerPayReturn";
	
	/**
	 * Content URI read by GetCurrentApn to find the preferred mobile access point.
	 */
	protected final static Uri PREFERRED_APN_URI 	= Uri.parse("content://telephony/carriers/preferapn");
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		mConnectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the screen on for the whole activity; ClearFlags can undo it with the same flag.
		AddFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Runs last, so an overriding Initialize can already rely on context and both managers.
		Initialize();
	}
	
	@Override    
	public void onResume() 
	{  
	    super.onResume();  
	}  
	
	@Override    
	public void onPause() 
	{  
	    super.onPause();  
	}
	
	protected void Initialize()
	{
		
	}

	public void AddFlags(int flag)
	{
		getWindow().addFlags(flag); 
	}
	
	public void ClearFlags(int flag)
	{
		getWindow().clearFlags(flag); 
	}
	
	/**
	 * Sets brightness for this window only; the value goes straight into the window attributes
	 * without range checks.
	 */
	public void SetScreenBrightness(float bright)
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = bright;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Empty hooks: InitPlatform and the umeng_ methods do nothing here, and umeng_getConfigParams
	 * returns "" for any key.
	 */
	public void InitPlatform(int pf , int b)
	{
	}
	
	public void umeng_reportError(String desc)
	{
	}
	
	public void umeng_onEventOne(String eventID)
	{
	}
	
	public void umeng_onEventTwo(String eventID , String eventTag)
	{
	}
	
	public void umeng_onEventBegin(String eventID)
	{
	}
	
	public void umeng_onEventEnd(String eventID)
	{
	}
	
	public String umeng_getConfigParams(String key)
	{
		return "";
	}
	
	 public void ShowHint(final String text)
	{
		 // A null or empty text returns before anything is posted, so no empty toast appears.
		 if(text == null || text.length() <= 0)
		 {
			 return;
		 }
		 
		 Handler mainHandler = new Handler(Looper.getMainLooper());
		 mainHandler.post(new Runnable() {  
            @Override  
            public void run() 
            {  
                try 
                {
                	// Exceptions from building or showing the toast are caught and printed inside
                	// the runnable.
                	Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                } catch (Exception e) 
                {
				
                    e.printStackTrace();  
                }  
            }  
        });
	}
	 
	 /**
	  * Shows a one-button dialog; funOk and funCancel name Unity methods, and "" means no message
	  * is sent for that outcome.
	  */
	 public void MessageBoxOne(final String title , final String msg , final String textOk ,  final String funOk , final String funCancel)
	 {
		 Handler mainHandler = new Handler(Looper.getMainLooper());
		 mainHandler.post(new Runnable() {  
            @Override  
            public void run() 
            {
            	AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
            	normalDialog.setTitle(title);
            	normalDialog.setMessage(msg);
            	normalDialog.setPositiveButton(textOk,
            	    new DialogInterface.OnClickListener() {
            	        public void onClick(DialogInterface dialog, int which) 
            	        {
            	        	// Pressing the button sends funOk with an empty argument.
            	        	if(!funOk.equals(""))
            	        	{
            	        		UnitySendMessage(funOk, "");
            	        	}
            	        }
            	    });

            	// Back press or touch outside cancels the dialog and sends funCancel.
            	normalDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            	    public void onCancel(DialogInterface dialog) 
            	    {
            	        	if(!funCancel.equals(""))
            	        	{
            	        		UnitySendMessage(funCancel, "");
            	        	}
            	    }
            	});
            	
            	normalDialog.show();
            } 
		 });
	 }
	 
	 /**
	  * Like MessageBoxOne but with a second button.
	  */
	 public void MessageBoxTwo(final String title , final String msg , final String textOk , final String textCancel , final String funOk , final String funCancel)
	 {
		 Handler mainHandler = new Handler(Looper.getMainLooper());
		 mainHandler.post(new Runnable() {  
           @Override  
           public void run() 
           {
        	   AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
	       	   normalDialog.setTitle(title);
	       	   normalDialog.setMessage(msg);
	       	   normalDialog.setPositiveButton(textOk,
	       		    new DialogInterface.OnClickListener() {
	       		        public void onClick(DialogInterface dialog, int which) 
	       		        {
	       		        	if(!funOk.equals(""))
	       		        	{
	       		        		UnitySendMessage(funOk, "");
	       		        	}
	       		        }
	       		});
	       	// The negative button and a cancel both send funCancel, so Unity cannot tell these two
	       	// apart.
	       	normalDialog.setNegativeButton(textCancel,
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) 
		            {
		            	if(!funCancel.equals(""))
		            	{
		            		UnitySendMessage(funCancel, "");
		            	}
		       
		            }
		    });

	       	   normalDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	       		    public void onCancel(DialogInterface dialog) 
	       		    {
	       		    	if(!funCancel.equals(""))
	       		    	{
	       		    		UnitySendMessage(funCancel, "");
	       		    	}
	       		    }
	       	   });
	       	   
       	   normalDialog.show();
           } 
		 });
	 }
	 
	 public void ShowProgressDialog(final String title , final String message)
	 {
		 Handler mainHandler = new Handler(Looper.getMainLooper());
		 mainHandler.post(new Runnable() {  
            @Override  
            public void run() 
            {
            	// Created lazily on the main thread; later calls only update title and message on
            	// the same instance.
            	if(mProgressDialog == null)
	    		{
	    			mProgressDialog = new ProgressDialog(context);
	    		}
	    		
	    		mProgressDialog.setTitle(title);
	    		mProgressDialog.setMessage(message);
	    		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    		// Cancelable, so the user can close it with back without Unity being told.
	    		mProgressDialog.setCancelable(true);
	    		mProgressDialog.show();
            } 
		 });
	 }
	 
	 public void HideProgressDialog()
	 {
		 Handler mainHandler = new Handler(Looper.getMainLooper());
		 mainHandler.post(new Runnable() {  
            @Override  
            public void run() 
            {
            	if(mProgressDialog != null)
	    		{
            		// hide() keeps the dialog object, so the next ShowProgressDialog shows the
            		// same instance again.
            		mProgressDialog.hide();
	    		}
            } 
		 });
	 }
	 
	 
	 /**
	  * Returns the MD5 digest of the UTF-8 bytes as lowercase hex, 32 characters long, or "" if an
	  * exception occurs before any byte is appended.
	  */
	 public String getMd5(String content)
	 {
	        StringBuilder sb = new StringBuilder();
	        try 
	        {
	            MessageDigest md = MessageDigest.getInstance("MD5");
	            
	            md.update(content.getBytes("UTF-8"));
	 
	            byte[] bytes = md.digest();
	            
	            for (byte b : bytes) 
	            {
	                // Masking with 0xFF turns a negative byte into 0 to 255, e.g. byte -1 gives
	                // "ff" instead of a sign-extended value.
	                String s = Integer.toHexString(b & 0xFF);
	                // Single-digit values get a leading zero, e.g. 10 gives "a" and becomes "0a",
	                // so each byte takes two characters.
	                if (s.length() == 1) 
	                {
	                    sb.append("0");
	                }
	                sb.append(s);
	            }
	 
	        } catch (Exception e) 
	        {
	            e.printStackTrace();
	        }
	        return sb.toString();
	 }
	 
	 /**
	  * Returns -1 with no active network, otherwise the ConnectivityManager type constant of the
	  * active one.
	  */
	 public	 int GetNetworkType() 
	 {
		    NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
		    if (networkInfo == null)
		    {
		        return -1;
		    }
		    return networkInfo.getType();
	 }
	 
	 public	 String GetCurrentApn()
	 {
		 // Only a mobile connection is looked up; Wi-Fi or no network returns "".
		 if (GetNetworkType() ==  ConnectivityManager.TYPE_MOBILE) 
		 {
			Cursor cr = getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
			 // Reads the "apn" column of the first row; the cursor is closed on both the found and
			 // not-found paths.
			 if(cr != null && cr.moveToNext())
			 {
				String apn = cr.getString(cr.getColumnIndex("apn"));
				cr.close();
				return apn;
			 }
			 if(cr != null)
			 {
				cr.close();
			 }
		 }
		 return "";
	 }
	 
	 public void OpenApnSettings()
	 {
		 // Opens the system APN settings screen through its action string.
		 Intent intent = new Intent("android.settings.APN_SETTINGS");
		 context.startActivity(intent);
	 }
	 
	 public String GetManufacturer()
	 {
		 String manu = "";
		 try 
		 {
			// Reads the static MANUFACTURER field by reflection; for a static field the object
			// passed to get is ignored. Any caught failure leaves "".
			Field manu_field = build_class.getField("MANUFACTURER");
			manu = (String) manu_field.get(new Build());
		 } 
		 catch (IllegalArgumentException e) 
		 {
			e.printStackTrace();
		 } 
		 catch (NoSuchFieldException e) 
		 {
			e.printStackTrace();
		 } 
		 catch (IllegalAccessException e) 
		 {
			e.printStackTrace();
		 }
		 return manu;
	 }
	 
	 public String GetMachineModel()
	 {
		 String model = "";
		 try 
		 {
			// Same reflective read as GetManufacturer, for MODEL, with "" on failure.
			Field model_field = build_class.getField("MODEL");
			model = (String) model_field.get(new Build());
		 }
		 catch (IllegalArgumentException e) 
		 {
			e.printStackTrace();
		 } 
		 catch (NoSuchFieldException e) 
		 {
			e.printStackTrace();
		 } 
		 catch (IllegalAccessException e)
		 {
			e.printStackTrace();
		 }
		 return model;
	 }
	 
	 public String GetExternalStorageDirectory()
	 {
		 String ret ;
		 try 
		 {
			File file = Environment.getExternalStorageDirectory();
			ret = file.getAbsolutePath();
		} catch (Exception e) 
		{
			// Any failure to get the path yields "" rather than an exception.
			ret = "";
			e.printStackTrace();
		}
		return ret;
	 }
	 
	 public int GetVersionCode()
	 {
		 PackageInfo packageInfo = null;
		 try 
		 {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		 } 
		 catch (PackageManager.NameNotFoundException e) 
		 {
			e.printStackTrace();
		 }
		 
		 // -1 signals that this package's own info could not be read.
		 return packageInfo != null ? packageInfo.versionCode : -1;
	 }
	 
	 public String GetVersionName()
	 {
		 PackageInfo packageInfo = null;
		 try 
		 {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		 } 
		 catch (PackageManager.NameNotFoundException e) 
		 {
			e.printStackTrace();
		 }
		 
		 // "" plays the role that -1 plays in GetVersionCode.
		 return packageInfo != null ? packageInfo.versionName : "";
	 }
	 
	 public int GetFileVersionCode(final String path)
	 {
		 PackageInfo packageInfo = null;
		 try 
		 {
			// Parses the APK at path without installing it; an unreadable file or any exception
			// gives -1.
			packageInfo = getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
		 } 
		 catch (Exception e) 
		 {
			e.printStackTrace();
		 }
		 
		 return packageInfo != null ? packageInfo.versionCode : -1;
	 }
	 
	 public void InstallApplication(final String path)
	 {
		    Handler mainHandler = new Handler(Looper.getMainLooper());
			// Posted to the main thread; the view intent with the APK MIME type hands the file to
			// the system installer, and exceptions are caught and printed.
			mainHandler.post(new Runnable() {  
	            @Override  
	            public void run() 
	            {
	            	try
	            	{					
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(new File(path)),
						"application/vnd.android.package-archive");
						startActivity(intent);
	            	}
	            	catch(Exception e)
	            	{
	            		e.printStackTrace();
	            	}
	            } 
			 });
	 }
	 
	 public long GetUsedMemory()
	 {
		  int phoneProPid = android.os.Process.myPid();
		  Debug.MemoryInfo[] myMems          = mActivityManager.getProcessMemoryInfo(new int[]{phoneProPid});
		  // getTotalPrivateDirty is in kilobytes, so multiplying by 1024 gives bytes, e.g. 51200
		  // KB becomes 52428800.
		  return myMems[0].getTotalPrivateDirty() * 1024;
	 }
	 
	 public long GetFreeMemory()
	 {
		 ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		 mActivityManager.getMemoryInfo(memoryInfo);
		 // availMem is the system-wide available memory in bytes.
		 return memoryInfo.availMem;
	 }
	 
	 /**
	  * Joins running process names with "+", e.g. two processes a and b give "a+b"; an empty list
	  * gives "".
	  */
	 public  String queryAllRunningAppInfo() {

		  List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();

		  String content = "";
		  boolean isFirst = true;
		  
		  for (ActivityManager.RunningAppProcessInfo appProcessInfo : list) 
		  {
			  if(!isFirst)
			  {
				  content = content + "+";  
			  }
			  isFirst = false;
			  content = content + appProcessInfo.processName;            
		   }
		   return content;
		}

	public void CallFunctionNoReturn(String function, String... args) 
	{
		// Any result of the call is dropped; failures are logged by CallFunction_impl.
		CallFunction_impl(function, args); 
	}
	
	public String CallFunctionReturnString(String function, String... args) 
	{
		try 
		{
			// A null from CallFunction_impl passes through this cast as null; the "" below is
			// reached only when the result is not a String.
			return (String) CallFunction_impl(function, args);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return "";
	}
	
	public boolean CallFunctionReturnBool(String function, String... args) 
	{
		try 
		{
			// A null result fails when unboxed and a result of another type fails the cast; both
			// are caught and give false.
			return (Boolean) CallFunction_impl(function, args);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return false;
	}
	
	public int CallFunctionReturnInt(String function, String... args) 
	{
		try 
		{
			// As for the bool wrapper, e.g. calling GetNetworkType works, but naming GetUsedMemory
			// here fails the cast because it returns a long, giving 0.
			return (Integer) CallFunction_impl(function, args);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return 0;	
	}
	
	public float CallFunctionReturnFloat(String function, String... args) 
	{
		try 
		{
			// Default 0.0f on a null or non-Float result.
			return (Float) CallFunction_impl(function, args);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return 0.0f;
	}
	
	public long CallFunctionReturnLong(String function, String... args) 
	{
		try 
		{
			// Default 0 on a null or non-Long result.
			return (Long) CallFunction_impl(function, args);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return 0;
		
	}
	
	// Looks up a public method by name and invokes it, converting the string arguments to the parameter types.
	protected Object CallFunction_impl(String function, String... args) 
	{	
		try
		{
			// getMethods lists public methods including inherited ones; the first one whose name
			// matches is used, so among overloads only one is ever tried.
			Method[] methods = this.getClass().getMethods();
			Method method = null;
			for (int i = 0; i < methods.length; ++i)
		    {
				if(methods[i].getName().equals(function))
				{
					method = methods[i];
					break;
				}
		    }
			
			if(method == null)
			{
				// On a miss every public method name is logged, then the thrown exception lands in
				// the catch below and null is returned.
				Logger("====================method start==========================");
				for (int i = 0; i < methods.length; ++i)
			    {
					Logger("======" + methods[i].getName() + "========");
			    }
				Logger("====================method end==========================");
				throw new Exception("function '" + function + "' is not find");
			}
			
			Type[] params = method.getGenericParameterTypes();
			// The argument count must match the parameter count exactly, otherwise null is
			// returned after logging.
			if(args.length != params.length)
			{
				throw new Exception("function param count is error  need = " + params.length + "  real = " + args.length);
			}
			
			Object[] objectArgs = new Object[args.length];
			for(int i = 0 ; i < args.length ; ++i)
			{
				// Each string is parsed to the primitive parameter type, e.g. SetScreenBrightness
				// with "0.5" gets 0.5f; a parse error is caught and null is returned.
				if(params[i].equals(int.class))
				{
					objectArgs[i] = Integer.parseInt(args[i]);
				}
				else if(params[i].equals(float.class))
				{
					objectArgs[i] = Float.parseFloat(args[i]);
				}
				else if(params[i].equals(double.class))
				{
					objectArgs[i] = Double.parseDouble(args[i]);
				}
				else if(params[i].equals(long.class))
				{
					objectArgs[i] = Long.parseLong(args[i]);
				}
				else if(params[i].equals(boolean.class))
				{
					// Only the exact text "true" becomes true; "True" or "1" give false.
					objectArgs[i] = args[i].equals("true");
				}
				else 
				{
					// Any other parameter type gets the string itself, so only String-compatible
					// parameters receive valid values here.
					objectArgs[i] = args[i];
				}
			}
			
			if(objectArgs.length == 0)
			{
				// Invocation is spelled out for 0 to 16 arguments; with more, no branch matches
				// and null is returned. A void method also yields null.
				return method.invoke(this);
			}
			else if(objectArgs.length == 1)
			{
				return method.invoke(this, objectArgs[0]);
			}
			else if(objectArgs.length == 2)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1]);
			}
			else if(objectArgs.length == 3)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2]);
			}
			else if(objectArgs.length == 4)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3]);
			}
			else if(objectArgs.length == 5)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4]);
			}
			else if(objectArgs.length == 6)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5]);
			}
			else if(objectArgs.length == 7)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6]);
			}
			else if(objectArgs.length == 8)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7]);
			}
			else if(objectArgs.length == 9)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7] , objectArgs[8]);
			}
			else if(objectArgs.length == 10)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7] , objectArgs[8] , objectArgs[9]);
			}
			else if(objectArgs.length == 11)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7] , objectArgs[8] , objectArgs[9] ,objectArgs[10]);
			}
			else if(objectArgs.length == 12)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7] , objectArgs[8] , objectArgs[9] ,objectArgs[10] ,objectArgs[11]);
			}
			else if(objectArgs.length == 13)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7] , objectArgs[8] , objectArgs[9] ,objectArgs[10] ,objectArgs[11] , objectArgs[12]);
			}
			else if(objectArgs.length == 14)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7] , objectArgs[8] , objectArgs[9] ,objectArgs[10] ,objectArgs[11] , objectArgs[12] , objectArgs[13]);
			}
			else if(objectArgs.length == 15)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7] , objectArgs[8] , objectArgs[9] ,objectArgs[10] ,objectArgs[11] , objectArgs[12] , objectArgs[13] , objectArgs[14]);
			}
			else if(objectArgs.length == 16)
			{
				return method.invoke(this, objectArgs[0] , objectArgs[1] , objectArgs[2] , objectArgs[3] , objectArgs[4] , objectArgs[5] , objectArgs[6] , objectArgs[7] , objectArgs[8] , objectArgs[9] ,objectArgs[10] ,objectArgs[11] , objectArgs[12] , objectArgs[13] , objectArgs[14] , objectArgs[15]);
			}
			
		}
		catch(Exception e)
		{
			Logger("CallFunction_impl is error  function = " + function + "   error = " + e.toString());
		}
		
		return null;
	}
	
	protected void UnitySendMessage(String function, String args)
	{
		// Messages go to the Unity object GameObject, with function as the method name and args as
		// its single string argument.
		if(UnityPlayerActivity.class.isAssignableFrom(getClass()))
		{
			UnityPlayer.UnitySendMessage(GameObject, function, args);
		}
		else
		{		
			Logger("Unity CallFunction method = " + function + "   message = " + args);	
		}
	}
	
	protected void Logger(String info)
	{
		// Logs at error level under the tag "Unity".
		Log.e("Unity", info);
	}
}
