/*
 * Buffers formatted log lines in memory and writes them in batches, on a background scheduler, to
 * files in a log directory. Callers run init first: it fixes the formatters' time zone and,
 * through setLogPath, reopens the newest existing log file or creates one, then sets ready. write
 * caches each line and, once ready, hands the cached batch to a runnable after more than 25
 * pending lines or one second since the last flush. Each runnable appends its lines through the
 * shared writer, then closes it and opens a file named from that batch's timestamp.
 * deleteOldLogFiles removes legacy files and keeps only the five newest current-format files.
 */
package com.sankuai.xm.log;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class SDKLogWriter implements ISDKLogWriter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the current output stream. createWriter replaces it and closeWriter closes it, both
     * while holding lock, and it stays null if no file could be opened.
     */
    BufferedWriter writer;
    File logFile;
    /**
     * Holds the SystemClock.elapsedRealtime of the last batch written without an IOException. It
     * starts at 0, so the first dealing check after setup normally passes.
     */
    long lastFlushTime;
    /**
     * When true, createWriter writes or reads a one-character status flag as the first content of
     * each file it opens.
     */
    boolean checkMode;
    /**
     * Set from that status flag by writeStatusFlag or readStatusFlag; it starts as true.
     */
    boolean enabled;
    Object lock;
    int createdFlag;
    private String logPath;
    /**
     * Volatile because setLogPath sets it on the init thread while write reads it on any calling
     * thread. Until it is true, write only caches.
     */
    private volatile boolean ready;
    /**
     * Holds lines not yet handed to a runnable; every access synchronizes on the list itself.
     */
    private ArrayList<String> cachedLogs;
    /**
     * Counts writes since the last drain. It is reset to 0 when a batch is taken or discarded.
     */
    private AtomicInteger pendingCount;
    /**
     * Counts batches being dealt or run. write increments it before dealing. The finished
     * runnable, the empty-cache path in dealCacheLog or the over-limit path in write decrements
     * it.
     */
    private AtomicInteger runnableCount;
    LogHelper helper;

    /**
     * Both formatters are static and shared by all instances. init switches them to GMT+8, so
     * anything formatted before init uses the device zone. logTimeFormat uses 'kk', the hour 1-24,
     * so midnight prints as 24 there. Each use of a formatter holds that formatter's lock.
     */
    private static final SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss:SSS");
    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public SDKLogWriter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "58120544f25ced2b8f4f1ef04076a9cf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "58120544f25ced2b8f4f1ef04076a9cf");
            return;
        }
        // ready starts false, so lines written before init stay in cachedLogs until setLogPath
        // finishes.
        ready = false;
        cachedLogs = new ArrayList<>();
        lastFlushTime = 0;
        checkMode = false;
        enabled = true;
        lock = new Object();
        pendingCount = new AtomicInteger(0);
        runnableCount = new AtomicInteger(0);
        helper = LogHelper.getInstance();
        createdFlag = 0;
    }

    @Override
    public final void init(String logDir, Context context) {
        Object[] args = {logDir, context};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4280e393e6d47647947dc1637c3516a1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4280e393e6d47647947dc1637c3516a1");
            return;
        }
        // 设置时区
        logTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        fileNameFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // The zones are set before setLogPath, so the file name it builds uses GMT+8.
        // LogHelper.init runs first because setLogPath can reach LogHelper.getDeviceId2 through
        // createWriter when checkMode is on.
        LogHelper.init(context);
        setLogPath(logDir);
    }

    @Override
    public final void write(String tag, String level, String message) {
        Object[] args = {tag, level, message};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "502ece4716c4d4af234c3b6d8cb0db5f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "502ece4716c4d4af234c3b6d8cb0db5f");
            return;
        }
        // 格式, 时间tag 错误/警告/info/debug 消息
        long timenow = System.currentTimeMillis();
        String time;
        synchronized (logTimeFormat) {
            time = logTimeFormat.format(timenow);
        }
        StringBuffer buffer = new StringBuffer(time);
        buffer.append(' ').append(tag).append(' ').append(level).append(' ').append(message).append('\n');
        String logInfo = buffer.toString();
        // Lines are cached even before ready, so lines written during startup are written out once
        // the path is set.
        synchronized (cachedLogs) {
            cachedLogs.add(logInfo);
        }

        if (!ready) {
            return;
        }

        boolean dealLog = false;
        if (pendingCount.incrementAndGet() > 25) {
            dealLog = true;
        } else if (dealTimestamp()) {
            dealLog = true;
        }

        if (dealLog) {
            if(runnableCount.incrementAndGet() > 200) { // 最大未处理logRunnable数量
                // With more than 200 batches still in progress, the counter is stepped back and
                // the cache and pending count are cleared. Those lines are dropped instead of
                // another runnable being queued.
                synchronized (cachedLogs) {
                    new StringBuilder().append("writeLogToFile::over max limit:MAX_RUNNABLE_COUNT thread:").append(Thread.currentThread().getId());
                    runnableCount.decrementAndGet();
                    pendingCount.getAndSet(0);
                    cachedLogs.clear();
                }
            } else {
                // timenow is passed on to the runnable, which uses it to name the next log file.
                dealCacheLog(timenow);
            }
        }
    }

    private boolean dealTimestamp() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3d3b6e57b70a007f60128b5915a37ce2", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3d3b6e57b70a007f60128b5915a37ce2");
        }
        // 刷新一次缓存至少在一秒以后
        long currentTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is not affected by wall-clock changes. Example: last flush at 5000 ms
        // and now 5600 ms gives 600 < 1000, so false; at 6000 ms the result is true.
        if (currentTime - lastFlushTime < 1000L) { // 1 seconds
            return false;
        }
        return true;
    }

    private void dealCacheLog(long timenow) {
        Object[] args = {Long.valueOf(timenow)};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "62ba5760a898a4110e03499f124f2ff8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "62ba5760a898a4110e03499f124f2ff8");
            return;
        }
        List<String> listContent = new ArrayList<>();
        // Copying and clearing happen in one locked step, so no line written at the same time is
        // lost or sent twice. The runnable then works on its own list without the lock.
        synchronized (cachedLogs) {
            pendingCount.getAndSet(0);
            // Another thread may already have drained the cache. This attempt then ends and gives
            // back the runnable count taken in write.
            if(cachedLogs.isEmpty()) {
                new StringBuilder().append("dealCacheLog::list is empty thread:").append(Thread.currentThread().getId());
                runnableCount.decrementAndGet();
                return;
            }
            listContent.addAll(cachedLogs);
            cachedLogs.clear();
        }
        // The batch runs asynchronously, so write returns without waiting for file I/O.
        ThreadScheduler.Holder.INSTANCE.execute(21, new SDKLogRunnable(listContent, timenow));
    }

    /**
     * Holds one drained batch and the time it was taken, which names the file opened after it is
     * written.
     */
    private class SDKLogRunnable implements Runnable{
        private List<String> listContent;
        private long timenow;
        public SDKLogRunnable(List<String> listContent, long timenow) {
            this.listContent = listContent;
            this.timenow = timenow;
        }

        @Override
        public void run() {
            if (listContent == null || listContent.size() == 0) {
                new StringBuilder().append("handleEvent::jobCondition = null thread:").append(Thread.currentThread().getId());
                return;
            }
            int len = listContent.size();
            try {
                for (int i = 0; i < len; i++) {
                    String log = listContent.get(i);
                    // Lines are skipped when there is no writer, for example when no file could be
                    // opened.
                    if(writer != null) {
                        writer.write(log);
                    }
                }
                // Updated only when every line was written without an IOException, so a failed
                // batch leaves the one-second check open for the next write.
                lastFlushTime = SystemClock.elapsedRealtime();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Decremented whether or not the write failed, matching the increment in write.
            runnableCount.decrementAndGet();
            listContent.clear();
            // Every batch ends with a rotation: the writer is closed and a file named from this
            // batch's timenow is opened for the next batch.
            rotateLogFile(timenow);
        }
    }

    /*
     *消息输出格式配置, 按yyyy-MM-dd-HH-mm-ss生成文件名
     */

    private String buildLogFileName(long timeMs) {
        Object[] args = {Long.valueOf(timeMs)};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "14777c51e437cd82e6c2c06114ace68e", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "14777c51e437cd82e6c2c06114ace68e");
        }
        String timestamp;
        synchronized (fileNameFormat) {
            timestamp = fileNameFormat.format(timeMs);
        }
        // The result has the form yyyy-MM-dd-HH-mm-ss-sdk-v2.txt. The fixed-width fields make name
        // order match time order, which the name sort in deleteOldFiles relies on. Two rotations
        // in the same second produce the same name, and createWriter then appends to the existing
        // file.
        StringBuilder sb = new StringBuilder(timestamp);
        sb.append("-sdk-v2.txt");
        return sb.toString();
    }

    /**
     * 拼接日志文件路径
     *
     * @param logPath path
     * @param fileName fileName
     */
    private String joinPath(String logPath, String fileName) {
        Object[] args = {logPath, fileName};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8d9642f8b8af3eab7eb440355246342f", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8d9642f8b8af3eab7eb440355246342f");
        }
        StringBuilder builder;
        // A separator is added only when logPath lacks one. Example, with "/" as the separator:
        // "/logs" and "a.txt" give "/logs/a.txt" (logPath is reused to hold the separator), and
        // "/logs/" and "a.txt" also give "/logs/a.txt".
        if (logPath.endsWith(File.separator))
            builder = new StringBuilder();
        else {
            builder = new StringBuilder();
            builder.append(logPath);
            logPath = File.separator;
        }
        builder.append(logPath);
        builder.append(fileName);
        return builder.toString();
    }

    /**
     * 读取日志目录下面最近修改的日志文件
     *
     * @return 如果日志目录不存在，或者没有符合条件的日志文件，返回null
     */
    private String findLatestLogFileName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e1ba4b883a102cf5aa91ee75eaca69f9", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e1ba4b883a102cf5aa91ee75eaca69f9");
        }
        File logDir = new File(logPath);
        if (!logDir.exists()) {
            return null;
        }
        String latestLogfileName = null;
        long latestLogfileTime = 0;
        File[] files = logDir.listFiles();
        if (files == null || files.length == 0)
            return null;
        for (File file: files) {
            String name = file.getName();
            // 刷选规则：是否以时间命名的文件，是否以sdk-v2结尾，并且是最新文件
            if (!TextUtils.isEmpty(name) && name.endsWith("-sdk-v2.txt") && Character.isDigit(name.charAt(0))) {
                // The newest file by lastModified wins. On equal times the first one listed is
                // kept, and listFiles gives no particular order.
                if ( latestLogfileName == null || file.lastModified() > latestLogfileTime) {
                    latestLogfileName = name;
                    latestLogfileTime = file.lastModified();
                }
            }
        }
        if (latestLogfileName != null) {
            return latestLogfileName;
        }
        return null;
    }

    private void setLogPath(String logPath) {
        Object[] args = {logPath};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1c8eb1b72c2cae31efe07e75f61cd8fa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1c8eb1b72c2cae31efe07e75f61cd8fa");
            return;
        }
        // An empty path sets ready without choosing a directory or opening a file.
        if (TextUtils.isEmpty(logPath)) {
            ready = true;
            return;
        }
        this.logPath = logPath;
        File logDir = new File(this.logPath);
        if (!logDir.exists()) {
            // mkdirs also creates any missing parent directories.
            logDir.mkdirs();
        }
        // Reopening the newest existing file lets a restart keep appending to it instead of always
        // starting a new file.
        String logFileName = findLatestLogFileName();
        new StringBuilder().append("setLogPath logFileName：").append(logFileName);
        if (TextUtils.isEmpty(logFileName)) {
            // 这里需要创建一个新的文件名
            logFileName = buildLogFileName(System.currentTimeMillis());
        }
        String absoluteFileName = joinPath(this.logPath, logFileName);
        createWriter(absoluteFileName);
        // ready is set last, after the writer has been set up, so write only starts dealing
        // batches once a file has been chosen.
        ready = true;
    }

    /*
    关闭当前文件，并按时间创建新的日志文件
     */
    void rotateLogFile(long time) {
        Object[] args = {Long.valueOf(time)};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "78a49d71000020a9afb01d9ffc568fc1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "78a49d71000020a9afb01d9ffc568fc1");
            return;
        }
        // The old writer is closed before the new one is created, so the buffered lines go to the
        // old file.
        closeWriter();
        String newFileName = buildLogFileName(time);
        String filePath = joinPath(this.logPath, newFileName);
        /*
         *创建Writer并指向相关文件
         */
        createWriter(filePath);
    }

    private void createWriter(String logFilePath) {
        Object[] args = {logFilePath};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "72300d7824c3e8e616027438c4ca5f65", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "72300d7824c3e8e616027438c4ca5f65");
            return;
        }
        new StringBuilder().append("createWriter logFilePath：").append(logFilePath);
        logFile = new File(logFilePath);
        boolean isNewFile = false;
        // isNewFile is true only when the file did not exist and createNewFile did not throw. It
        // decides whether the status flag is written or read.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
                isNewFile = true;
            } catch (IOException e) {
                e.printStackTrace();
                isNewFile = false;
            }
        }
        FileWriter fileWriter = null;
        try {
            // The file is opened in append mode, so an existing file, such as the latest one
            // reused by setLogPath, keeps its content.
            fileWriter = new FileWriter(logFile, true);
        } catch (IOException e) {
            e.printStackTrace();
            fileWriter = null;
        }
        if (fileWriter != null) {
            synchronized (lock) {
                // A 64 KiB buffer: lines reach disk when it fills or when the writer is closed on
                // rotation. The field is swapped under lock, the same lock that closeWriter and
                // writeStatusFlag hold, and it is not reassigned if opening failed.
                writer = new BufferedWriter(fileWriter, 64 * 1024);
            }
        }
        // The flag is the file's first character. A new file gets one written; an existing file
        // has it read back into enabled.
        if (checkMode) {
            if (isNewFile) {
                writeStatusFlag();
            } else {
                readStatusFlag();
            }
        }
    }

    /*
    过滤日志文件函数
     */
    private List<File> filterLogFiles(File[] listFiles) {
        Object[] args = {listFiles};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0d16d9a8a2fb1b9ff4a0527f98f80a5b", 6917529027641081856L)) {
            return (List<File>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0d16d9a8a2fb1b9ff4a0527f98f80a5b");
        }
        List<File> filesList = new ArrayList<File>();
        if (listFiles != null && listFiles.length > 0) {
            try {
                for (int i = 0; i < listFiles.length; i++) {
                    String fileName = listFiles[i].getName();
                    // 刷选规则：是否以时间命名的文件，是否以txt结尾，并且按’-‘切割后是否有六段标记
                    if (!TextUtils.isEmpty(fileName)
                            && !fileName.endsWith("-sdk-v2.txt") && fileName.endsWith(".txt")) {
                        // Only legacy names are kept: names ending in .txt but not -sdk-v2.txt,
                        // with at least six dash-separated parts before the first dot. Example:
                        // "a-b-c-d-e-f.txt" splits into 6 parts and is kept, while "notes.txt"
                        // gives 1 part and is skipped.
                        String[] strTimeAry = fileName.substring(0, fileName.indexOf('.')).split("-");
                        if (strTimeAry.length >= 6) {
                            filesList.add(listFiles[i]);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception while scanning keeps the files collected so far, and they are still
                // returned.
                e.printStackTrace();
            }
            return filesList;
        }
        return filesList;
    }

    /**
     * 删除老版本的日志文件，以及多余的-sdk-v2.txt日志文件
     */
    void deleteOldLogFiles() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "70c209475acb020830994777eb7e6ed2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "70c209475acb020830994777eb7e6ed2");
            return;
        }
        // Legacy files are removed first, then the current-format files are trimmed. The two
        // groups never overlap, because filterLogFiles excludes -sdk-v2.txt names.
        deleteOldFiles();
        /*
         * 删除老的-sdk-v2.txt的日志文件, 保留最新的5个
         */
        deleteOldBakFiles();
    }

    /**
     * 直接删除老版本文件
     */
    private void deleteOldFiles() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d5d87ce784b99849ec3a0800189606d0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d5d87ce784b99849ec3a0800189606d0");
            return;
        }
        // Uses the logPath set by setLogPath. Every file returned by filterLogFiles is deleted,
        // and a failed delete is only logged.
        File basePath = new File(logPath);
        if (!basePath.exists()) {
            return;
        }

        File[] listFiles = basePath.listFiles();
        List<File> filesList = filterLogFiles(listFiles);
        if (filesList != null && filesList.size() > 0) {
            for (File file : filesList) {
                new StringBuilder().append("deleteOldFiles 准备删除老版本file：").append(file.getName());
                if (!file.delete()) {
                    Log.e("SDKLogWriter", "delete log file fail");
                }
            }
        }
    }

    /**
     * 删除备份日志文件
     */
    private void deleteOldBakFiles() {
        File logDir = new File(logPath);
        if (!logDir.exists()) {
            return;
        }
        File[] fileList = logDir.listFiles();
        if (fileList == null || fileList.length == 0) {
            return;
        }

        List<File> bakFiles = new ArrayList<File>();
        for (File file : fileList) {
            // Unlike findLatestLogFileName, this match does not require a leading digit, so any
            // -sdk-v2.txt file counts toward the five kept.
            if (file.getName().endsWith("-sdk-v2.txt")) {
                bakFiles.add(file);
            }
        }

        int size = bakFiles.size();
        // With five or fewer such files, nothing is deleted.
        if (size <= 5) {
            return;
        }

        // The list is copied into an array because deleteOldFiles sorts an array in place.
        File[] files = new File[bakFiles.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = bakFiles.get(i);
            new StringBuilder().append("deleteOldBakFiles 删除前file：").append(files[i].getName());
        }
        deleteOldFiles(files, 5);
    }

    /**
     * 删除原来最老的文件
     *
     * @param files 文件列表
     * @param retainNum 需要保留的日志文件个数
     */
    private void deleteOldFiles(File[] files, int retainNum) {
        Object[] args = {files, retainNum};
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "17b6a59a7f1e99263562e6549bc96746", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "17b6a59a7f1e99263562e6549bc96746");
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int compare(File lhs, File rhs) {
                Object[] args = {lhs, rhs};
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b979475a70376247cd3dd8895cb4bedc", 6917529027641081856L)) {
                    return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b979475a70376247cd3dd8895cb4bedc");
                }
                // The reversed comparison puts names in descending order, newest first, because
                // the timestamp prefix orders names by time.
                return rhs.getName().compareTo(lhs.getName());
            }
        });

        // Example: 7 files with retainNum 5 keep indices 0 to 4, the five newest, and delete
        // indices 5 and 6.
        for (int i = retainNum; i < files.length; i++) {
            File file = files[i];
            new StringBuilder().append("deleteOldFiles 准备删除file：").append(file.getName());
            if (!file.delete()) {
                Log.e("SDKLogWriter", "delete log file fail");
            }
        }
    }

    private void closeWriter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bc5bf477eb357f7c3a0fa3b160880e23", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bc5bf477eb357f7c3a0fa3b160880e23");
            return;
        }
        try {
            // lock is held so the writer cannot be swapped by createWriter while it is being
            // closed. An IOException is only printed.
            synchronized (lock) {
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeStatusFlag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "505e79ce967a8c19a80bc4e9aa5888b9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "505e79ce967a8c19a80bc4e9aa5888b9");
            return;
        }
        if (logFile == null) {
            return;
        }
        try {
            synchronized (lock) {
                if (writer != null) {
                    // enabled becomes true only when LogHelper.getDeviceId2 returns an empty
                    // value. The matching "1" or "0" is the first thing written to the new file,
                    // ahead of any log line, and reaches disk with the buffer.
                    enabled = TextUtils.isEmpty(LogHelper.getDeviceId2());
                    writer.write(enabled ? "1" : "0");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readStatusFlag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SDKLogWriter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f8643e72098547fd5b8ff1b504251e7c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f8643e72098547fd5b8ff1b504251e7c");
            return;
        }
        if (logFile == null) {
            return;
        }
        BufferedReader reader = null;
        try {
            // A separate reader opens the same file only to read its first character.
            reader = new BufferedReader(new FileReader(logFile));
            char[] cbuf = new char[1];
            // A first character of "1" enables; any other first character disables; an empty file
            // enables.
            if (reader.read(cbuf, 0, 1) > 0) {
                enabled = new String(cbuf).equalsIgnoreCase("1");
            } else {
                enabled = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The reader is closed after the try block, so it is released whether or not the read
            // failed; a failure to close is ignored.
            if (reader != null) {
                reader.close();
            }
        } catch (IOException e) {
        }

        // 一旦检测到不能采集，立即换文件
        if (!enabled && TextUtils.isEmpty(LogHelper.getDeviceId2())) {
            // Rotation opens a file named from the current time. If that file is newly created and
            // checkMode is on, it gets its own flag from writeStatusFlag.
            rotateLogFile(System.currentTimeMillis());
        }
    }

    @Override
    public final boolean isCheckMode() {
        return checkMode;
    }
}
