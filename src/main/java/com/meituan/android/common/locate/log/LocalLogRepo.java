/*
 * Appends encrypted log entries to files named by creation time in milliseconds, kept in a
 * per-process cache directory, and keeps that directory bounded. storeResult holds currentLock
 * while it picks the file to append to: the one it last wrote, or else the one with the largest
 * numeric name. It starts a new file when the item counter in shared preferences hits the limit or
 * the file is missing or too large, then appends and bumps the counter. Creating a file trims the
 * directory to thirty files, and files whose names are not numbers get deleted along the way.
 */
package com.meituan.android.common.locate.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.ChannelStore;
import com.meituan.android.cipstorage.StorageArea;
import com.meituan.android.cipstorage.PreferenceFiles;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.CIPStorageCenterFileAdapter;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.location.collector.LocationCollector;

import java.io.File;
import java.io.IOException;

public class LocalLogRepo {
	private static final String TAG = "Alog Local";

	/**
	 * log收集的缓存目录
	 */
	public static final String LOG_STORE_DIR = "locate_Alog_dir";

	// 本地最多记录的record的文件个数
	public static final int MAX_LOCAL_RESULT_FILE_COUNT = 30;

	/**
	 * RemoteLogRepo takes this same lock while uploading and deleting, so appends and uploads in
	 * one process never run at the same time.
	 */
	public static Object currentLock=new Object();

	// 单个文件最大的大小
	public static final long SINGLE_FILE_MAX_SIZE = 512 * 1024L;
	// 1个文件最多item的条数
	public static final int MAX_ITEM_NUM_IN_ONE_FILE = 1000;

	/**
	 * The group path adds the process name to the fixed directory name, so each process gets its
	 * own set of files; the directory is created in the cache area before it is looked up.
	 */
	public static File getStoreParentDirObj(Context context) {
		String dirName = CIPStorageCenterFileAdapter.CHANNEL;
		String groupName =LOG_STORE_DIR + "/ " + ProcessInfoProvider
				.getInstance(context).getDirSafeProcessName() + "/";
		PreferenceFiles.makeDirectory(LocationCollector.getMyContext(),
				dirName, StorageArea.CACHE, groupName);
		return ChannelStore.getDirectory(context, dirName, groupName,
				StorageArea.CACHE);
	}

	/**
	 * Caches the file last appended to, so findLatestFile can skip listing and parsing the
	 * directory on most writes.
	 */
	private volatile static File lastWriteFile = null;

	public static void storeResult(Context context, String content) {
		if(TextUtils.isEmpty(content)){
			LogUtils.d("content is empty!,not write");
			return;
		}
		//命名文件名为当前毫秒数
		synchronized (currentLock) {
			File repoDir = LocalLogRepo.getStoreParentDirObj(context);
			// mkdirs failing is caught by the next exists check, which then drops the content.
			if (!repoDir.exists() || !repoDir.isDirectory()) {
				repoDir.mkdirs();
			}
			if (!repoDir.exists()) {
				return;
			}

			File targetFile = findLatestFile(repoDir);

			// The counter is reset before the file is created, because one shared counter stands
			// for the current file only; a millisecond name makes every newer file sort higher as
			// a number.
			if (isNeedNewRecordFile(context, targetFile)) {
				FileItemCounter.resetCount(context);//new file 则该值重置
				String fileName = String.valueOf(System.currentTimeMillis());
				targetFile = new File(repoDir, fileName);
				try {
					targetFile.createNewFile();
					// Trimming runs after creation, so the new file counts toward the thirty kept.
					keepLatest30File(context);
					LogUtils.d("create new file:" + targetFile.getName() + " ok");
				} catch (IOException e) {
					LogUtils.d("create new file:" + targetFile.getName() + " failed.so write in failed");
					return;
				}
			}

			// If encryption yields null, nothing is written and the counter stays as it is.
			byte[] byteAfterEncrypt = FileUtils.encryptStr(content);
			if (byteAfterEncrypt != null) {
				FileUtils.writeFile(targetFile, byteAfterEncrypt, true);
				LogUtils.d("write result to" + targetFile.getName() + "OK,size:" + content.length());
				FileItemCounter.increaseCount(context);

				lastWriteFile = targetFile;
			}
		}

	}

	/**
	 * The counter restarts at 1 and each write adds 1, so after 999 writes it reads 1000 and the
	 * next call rotates. The size test runs before appending, so a file can pass 524288 bytes by
	 * one final entry.
	 */
	private static boolean isNeedNewRecordFile(Context context, File targetFile) {
		if (context == null) {
			return true;
		}

		if(targetFile == null){
			return true;
		}

		if (FileItemCounter.getCount(context) >= LocalLogRepo.MAX_ITEM_NUM_IN_ONE_FILE) {
			return true;
		}

		if (!targetFile.exists()) {
			return true;
		}

		if (targetFile.exists() && targetFile.length() > LocalLogRepo.SINGLE_FILE_MAX_SIZE) {
			return true;
		}

		return false;
	}

