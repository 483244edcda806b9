package com.telvora.device;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class GmailAddressLookup {

	private static final String tag = GmailAddressLookup.class.getSimpleName();

	/**
	 * Look up the Gmail address of the user through the
	 * com.telvora.user.GmailCompatibility class
	 * 
	 * The class is loaded by reflection so that the method does not crash
	 * on android < 2.0
	 * 
	 * @return The gmail address returned by the compatibility class, if none
	 *         can be found or the lookup fails the result is the empty string
	 */
	public static String getGmailAddress(Context context) {

		String gmailAddress = "";

		if (Build.VERSION.SDK_INT > 4) {

			try {

				Class<?> c = Class.forName("com.telvora.user.GmailCompatibility");
				Method m = c.getMethod("getGmailAddress", Context.class);

				Object ret = m.invoke(c, context);

				if (ret != null) {

					gmailAddress = ret.toString();
				}

			} catch (ClassNotFoundException e) {

				Log.e(tag, "com.telvora.user.GmailCompatibility" + " could not be found on the classpath.");

			} catch (NoSuchMethodException e) {

				Log.e(tag, "Method " + e.getMessage() + " could not be found on the class com.telvora.user.GmailCompatibility.");

			} catch (Exception e) {

				Log.e(tag, "Method could not be invoked on the class com.telvora.user.GmailCompatibility.  " + Log.getStackTraceString(e));
			}
		}

		return gmailAddress;
	}
}
