package com.dianping.networklog;

import java.io.File;

/**
 * The log manager's worker thread: it takes each queued upload, finds the day's log file with its
 * size and the other files, and runs the uploader for it.
 */
public final class LogWriter extends Thread {

    private final LogManager manager;
    private final File logDir;
    private final Object lock = new Object();

    public LogWriter(LogManager manager, File logDir) {
        super("logan-writer");
        setDaemon(true);
        this.manager = manager;
        this.logDir = logDir;
    }

    public void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            LogEvent event = manager.logsQueue.poll();
            if (event == null) {
                synchronized (lock) {
                    if (manager.logsQueue.isEmpty()) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                continue;
            }
            if (event.sendType == LogEvent.SendType.SEND && event.payload != null) {
                send(event.payload);
            }
        }
    }

    private void send(LogPayload payload) {
        LogDelegator.getInstance().flush();
        File file = new File(logDir, payload.timestamp);
        payload.fileName = payload.timestamp;
        payload.filePath = file.isFile() ? file.getPath() : "";
        payload.fileDate = payload.path;
        payload.taskId = payload.tag;
        payload.uploadType = payload.type;
        payload.skipPending = payload.flag;
        payload.unionId = manager.deviceId;
        payload.key = manager.token;
        payload.isWifi = new NetworkTypeResolver(manager.context).getNetworkType3() == 1 ? 1 : 0;
        StringBuilder files = new StringBuilder();
        String[] names = logDir.list();
        if (names != null) {
            for (String name : names) {
                files.append(files.length() == 0 ? "" : ",").append(name);
            }
        }
        payload.filesInfo = files.toString();
        NetworkLogUploader uploader = new NetworkLogUploader(payload);
        uploader.uploadListener = LogFacade.uploadListener;
        try {
            uploader.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
