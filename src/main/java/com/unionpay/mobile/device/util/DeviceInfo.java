/*
 * Gathers device identifiers and environment facts from Android system services, hidden system
 * properties read by reflection, network interfaces and an asset file, and returns them as plain
 * strings. Most helpers catch their failures and fall back to an empty string, so callers test for
 * emptiness rather than catch exceptions. The only shared state is the cached channel.
 * getDeviceUuid stores its id through PrefStore, whose encryption calls getImei and
 * getWifiMacAddress here, so these readers decide whether stored values can be read back.
 */
package com.unionpay.mobile.device.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.UUID;

import org.apache.http.conn.util.InetAddressUtils;

public final class DeviceInfo {
	/**
	 * Cache for getChannel; it stays null until a first line is read, so failed or empty reads are
	 * retried on later calls.
	 */
	private static String channel = null;

	/**
	 * Calls the hidden SystemProperties.get(key, default), so an unset property yields the
	 * fallback text; a reflection failure leaves the empty string, and either result passes
	 * through CommonUtil.stripSpecialChars.
	 */
	public static String getBasebandVersion() {
		String version = "";
		try {
			@SuppressWarnings("rawtypes")
			Class sysclass = Class.forName("android.os.SystemProperties");
			Object sysinstance = sysclass.newInstance();
			java.lang.reflect.Method get = sysclass.getMethod(
					"get", new Class[]{String.class, String.class});
			version = (String) get.invoke(sysinstance, new Object[]{"gsm.version.baseband", "no message"});
		} catch (Exception e) {
            e.printStackTrace();
		}
		return CommonUtil.stripSpecialChars(version);
	}

	/**
	 * Scales a byte count to bytes, KiB, MiB or GiB with at most one decimal and no unit suffix,
	 * so callers must know the scale. For example, 1536 / 1024 gives "1.5", and 5,000,000 /
	 * 1048576 is about 4.77, shown as "4.8". Zero and negative sizes skip the first branch and are
	 * divided by 1024, so 0 gives "0".
	 */
	public static String formatFileSize(long size) {
		String str = "";
		DecimalFormat format = new DecimalFormat("#0.#");
		double value = 0.0;
		if (size < 1024L && size > 0L) {
			str = format.format((double) size) + "";
		}
		else if (size < 1048576L) {
			value = (double) size / 1024;
			str = format.format(value) + "";
		}
		else if (size < 1073741824L) {
			value = (double) size / (1024 * 1024);
			str = format.format(value) + "";
		}
		else {
			value = (double) size / (1024 * 1024 * 1024);
			str = format.format(value) + "";
		}
		return str;
	}

