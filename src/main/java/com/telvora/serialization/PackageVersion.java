/*
 * Builds this app's version label as versionName followed by versionCode in parentheses, e.g. "1.2
 * (12)". Any lookup failure is swallowed and yields the empty string.
 */
package com.telvora.serialization;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageVersion {

	public static String getVersionString(Context context) {

		final StringBuilder out = new StringBuilder();

		String versionString = "";

		try {

			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			out.append(packageInfo.versionName);
			out.append(" (").append(packageInfo.versionCode).append(')');

			versionString = out.toString();

		} catch (Exception e) {
		}

		return versionString;
	}
}
