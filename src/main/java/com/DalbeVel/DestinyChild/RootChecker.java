/*
 * Looks for signs of root in two steps: first files at known su paths, then installed root manager
 * packages. It answers true at the first hit.
 */
package com.DalbeVel.DestinyChild;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Rooted means an su binary or Superuser.apk at the usual system paths, or a root manager installed.
 */
public class RootChecker {
	private static final String[] ROOT_PATHS = {
		MainActivity.ROOTING_PATH_1, MainActivity.ROOTING_PATH_2, MainActivity.ROOTING_PATH_3, "/sbin/su"
	};
	private static final String[] ROOT_PACKAGES = { "com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser" };

	private final Context m_context;

	public RootChecker(Context context) {
		m_context = context;
	}

	public boolean isRooted() {
		for (String path : ROOT_PATHS) {
			if (new File(path).exists()) return true;
		}
		PackageManager pm = m_context.getPackageManager();
		for (String pkg : ROOT_PACKAGES) {
			try {
				// getPackageInfo throws NameNotFoundException for a package that is not installed,
				// so reaching the return means the package exists; otherwise the loop moves on to
				// the next name.
				pm.getPackageInfo(pkg, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return false;
	}
}
