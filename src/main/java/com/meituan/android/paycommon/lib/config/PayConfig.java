package com.meituan.android.paycommon.lib.config;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * What the host app tells the pay modules: its pay server, the user and the device. The host sets
 * its own through {@link ConfigManager#setConfig}; each value here is the one used when it gives
 * none.
 */
public abstract class PayConfig {

	/** The pay server that the pay requests go to. */
	public String getBaseUrl() {
		return "https://npay.example";
	}

	/** The web host of the pay pages. */
	public String getHost() {
		return getBaseUrl();
	}

	public abstract String getUserId();

	public abstract String getUserToken();

	public String getFingerprint() {
		return "";
	}

	public String getAppName() {
		return "flashbuy";
	}

	public String getAppVersion() {
		return "";
	}

	public String getAppKey() {
		return "";
	}

	public String getCityId() {
		return "";
	}

	public String getChannel() {
		return "";
	}

	public String getCampaign() {
		return "";
	}

	public String getDeviceId() {
		return "";
	}

	public String getUuid() {
		return "";
	}

	public String getPlatform() {
		return "android";
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public Location getLocation() {
		return null;
	}

	public String getWxAppId() {
		return "";
	}

	public String getPayExtraParam() {
		return "";
	}

	public String getCommonParam() {
		return "";
	}

	/** The host's own pictures (a check box, a button background) by what they stand for; none here. */
	public java.util.Map<ResourceConfig.ConfigKey, Integer> getResourceMap() {
		return null;
	}

	/** Loads the server's pictures (icons, banners) into views; here through the app's image library. */
	public ImageLoader getImageLoader() {
		return new ImageLoader();
	}

	/** A one-dimensional (CODE 128) barcode of the text, at the given size. */
	public Bitmap createBarcode(String text, int width, int height) {
		return encode(text, BarcodeFormat.CODE_128, width, height);
	}

	/** A QR code of the text (the pay code), at the given size. */
	public Bitmap createCodeBitmap(String text, int width, int height) {
		return encode(text, BarcodeFormat.QR_CODE, width, height);
	}

	private static Bitmap encode(String text, BarcodeFormat format, int width, int height) {
		try {
			BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height);
			Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
			for (int y = 0; y < matrix.getHeight(); y++) {
				for (int x = 0; x < matrix.getWidth(); x++) {
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			return bitmap;
		} catch (WriterException | IllegalArgumentException e) {
			return null;
		}
	}

	public static class ImageLoader {

		public Request load(String url) {
			return new Request(url);
		}
	}

	/** A picture to load: its address and size; an animated one plays playCount times (0 forever). */
	public static class Request {
		private final String url;
		private int width;
		private int height;
		private int playCount;
		private int placeholder;
		private int error;

		Request(String url) {
			this.url = url;
		}

		public Request width(int width) {
			this.width = width;
			return this;
		}

		public Request height(int height) {
			this.height = height;
			return this;
		}

		public Request playCount(int playCount) {
			this.playCount = playCount;
			return this;
		}

		public Request placeholder(int resId) {
			this.placeholder = resId;
			return this;
		}

		public Request error(int resId) {
			this.error = resId;
			return this;
		}

		public void into(ImageView imageView) {
			if (TextUtils.isEmpty(url)) {
				if (error != 0) {
					imageView.setImageResource(error);
				}
				return;
			}
			RequestCreator creator = Picasso.with(imageView.getContext()).load(url);
			if (width > 0 && height > 0) {
				creator.resize(width, height);
			}
			if (placeholder != 0) {
				creator.placeholder(placeholder);
			}
			if (error != 0) {
				creator.error(error);
			}
			creator.into(imageView);
		}
	}
}
