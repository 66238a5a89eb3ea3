/*
 * Lazily provides one shared Gson: getInstance creates the singleton under the class lock, the
 * constructor prepares a GsonBuilder, and getGson builds the Gson from that builder on first use.
 * Later calls return the same Gson object. With no builder settings applied, the result behaves
 * like a default Gson.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GsonProvider {
	public static ChangeQuickRedirect __redirect;
	private static GsonProvider instance;
	private Gson gson;
	private GsonBuilder gsonBuilder;

	/**
	 * Public, so callers can still create separate providers outside the singleton, each with its
	 * own builder and Gson.
	 */
	public GsonProvider() {
		super();
		Object[] params = {};
		ChangeQuickRedirect redirect = __redirect;
		if (PatchProxy.isSupport(params, this, redirect, false, "fa6c3e0bce54f804e39bce1118397b59",
				6917529027641081856L)) {
			PatchProxy.accessDispatch(params, this, redirect, false, "fa6c3e0bce54f804e39bce1118397b59");
			return;
		}
		gsonBuilder = new GsonBuilder();
	}

	public static synchronized GsonProvider getInstance() {
		Object[] params = {};
		ChangeQuickRedirect redirect = __redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "7085af5422e0052e310a06b88d1b9d6c",
				4611686018427387904L)) {
			return (GsonProvider) PatchProxy.accessDispatch(params, null, redirect, true,
					"7085af5422e0052e310a06b88d1b9d6c");
		}
		if (instance == null) {
			instance = new GsonProvider();
		}
		return instance;
	}

	/**
	 * Depends on the builder set in the constructor, and is called only from getGson when no Gson
	 * exists yet.
	 */
	private void initGson() {
		Object[] params = {};
		ChangeQuickRedirect redirect = __redirect;
		if (PatchProxy.isSupport(params, this, redirect, false, "fc3a35e34054a762478047a4ba383513",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(params, this, redirect, false, "fc3a35e34054a762478047a4ba383513");
			return;
		}
		gson = gsonBuilder.create();
	}

	public final Gson getGson() {
		Object[] params = {};
		ChangeQuickRedirect redirect = __redirect;
		if (PatchProxy.isSupport(params, this, redirect, false, "e92a38ca19ee93a883c36a86dff56d46",
				4611686018427387904L)) {
			return (Gson) PatchProxy.accessDispatch(params, this, redirect, false,
					"e92a38ca19ee93a883c36a86dff56d46");
		}
		// The Gson is built once and reused on every later call.
		if (gson == null) {
			initGson();
		}
		return gson;
	}
}
