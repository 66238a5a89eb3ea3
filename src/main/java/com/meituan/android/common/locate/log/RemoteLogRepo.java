/*
 * Uploads the locally stored log files and deletes each one once the server reports success.
 * doUploadFileBySize takes LocalLogRepo.currentLock and picks every file except the newest, unless
 * the newest is larger than the threshold. It passes each file to processSingleFile, which reads
 * it, base32-encodes it, wraps it in two JSON models, gzips it and sends it. The Retrofit
 * requester is used when present, otherwise the OkHttp client. ALogStrategy decides whether mobile
 * data may be used and is told about each uploaded file and each batch.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.model.LogServerUploadBodyModel;
import com.meituan.android.common.locate.log.model.LogUploadContentModel;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.remote.RetrofitNetworkRequester;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteLogRepo {

	private static final String TAG = "Alog remote ";

	private Context context;

	private RetrofitNetworkRequester requester;

	private OkHttpClient httpClient;

	private ALogStrategy mStrategy;

	private static final String URL_HTTPCLIENT =
			"https://api.example/locate/v2/sdk/error";


	public RemoteLogRepo(Context context,
						 RetrofitNetworkRequester requester,
						 OkHttpClient httpClient,
						 ALogStrategy strategy) {
		this.context = context;
		this.requester = requester;
		this.mStrategy = strategy;
		this.httpClient = httpClient;
	}

	/**
	 * A limit of 0 includes the newest file whenever it holds any bytes.
	 */
	public void uploadFileCompulsory() {
		doUploadFileBySize(context, 0);
	}

	/**
	 * The newest file, which is still being appended to, is sent only once it exceeds 524288
	 * bytes.
	 */
	public void uploadFileReachedLimited() {
		doUploadFileBySize(context, LocalLogRepo.SINGLE_FILE_MAX_SIZE);
	}

	private void doUploadFileBySize(Context context, long sizeCapital) {
		LogUtils.d(TAG + "doUploadFileBySize:" + sizeCapital);
		File repoDir = LocalLogRepo.getStoreParentDirObj(context);
		if (repoDir == null || !repoDir.exists() || !repoDir.isDirectory()) {
			return;
		}
		// The lock is held across network calls, so storeResult waits until the whole batch
		// finishes.
		synchronized (LocalLogRepo.currentLock) {
			try {
				ArrayList<File> files = findFilesReachMaxLimited(repoDir, sizeCapital);
				if (files == null) {
					return;
				} else {
					// The network type is checked once for the whole batch.
					boolean isMobile = LocationUtils.isMobileDataConnAndNoWifi(context);
					for (File file : files) {
						processSingleFile(file, isMobile);
					}
				}
			} catch (Throwable e) {
				LogUtils.log(e);
			}
		}
		// Reached even when an exception was caught, but skipped on the early returns above.
		mStrategy.onReportBatchFilesOK();
	}

	/**
	 * @return true:成功上传
	 */
	public boolean processSingleFile(File file, boolean isMobileData) {
		LogUtils.d(TAG + "processSingleFile. ismobile:" + isMobileData);
		if (file == null || !file.exists()) {
			return false;
		}

		// On mobile data the strategy can refuse each file in turn based on its remaining
		// allowance.
		if (isMobileData){
			if(!mStrategy.isMobileDataRemainsOK()){
				return false;
			}
		}

		byte[] rawBytes;
		long reportedSize = 0;
		try {
			rawBytes = FileUtils.readFile(file);
			byte[] bytes = processByteAndWrapShell(rawBytes);
			boolean isOK = doNetworkReport(bytes);
			if (isOK) {
				LogUtils.d(TAG + "upload" + file.getName() + "ok");
				file.delete();
				LogUtils.d(TAG + "upload ok,del local file");
				// The size reported is the compressed request body, not the local file length.
				reportedSize = bytes.length;
			} else {
				LogUtils.d(TAG + "upload failed.response failed");
				return false;
			}
		} catch (Throwable e) {
			LogUtils.log(e);
			return false;
		}

		//上传成功后的上报
		mStrategy.onReportOneFileSuccess(reportedSize, isMobileData);
		return true;
	}

	/**
	 * Returns the largest positive numeric name and skips names that are not numbers; for "100",
	 * "abc", "250" it returns "250", and null if no name qualifies.
	 */
	private static String findLatestFileName(File[] files) {
		long latestName = 0;
		for (File file : files) {
			try {
				long name = Long.parseLong(file.getName());
				if (name > latestName) {
					latestName = name;
				}
			} catch (NumberFormatException e) {
			}
		}
		if (latestName == 0) {
			return null;
		} else {
			return String.valueOf(latestName);
		}
	}

	private ArrayList<File> findFilesReachMaxLimited(File parent, long sizeLimit) {
		if (parent == null) {
			return null;
		}

		ArrayList<File> files = new ArrayList<>();
		File[] fs = parent.listFiles();
		if (fs == null || fs.length == 0) {
			return null;
		} else {

			String latestFileName = findLatestFileName(fs);
			if (latestFileName == null) {
				return null;
			}
			for (File f : fs) {
				// For a limit of 524288, a newest file of 600000 bytes is included while one of
				// 1000 bytes is left alone; names that are not numbers never equal the newest
				// name, so those files are always included.
				if (!latestFileName.equals(f.getName()) || f.length() > sizeLimit) {
					files.add(f);
				}
			}
			return files;
		}
	}

	/**
	 * The requester takes priority over the HTTP client; an IOException counts as a failed upload.
	 */
	private boolean doNetworkReport(byte[] bytes) {
		if (requester != null) {
			try {
				return requester.sendAlogRecord(bytes);
			} catch (IOException e) {
				LogUtils.d(TAG + "network report failed" + e.getMessage());
				return false;
			}
		} else if (httpClient != null) {
			return sendByHttpClient(bytes);
		}
		return false;
	}

	/**
	 * Each stage returns null as soon as its output is empty.
	 */
	private byte[] processByteAndWrapShell(byte[] rawBytes) {
		// 1 转化为base32编码
		byte[] bytes = FileUtils.encodeBase32(rawBytes);
		String codingAfter = new String(bytes);
		if (TextUtils.isEmpty(codingAfter)) {
			return null;
		}

		// 2 封装一层
		LogUploadContentModel contentModel =
				new LogUploadContentModel(codingAfter);
		String resultJson = contentModel.getJson();
		if (TextUtils.isEmpty(resultJson)) {
			return null;
		}

		// 3 再封装为上传体
		LogServerUploadBodyModel model =
				new LogServerUploadBodyModel(resultJson);
		String result = model.getJson();
		if (TextUtils.isEmpty(result)) {
			return null;
		}

		// 4 gzip压缩
		byte[] finalBytes = FileUtils.compressForGzip(result);
		if (finalBytes == null) {
			return null;
		}
		// The first length is the inner JSON before the outer wrap and gzip.
		LogUtils.d(TAG + "upload body raw byte length:" + resultJson.getBytes().length);
		LogUtils.d(TAG + "upload body byte length:" + finalBytes.length);
		return finalBytes;
	}

	//httpClient 方式上传
	private boolean sendByHttpClient(byte[] body) {
		if (httpClient == null) return false;
		MediaType mediaType = MediaType.parse("application/octet-stream");
		Request.Builder builder = new Request.Builder().url(URL_HTTPCLIENT)
				.method("POST", RequestBody.create(mediaType, body))
				.header("gzipped", "1");
		//增加请求header头
		LocationUtils.addUserInfoInRequestBuilder(builder);

		try {
			Response response = httpClient.newCall(builder.build()).execute();
			// Success depends only on the "success" field of the JSON body, not on the HTTP
			// status; a body that cannot be parsed counts as failure.
			return isResponseOK(response.body().string());
		} catch (IOException e) {
			LogUtils.log(RemoteLogRepo.class, e);
			return false;
		}
	}

	private static boolean isResponseOK(String response) {
		try {
			JSONObject rspObj = new JSONObject(response);
			return rspObj.optBoolean("success", false);
		} catch (JSONException e) {
			return false;
		}
	}

}
