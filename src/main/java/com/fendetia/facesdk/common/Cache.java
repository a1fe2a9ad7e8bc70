/*
 * Stores string and int values in one private SharedPreferences file, reached through a lazily
 * created static instance. Each write opens an editor, applies its changes and calls commit, which
 * writes synchronously before returning.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Cache {

	private SharedPreferences sp;
	private static Cache sCache;

	/**
	 * The instance is built with the first context passed in; later calls reuse it and ignore
	 * their own context.
	 */
	private static Cache getInstance( Context mContext)
	{
		if(sCache == null)
			sCache = new Cache(  mContext);
		return sCache;
	}

	private Cache( Context mContext) {
		sp = mContext.getSharedPreferences("superid_userinfo",
				Context.MODE_PRIVATE);
	}

	public static void saveCached( Context mContext, String... kv) {
		SharedPreferences.Editor editor = getInstance(mContext).sp.edit();
		// kv is read as alternating key and value, so ("a","1","b","2") stores a=1 and b=2. An
		// odd-length array throws ArrayIndexOutOfBoundsException at its last key.
		for (int i = 0; i < kv.length; i += 2)
			editor.putString(kv[i], kv[i + 1]);
		editor.commit();
	}

	public static void saveIntCached( Context mContext, String k, int v) {
		SharedPreferences.Editor editor = getInstance(mContext).sp.edit();
		editor.putInt(k, v);
		editor.commit();
	}

	public static String getCached( Context mContext, String k) {
		// A missing key yields the empty string rather than null.
		return getInstance(mContext).sp.getString(k, "");
	}

	public static int getIntCached( Context mContext, String k, int def) {
		return getInstance(mContext).sp.getInt(k, def);
	}

	public static void deleCached( Context mContext, String... k) {
		SharedPreferences.Editor editor = getInstance(mContext).sp.edit();
		for (int i = 0; i < k.length; i++) {
			editor.remove(k[i]);
		}
		editor.commit();
	}

	public static void clearCached( Context mContext) {
		SharedPreferences.Editor editor = getInstance(mContext).sp.edit();
		editor.clear();
		editor.commit();
	}
}