	/**
	 * Returns this app's versionName. A missing package manager, missing info or
	 * NameNotFoundException yields the empty string, while a package that declares no versionName
	 * yields null.
	 */
	public static String getAppVersionName(Context context) {
		String verName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager == null) {
				return verName;
			}
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS);
			if (packageInfo == null) {
				return verName;
			}
			verName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
		}
		return verName;
	}

    /**
     * Returns the empty string when the interface does not exist, reports no hardware address or
     * throws.
     */
    private static String getMacByInterface(String interfaceName) {
        String mac = "";
        try {
            NetworkInterface intf = NetworkInterface.getByName(interfaceName);
            if (intf == null)
            {
                return mac;
            }

            byte[] data = intf.getHardwareAddress();

            if (data == null || data.length <= 0) {
                return mac;
            }


            StringBuilder buffer = new StringBuilder();

            for (byte b : data) {
                buffer.append(String.format("", b));
            }

            if (buffer.length() >0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }

            mac = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mac;
    }

    /**
     * The one-argument SystemProperties.get returns an empty string for an unset property, and a
     * reflection failure also ends in the empty string.
     */
    public static String getSerialNumber() {

        String serial = "";
        try {
            Class<?> c =Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String)get.invoke(c, "ro.serialno");
            if(TextUtils.isEmpty(serial))
                return "";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * Returns the Wi-Fi MAC with colons removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff", or
     * the empty string. Below API 23 it asks WifiManager first, then the wlan0 interface.
     * PrefStore uses this value as the legacy decryption key.
     */
    public final static String getWifiMacAddress(Context context) {

        String mac = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    WifiInfo info = wifi.getConnectionInfo();
                    if (info != null && info.getMacAddress() != null)
                        mac = info.getMacAddress();
                    if (!TextUtils.isEmpty(mac))
                        return mac.replaceAll(":", "");
                }
                mac = getMacByInterface("wlan0");
                return TextUtils.isEmpty(mac) ? "" : mac.replaceAll(":", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mac = getMacByInterface("wlan0");

        if (!TextUtils.isEmpty(mac)) {
            return mac.replaceAll(":", "");
        }

        return "";
    }

	/**
	 * Returns the first non-loopback IPv4 address in the order the system lists interfaces and
	 * addresses. IPv6 and loopback entries are skipped, and finding no match or a SocketException
	 * gives the empty string.
	 */
	public static String getIpAddress() {
		try {
			for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces != null
					&& interfaces.hasMoreElements();) {
				NetworkInterface intf = interfaces.nextElement();
				if (intf == null) {
					continue;
				}
				for (Enumeration<InetAddress> addrs = intf.getInetAddresses(); addrs != null
						&& addrs.hasMoreElements();) {
					InetAddress inetAddr = addrs.nextElement();
					if (!inetAddr.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddr.getHostAddress())) {
						String address = inetAddr.getHostAddress();
						if (!TextUtils.isEmpty(address)) {
							return address;
						}
					}
				}
			}
		} catch (SocketException e) {
            e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the empty string when the service is missing, the id is null or empty, or the call
	 * throws, such as a SecurityException without phone-state permission.
	 */
	public static String getImsi(Context context) {

		String imsi = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return "";
			}
			imsi = tm.getSubscriberId();
			if (TextUtils.isEmpty(imsi)) {
				return "";
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return imsi;
	}

	/**
	 * Prefers the cached GPS fix and falls back to the network provider when GPS is disabled or
	 * has nothing cached. It returns null when neither has a fix, and since no updates are
	 * requested the fix can be stale.
	 */
	public static Location getLastKnownLocation(Context context) {
		Location location = null;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return location;
		}
		try {
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			} else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return location;
	}

	public static String getPhoneNumber(Context context) {
		String number = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return number;
		}
		try {
			number = tm.getLine1Number();
			if (TextUtils.isEmpty(number)) {
				return "";
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return number;
	}

	/**
	 * PrefStore derives its key from this value, so a change in the result, including losing
	 * permission, makes values stored earlier unreadable.
	 */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return "";
		}

		String imei = "";
		try {
			imei = tm.getDeviceId();
			if (TextUtils.isEmpty(imei)) {
				return "";
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return imei;
	}

	public static String getChannel(Context context) {
		if (channel == null) {

			InputStream is = null;
			BufferedReader br = null;

			try {
				is = context.getAssets().open("channel");
				br = new BufferedReader(new InputStreamReader(is, ""));
				// Reads only the first line of the asset.
				channel = br.readLine();
			} catch (Exception e) {
                e.printStackTrace();
			} finally {
				try {
					if (br != null) {
						br.close();
					}
				} catch (IOException e) {
                    e.printStackTrace();
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
                    e.printStackTrace();
				}

			}
		}
		return channel == null ? "" : channel;
	}

	/**
	 * Returns a UUID string kept under the tag1 key, creating and saving one on first use. Locking
	 * on ctx only serializes callers that pass the same Context object.
	 */
	public static String getDeviceUuid(Context ctx) {
		synchronized (ctx) {
			String ret = PrefStore.loadValue(ctx, "tag1");

			if (TextUtils.isEmpty(ret)) {
				UUID uuid = null;
				final String androidId = Settings.Secure.getString(ctx.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				try {
					// Derived from ANDROID_ID, else from the IMEI, else random
					if (!TextUtils.isEmpty(androidId) && !"".equals(androidId)) {
						// nameUUIDFromBytes gives an MD5-based version 3 UUID, so the same
						// ANDROID_ID always maps to the same UUID.
						uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
					} else {
						final String deviceId = DeviceInfo.getImei(ctx);

						uuid = deviceId != "" ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
					}
					ret = uuid.toString();
				} catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
					ret = UUID.randomUUID().toString();
				}

				// If the IMEI later changes, loadValue cannot decrypt this entry and returns
				// empty, so a new UUID is derived and saved.
				PrefStore.saveValue(ctx, ret, "tag1");
			}

			return ret;
		}

	}
}