	@SuppressLint("PrimitiveParseDetector")
	private static File findLatestFile(File repoDir) {
		// The cached file is returned without comparing names against the directory.
		if(lastWriteFile != null && lastWriteFile.exists()){
			return lastWriteFile;
		}

		// Starting at 0 means only names that parse to a positive number can be picked; if none
		// qualify, null forces a new file.
		long targetFileName = 0;
		//检查该文件夹下是否有文件，且时间最新
		File[] fList = repoDir.listFiles();
		if (fList == null || fList.length == 0) {
			return null;
		}

		File targetFile = null;

		//文件名不是纯粹时间戳的文件会被清理
		for (File f : fList) {
			try {
				long fileName = Long.valueOf(f.getName());
				if (fileName > targetFileName) {
					targetFileName = fileName;
					targetFile = f;
				}
			} catch (NumberFormatException e) {
				LogUtils.log(e);
				checkAndCleanAbnormalFileName(new File[]{f});
			}
		}

		return targetFile;
	}

	/**
	 * For example, 31 files give needDel 1 and the smallest numeric name is deleted. If any name
	 * fails to parse, only the badly named files are removed this time.
	 */
	private static void keepLatest30File(Context context) {
		File repoDirFile = LocalLogRepo.getStoreParentDirObj(context);
		if (!repoDirFile.exists()) {
			return;
		}
		File[] files = repoDirFile.listFiles();
		int needDel = 0;
		if (files == null) {
			return;
		}
		if (files.length > LocalLogRepo.MAX_LOCAL_RESULT_FILE_COUNT) {
			needDel = files.length - LocalLogRepo.MAX_LOCAL_RESULT_FILE_COUNT;
		} else {
			return;
		}
		File[] delFiles = null;

		try {
			delFiles = findOldFiles(files, needDel);
		} catch (NumberFormatException nfe) {
			checkAndCleanAbnormalFileName(files);
		} catch (Throwable e) {
			LogUtils.log(e);
		}

		if (delFiles != null && delFiles.length != 0) {
			for (File f : delFiles) {
				LogUtils.d("delete" + f.getName() + "because local file too much");
				f.delete();
				recordFileDeleted(f.getName());
			}
		}
	}

	private static void checkAndCleanAbnormalFileName(File[] files) {
		for (File f : files) {
			if (f != null && f.exists()) {
				try {
					Long.valueOf(f.getName());
				} catch (NumberFormatException e) {
					f.delete();
				} catch (Throwable e) {
					LogUtils.log(e);
				}
			}
		}
	}

	/**
	 * 记录被删除的文件名（通过Alog)
	 */
	private static void recordFileDeleted(final String name) {
		FakeMainThread.getInstance().post(new Runnable() {
			@Override
			public void run() {
				Alog.w("Alog", "deleted file because too much:" + name);
			}
		});
	}

	/**
	 * A partial selection sort: pass i swaps smaller names into slot i, so the first sum slots end
	 * up holding the oldest names in ascending order. For names 5, 3, 9 and sum 1, 3 moves to slot
	 * 0. The caller's array is reordered in place.
	 */
	@SuppressLint("PrimitiveParseDetector")
	private static File[] findOldFiles(File[] files, int sum) {
		//按文件名升序，依次把最小的换到前面
		for (int i = 0; i < sum; i++) {
			for (int j = i + 1; j < files.length; j++) {
				if (Long.valueOf(files[j].getName()) < Long.valueOf(files[i].getName())) {
					File temp = files[j];
					files[j] = files[i];
					files[i] = temp;
				}
			}
		}
		File[] result = new File[sum];
		for (int i = 0; i < sum; i++) {
			result[i] = files[i];
		}
		return result;
	}

	/**
	 * Keeps one per-file item count in the config SharedPreferences, with a default of 1 when the
	 * key is absent; apply saves it asynchronously.
	 */
	public static class FileItemCounter {

		public static final String SHARF_KEY_ITEM_NUM_IN_ONE_FILE =
				"alog_item_count";

		/**
		 * 本地文件记录的条数+1
		 */
		public static void increaseCount(Context childContext) {
			SharedPreferences sharedPreferences = ConfigCenter
					.getConfigSharePreference(childContext);
			// An absent key reads as 1, so the first increase stores 2.
			int temp = sharedPreferences.getInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE,
					1) + 1;
			sharedPreferences.edit().putInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE,
					temp).apply();
		}

		/**
		 * 本地文件记录条数
		 */
		public static int getCount(Context childContext) {
			SharedPreferences sharedPreferences =
					ConfigCenter.getConfigSharePreference(childContext);
			return sharedPreferences.getInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1);
		}

		/**
		 * 文件记录条数置为1
		 */
		private static void resetCount(Context childContext) {
			SharedPreferences sharedPreferences =
					ConfigCenter.getConfigSharePreference(childContext);
			sharedPreferences.edit().putInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE,
					1).apply();
		}

	}

}
