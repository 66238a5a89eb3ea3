/*
 * Checks a SHA256withRSA signature over a string, using the public key of a certificate bundled in
 * the app's assets, with the signature supplied as hex. The certificate is read first, then the
 * hex is decoded to bytes, then java.security.Signature verifies. PatchProxy may take over the
 * whole call, either decoding step, or the final verification. Any exception yields false, so
 * callers cannot tell a failed check from a missing asset or bad input.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public final class SignatureVerifier {
	public static ChangeQuickRedirect __redirect;

	public static boolean verifySignature(String content, String signHex, Context context) {
		Object[] params = {content, signHex, context};
		ChangeQuickRedirect redirect = SignatureVerifier.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "1d78d59349c5accf4b247b8858772122",
				4611686018427387904L)) {
			return (Boolean) PatchProxy.accessDispatch(params, null, redirect, true,
					"1d78d59349c5accf4b247b8858772122");
		}
		try {
			InputStream is = context.getAssets().open("assets/release/acp20151027.cer");
			X509Certificate cert;
			try {
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				cert = (X509Certificate) cf.generateCertificate(is);
			} finally {
				// Closed in finally so the asset stream is released even when the certificate
				// cannot be parsed.
				is.close();
			}
			RSAPublicKey publicKey = (RSAPublicKey) cert.getPublicKey();
			// getBytes uses the platform default charset, so signer and verifier must encode
			// content the same way.
			byte[] bytes = content.getBytes();
			byte[] bytes2;
			Object[] hexParams = {signHex};
			ChangeQuickRedirect hexRedirect = HexUtils.__redirect;
			if (PatchProxy.isSupport(hexParams, null, hexRedirect, true, "5c5d1200eabb305b2eb8b06a0643e02e",
					4611686018427387904L)) {
				bytes2 = (byte[]) PatchProxy.accessDispatch(hexParams, null, hexRedirect, true,
						"5c5d1200eabb305b2eb8b06a0643e02e");
			} else {
				char[] hexChars = signHex.toCharArray();
				Object[] charParams = {hexChars};
				ChangeQuickRedirect charRedirect = HexUtils.__redirect;
				if (PatchProxy.isSupport(charParams, null, charRedirect, true, "a6c27f07382919cb3be1b3f30ebb9981",
						4611686018427387904L)) {
					bytes2 = (byte[]) PatchProxy.accessDispatch(charParams, null, charRedirect, true,
							"a6c27f07382919cb3be1b3f30ebb9981");
				} else {
					// Decode the hex-encoded signature, two characters per byte.
					int length = hexChars.length / 2;
					bytes2 = new byte[length];
					// An odd-length string ignores its last character, so "abc" decodes to one
					// byte.
					for (int index = 0; index < length; index++) {
						int pos = index * 2;
						int high = Character.digit(hexChars[pos], 16);
						int value = Character.digit(hexChars[pos + 1], 16) | high << 4;
						// Maps 128..255 onto the signed byte range, so "ff" gives 255, then -1.
						// The cast alone would wrap the same way.
						if (value > 127) {
							value -= 256;
						}
						bytes2[index] = (byte) value;
					}
				}
			}
			Object[] verifyParams = {publicKey, bytes, bytes2};
			ChangeQuickRedirect verifyRedirect = SignatureVerifier.__redirect;
			if (PatchProxy.isSupport(verifyParams, null, verifyRedirect, true, "d4483320b81bb360592a8655d34bcbb4",
					4611686018427387904L)) {
				return (Boolean) PatchProxy.accessDispatch(verifyParams, null, verifyRedirect, true,
						"d4483320b81bb360592a8655d34bcbb4");
			}
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initVerify(publicKey);
			signature.update(bytes);
			return signature.verify(bytes2);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
