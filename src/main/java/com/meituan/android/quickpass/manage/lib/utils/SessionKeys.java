/*
 * Creates a random hex session key with SecureRandom and keeps the latest one in a static field
 * for getSessionKey. It also exposes a fixed key string through getFixedKey.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.SecureRandom;
import java.util.Random;

public final class SessionKeys {
	public static ChangeQuickRedirect __redirect;
	private static String fixedKey = "FIXED_KEY_PLACEHOLDER";
	/**
	 * Null until generateSessionKey first runs, and each later call replaces it.
	 */
	private static String sessionKey;

	public static String getFixedKey() {
		return fixedKey;
	}

	public static String generateSessionKey() {
		Object[] params = {};
		ChangeQuickRedirect redirect = SessionKeys.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "785df2f06e4f45fa898124122f93e080",
				4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(params, null, redirect, true,
					"785df2f06e4f45fa898124122f93e080");
		}
		DebugLog.logMessage("开始生成sessionKey");
		Random random = new SecureRandom();
		StringBuilder nSKeyBuilder = new StringBuilder();
		int i = 0;
		// Builds four pieces, each the hex of one random int with zeros appended to reach at least
		// 4 characters, so keys are 16 to 32 characters long.
		while (i < 4) {
			String nSKeyPiece = Integer.toHexString(random.nextInt());
			// toHexString drops leading zeros, so 0x1a gives "1a", which becomes "1a00". Negative
			// ints always give 8 digits.
			if (nSKeyPiece.length() < 4) {
				switch (4 - nSKeyPiece.length()) {
					case 1: {
						nSKeyPiece += "0";
						break;
					}

					case 2: {
						nSKeyPiece += "00";
						break;
					}

					case 3: {
						nSKeyPiece += "000";
						break;
					}

					case 4: {
						nSKeyPiece += "0000";
						break;
					}
				}
			}
			nSKeyBuilder.append(nSKeyPiece);
			i += 1;
		}
		sessionKey = nSKeyBuilder.toString();
		DebugLog.logMessage("返回生成sessionKey");
		return sessionKey;
	}

	public static String getSessionKey() {
		return sessionKey;
	}
}
