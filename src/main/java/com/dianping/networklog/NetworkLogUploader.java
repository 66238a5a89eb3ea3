/*
 * Uploads one log file to a remote log service and reports how it went. run() checks the task and
 * computes the file's MD5, then chooses a path by uploadType: types 1 and 3 post the file straight
 * to the upload endpoint, while type 2 may first post a small "kick" form and then upload. Both
 * endpoints go through postForm, and parseResponse stores any task id the server returns in
 * LogPrefs. The LogPayload held in task is shared state: methods read it and also write md5,
 * fileSize, kickCode and upload into it. Results reach PendingLogStore, the optional upload
 * listener and the result callback.
 */
package com.dianping.networklog;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.meituan.android.time.ServerClock;
import com.meituan.metrics.traffic.hurl.HttpURLWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles a single payload, since the constructor binds task, endpoints and
 * appVersion once. As a Runnable it is meant to be run off the caller's thread, because every
 * request blocks on network I/O.
 */
public final class NetworkLogUploader implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Static, so every instance shares it; postForm and computeFileMd5 both take a buffer and
     * return it in their finally blocks.
     */
    private static final ByteArrayPool bufferPool = new ByteArrayPool(1024);
    /**
     * Used only by getTodayTime to cut a timestamp down to its calendar day.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Mutated during run(): md5, fileSize, kickCode and upload are filled in here before the
     * requests that read them are built.
     */
    private LogPayload task;

    /**
     * run() passes only the code 10002, on every path it takes after the patch check.
     */
    public interface Callback2 {
        void onResult(int i);
    }

    private String appVersion;
    private LogExtra extraInfo;
    /**
     * Package-visible and set from outside; it is called only when LogFacade.reportEnabled is
     * true, with the file date and a negative report code.
     */
    LogFacade.UploadListener uploadListener;
    private String kickUrl;
    /**
     * Optional; each use is null-checked, so leaving it unset just drops the final notification.
     */
    Callback2 resultCallback;
    private String uploadUrl;

    /**
     * Posts a form-encoded kick notice to kickUrl and returns true only when the reply is JSON
     * with "success": true. A null reply (non-200 status or an I/O error) or unparsable JSON gives
     * false.
     */
    private boolean kickTask(boolean z) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When PatchProxy reports a replacement for this method, the call is forwarded and its
        // result returned without running the body; each method in the class opens with this same
        // guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16f365fd402e146a45a1c9f9b6b2b05e", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "16f365fd402e146a45a1c9f9b6b2b05e")).booleanValue();
        }
        // Size is sent in whole KiB by integer division, so 5000 bytes becomes 4 and anything
        // under 1024 bytes becomes 0.
        int i = (int) (this.task.fileSize / 1024);
        StringBuilder sb = new StringBuilder("");
        // Decided from the raw byte count, before it is rounded down to KiB.
        boolean sendFilesInfo = this.task.fileSize == 0;
        sb.append("taskId=");
        sb.append(this.task.taskId);
        sb.append("&fileSize=");
        sb.append(i);
        sb.append("&upload=");
        sb.append(this.task.upload);
        sb.append("&isWifi=");
        sb.append(this.task.isWifi);
        sb.append("&client=android");
        sb.append("&kickCode=");
        sb.append(this.task.kickCode);
        // Files info and build id travel only with a zero-byte size, which is the case when run()
        // has not filled in fileSize.
        if (sendFilesInfo) {
            sb.append("&filesInfo=");
            sb.append(this.task.filesInfo);
            sb.append("&buildID=");
            sb.append(LogFacade.getBuildId());
        }
        // Only run() passes true, and only when this file was already marked as uploaded and
        // skipPending is false; the server then gets the earlier task id, or "-1".
        if (z) {
            sb.append("&oldtaskid=");
            Context context = LogFacade.getContext();
            String fileName = this.task.fileName;
            Object[] prefsArgs = {context, fileName, "-1"};
            ChangeQuickRedirect prefsRedirect = LogPrefs.redirect;
            // previously stored task id for this file, "-1" if none
            sb.append(PatchProxy.isSupport(prefsArgs, null, prefsRedirect, true, "a1c12a24c0533cfdac454a79f5270d40", 6917529027641081856L)
                    ? (String) PatchProxy.accessDispatch(prefsArgs, null, prefsRedirect, true, "a1c12a24c0533cfdac454a79f5270d40")
                    : context.getSharedPreferences("logan_old_task", Context.MODE_PRIVATE).getString(fileName, "-1"));
        }
        // Values are appended as they are, with no URL encoding, so the body is exactly the string
        // built above.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(sb.toString().getBytes());
        HashMap hashMap = new HashMap();
        hashMap.put("Content-Type", "application/x-www-form-urlencoded");
        // Here the map holds only the Content-Type header; all the data travels in the request
        // body.
        byte[] postForm = postForm(this.kickUrl, byteArrayInputStream, hashMap);
        if (postForm != null) {
            try {
                String str = new String(postForm);
                // An empty body, or JSON without a true "success", falls through to false.
                if (!TextUtils.isEmpty(str) && new JSONObject(str).optBoolean("success", false)) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Header set for uploadType 1 and 3: the common fields from baseParams plus appId, uploadType
     * and, when there is one, a JSON "environment" made from the extra info.
     */
    private ArrayMap<String, String> buildKickParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f75ad69914e817ba97f6a24280b0a6d1", 6917529027641081856L)) {
            return (ArrayMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f75ad69914e817ba97f6a24280b0a6d1");
        }
        // baseParams returns a new map on each call, so adding keys here does not affect other
        // requests.
        ArrayMap<String, String> baseParams = baseParams();
        baseParams.put("appId", String.valueOf(LogFacade.appId));
        baseParams.put("uploadType", String.valueOf(this.task.uploadType));
        JSONObject jSONObject = new JSONObject();
        // With no extra info the JSON stays empty and no "environment" key is sent.
        if (this.extraInfo != null) {
            LogExtra extra = this.extraInfo;
            Object[] extraArgs = new Object[0];
            ChangeQuickRedirect extraRedirect = LogExtra.redirect;
            Map params;
            // The fallback copies extra.params and then puts the tag, so a non-empty tag replaces
            // any "tag" key already in params.
            if (PatchProxy.isSupport(extraArgs, extra, extraRedirect, false, "4144d4fb663a7007280b86f9bd25363c", 6917529027641081856L)) {
                params = (Map) PatchProxy.accessDispatch(extraArgs, extra, extraRedirect, false, "4144d4fb663a7007280b86f9bd25363c");
            } else {
                HashMap hashMap = new HashMap();
                params = hashMap;
                hashMap.putAll(extra.params);
                String tag = extra.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    hashMap.put("tag", tag);
                }
            }
            // An entry that JSONObject.put rejects is logged and skipped; the rest are still
            // added.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                try {
                    jSONObject.put((String) entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Prevents sending an empty "{}" when there were no extras.
        if (jSONObject.length() > 0) {
            baseParams.put("environment", jSONObject.toString());
        }
        return baseParams;
    }

    /**
     * Uploads the whole file for uploadType 2 with the base headers plus taskId, and returns what
     * parseResponse decides.
     */
    private boolean uploadFile() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cfb03e32290e9013fe47457f1e2c126", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cfb03e32290e9013fe47457f1e2c126")).booleanValue();
        }
        try {
            // Opened before the request is built; postForm closes it in its finally block.
            InputStream fileInputStream = new FileInputStream(this.task.filePath);
            String str = this.uploadUrl;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = redirect;
            ArrayMap baseParams;
            // A second patch guard around building the headers; unpatched, it is baseParams plus
            // the task id.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "269df4a625a8669e3f90c0d1311dcf3b", 6917529027641081856L)) {
                baseParams = (ArrayMap) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "269df4a625a8669e3f90c0d1311dcf3b");
            } else {
                baseParams = baseParams();
                baseParams.put("taskId", this.task.taskId);
            }
            // A JSONException from parseResponse is caught below, so a malformed reply yields
            // false, not an exception.
            z = parseResponse(postForm(str, fileInputStream, baseParams));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * Binds the payload and resolves both endpoints before run() is called.
     */
    public NetworkLogUploader(LogPayload logPayload) {
        Object[] objArr = {logPayload};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61e8d1314601133e104d36f3bd5da196", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61e8d1314601133e104d36f3bd5da196");
            return;
        }
        // HTTPS production endpoints are the defaults.
        this.kickUrl = "https://log-service.example/logger/kick.json";
        this.uploadUrl = "https://log-service.example/logger/upload.file";
        this.task = logPayload;
        this.extraInfo = logPayload.extra;
        // The test switch replaces both endpoints with plain HTTP on LogFacade.testServerHost,
        // keeping the same paths.
        if (LogFacade.useTestServer) {
            this.kickUrl = "http://" + LogFacade.testServerHost + "/logger/kick.json";
            this.uploadUrl = "http://" + LogFacade.testServerHost + "/logger/upload.file";
        }
        // Read once here, so every request from this instance carries the same appVersion.
        this.appVersion = String.valueOf(TimeUtil2.getAppVersion(LogFacade.getContext()));
    }

    /**
     * Builds the fields shared by both upload variants. postForm sends these map entries as HTTP
     * request headers, so Content-Type here sets the upload's content type, and the file bytes
     * form the body.
     */
    private ArrayMap<String, String> baseParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80886d5f3a272f821515ec744b0cfb7d", 6917529027641081856L)) {
            return (ArrayMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80886d5f3a272f821515ec744b0cfb7d");
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Built as a new map each time, so callers may add keys freely.
        arrayMap.put("Content-Type", "binary/octet-stream");
        arrayMap.put("unionId", this.task.unionId);
        arrayMap.put("fileDate", this.task.fileDate);
        arrayMap.put("client", "android");
        arrayMap.put("md5", this.task.md5);
        arrayMap.put("version", "3");
        arrayMap.put("key", this.task.key);
        arrayMap.put("fileName", this.task.fileName);
        arrayMap.put("rv", "1");
        arrayMap.put("appVersion", this.appVersion);
        arrayMap.put("filesInfo", this.task.filesInfo);
        arrayMap.put("buildID", LogFacade.getBuildId());
        return arrayMap;
    }

    /**
     * Hashes the file at the given path and stores the lowercase hex digest in task.md5 as a side
     * effect. Returns false when the path is missing, is not a regular file, or reading fails.
     */
    private boolean computeFileMd5(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        FileInputStream fileInputStream = null;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0af1b2c22d513c7f7b41b54b3118cd33", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0af1b2c22d513c7f7b41b54b3118cd33")).booleanValue();
        }
        // Taken from the shared pool and always handed back in the finally block, even on early
        // returns.
        byte[] acquire = bufferPool.acquire(1024);
        try {
            File file = new File(str);
            // A directory or a missing path gives false without opening a stream.
            if (file.exists() && file.isFile()) {
                fileInputStream = new FileInputStream(file);
                MessageDigest instance = MessageDigest.getInstance("MD5");
                // Reads in buffer-sized chunks and hashes only the bytes actually read, so the
                // last short chunk is handled correctly.
                while (true) {
                    int read = fileInputStream.read(acquire);
                    if (read == -1) {
                        break;
                    }
                    instance.update(acquire, 0, read);
                }
                // Padded to 32 hex characters, so a digest whose first byte is 0x0a starts with
                // "0a".
                this.task.md5 = String.format("%032x", new BigInteger(1, instance.digest()));
                return true;
            }
            // The finally block still runs here; it releases the buffer, and there is no stream to
            // close.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit path, including the returns inside the try, so the buffer always
            // goes back to the pool.
            bufferPool.release(acquire);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the reply's "success" flag. When the reply also carries data with a "taskid", that
     * id is saved for the file name whatever the flag says.
     */
    private boolean parseResponse(byte[] bArr) throws JSONException {
        Object[] objArr = {bArr};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c94d8d00de4be21fa97d11ea0e58380", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c94d8d00de4be21fa97d11ea0e58380")).booleanValue();
        }
        // postForm returns null for a non-200 status or an I/O error, which counts as failure
        // here.
        if (bArr == null) {
            return false;
        }
        String str = new String(bArr);
        if (!TextUtils.isEmpty(str)) {
            JSONObject jSONObject = new JSONObject(str);
            boolean optBoolean = jSONObject.optBoolean("success", false);
            // optString also turns a nested JSON object into its text, so data may arrive as an
            // object or as a string.
            String optString = jSONObject.optString("data");
            // A JSON null in data comes back from optString as the text null, so it is skipped
            // along with empty data.
            if (!TextUtils.isEmpty(optString) && !optString.equalsIgnoreCase("null")) {
                String taskId = new JSONObject(optString).optString("taskid");
                if (!TextUtils.isEmpty(taskId)) {
                    LogPrefs.saveTaskId(LogFacade.getContext(), this.task.fileName, taskId);
                }
            }
            // A data value that is not valid JSON throws before this point; callers catch it and
            // return false even when success was true.
            return optBoolean;
        }
        return false;
    }

    /**
     * POSTs the whole input stream to the URL, with each map entry sent as a request header.
     * Returns the response body only for status 200, and null for any other status or an
     * IOException. The input stream is closed in every case, so callers must not reuse it.
     */
    private byte[] postForm(String str, InputStream inputStream, Map<String, String> map) {
        Object[] objArr = {str, inputStream, map};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8f3cee79c9a390e186323e1f1604663", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8f3cee79c9a390e186323e1f1604663");
        }
        // One pooled buffer serves both the upload loop and the response loop.
        byte[] acquire = bufferPool.acquire(1024);
        HttpURLConnection httpURLConnection = null;
        InputStream responseStream = null;
        OutputStream outputStream = null;
        byte[] result = null;
        try {
            // The connection is opened through InjectionHelper and wrapped by HttpURLWrapper; the
            // cast assumes the result is an HttpURLConnection.
            httpURLConnection = (HttpURLConnection) HttpURLWrapper.wrapURLConnection(InjectionHelper.openConnection(new URL(str)));
            // For HTTPS, the verifier set here forwards every check to the platform default
            // verifier.
            if (httpURLConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public final boolean verify(String hostname, SSLSession sSLSession) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sSLSession);
                    }
                });
            }
            // addRequestProperty adds values rather than replacing them, so keys already set on
            // the connection may end up sent twice.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            // 15 seconds each for connecting and for reading.
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            // Asking for the output stream with setDoOutput(true) starts the request body; the
            // method and headers must already be set by this point.
            outputStream = httpURLConnection.getOutputStream();
            while (true) {
                int read = inputStream.read(acquire);
                if (read == -1) {
                    break;
                }
                outputStream.write(acquire, 0, read);
            }
            outputStream.flush();
            // Only 200 counts; any other status, redirects included, leaves result null.
            if (httpURLConnection.getResponseCode() == 200) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                responseStream = httpURLConnection.getInputStream();
                while (true) {
                    int read = responseStream.read(acquire);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(acquire, 0, read);
                }
                // The body is gathered in memory, which is fine for the small JSON replies these
                // endpoints return.
                result = byteArrayOutputStream.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs in order: buffer, output, response, input, connection. Each close has
            // its own try, so one failure does not skip the rest.
            bufferPool.release(acquire);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The input stream is closed here even when the request failed early, so it belongs to
            // postForm once passed in.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Direct upload for uploadType 1 and 3: sends the file with the kick-style headers from
     * buildKickParams, and never calls kickTask first.
     */
    private boolean uploadKickFile() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e06e7e0d4dfe547d1f8d85552ae0a654", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e06e7e0d4dfe547d1f8d85552ae0a654")).booleanValue();
        }
        try {
            // The file stream is opened inside the try, so a missing file is caught and gives
            // false.
            z = parseResponse(postForm(this.uploadUrl, new FileInputStream(this.task.filePath), buildKickParams()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return z;
    }

    /**
     * Returns the start of the current day, as millis, by server time in the default time zone.
     * For example, a server time of 15:30 becomes 00:00 of the same date. A formatting or parsing
     * error gives 0.
     */
    private long getTodayTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc78512e9f6c2fc3bb5ce54a02cce6f1", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc78512e9f6c2fc3bb5ce54a02cce6f1")).longValue();
        }
        // ServerClock is used here rather than the device clock.
        long longValue = ServerClock.currentTimeMillis();
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day.
            String format = dateFormat.format(new Date(longValue));
            return dateFormat.parse(format).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Runs the whole upload for one payload and ends by calling resultCallback with 10002 on every
     * path except the patched one.
     */
    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "389e1dbcde7c84d657a584be03eebfc7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "389e1dbcde7c84d657a584be03eebfc7");
        } else if (this.task == null || TextUtils.isEmpty(this.task.fileName)) {
            if (this.resultCallback != null) {
                this.resultCallback.onResult(10002);
            }
        } else {
            // State starts as UPLOAD_ING. It is replaced before this record is saved, which
            // happens only on the NOFile path and the type 2 path.
            LogRecord logRecord = new LogRecord();
            logRecord.resume = this.task.resume;
            logRecord.offset = this.task.resumeOffset;
            logRecord.fileDate = this.task.fileDate;
            logRecord.unionId = this.task.unionId;
            logRecord.state = LogRecord.State.UPLOAD_ING;
            // Proceeds when forced by skipPending or when LogPrefs does not yet list the file as
            // uploaded; otherwise it only sends a kick with the old task id.
            if (this.task.skipPending || !LogPrefs.isTaskUploaded(LogFacade.getContext(), this.task.fileName)) {
                // With no file path, only type 2 reports anything: a kick with code 401 and
                // upload=false, plus a NOFile record. Other types just get the callback.
                if (TextUtils.isEmpty(this.task.filePath)) {
                    // Setting these before kickTask matters, because kickTask reads them into its
                    // form.
                    if (this.task.uploadType == 2) {
                        this.task.upload = false;
                        this.task.kickCode = 401;
                        logRecord.state = LogRecord.State.NOFile;
                        PendingLogStore.getInstance().save(logRecord);
                        kickTask(false);
                    }
                    if (this.resultCallback != null) {
                        this.resultCallback.onResult(10002);
                    }
                    return;
                }
                File file = new File(this.task.filePath);
                // If the file is missing, is not a regular file, or its MD5 could not be computed,
                // nothing is uploaded or deleted; the callback still fires.
                if (file.exists() && file.isFile() && computeFileMd5(this.task.filePath) && !TextUtils.isEmpty(this.task.md5)) {
                    // report codes: -101/-102 kick success/failure, -103/-104 upload success/failure
                    int kickFileCode = -104;
                    int uploadCode = -103;
                    // Types other than 1, 2 or 3 skip both branches but still go through the
                    // same-day delete check.
                    if (this.task.uploadType == 1 || this.task.uploadType == 3) {
                        if (uploadKickFile()) {
                            kickFileCode = -103;
                        }
                        if (LogFacade.reportEnabled && this.uploadListener != null) {
                            this.uploadListener.onUploadResult(this.task.fileDate, kickFileCode);
                        }
                    } else if (this.task.uploadType == 2) {
                        // The real length is recorded so the kick reports the size and leaves out
                        // filesInfo, since fileSize is no longer zero.
                        this.task.fileSize = file.length();
                        // A resume that has not reached the end, for example offset 100 of 500
                        // bytes, sets upload=false, so no file is sent; a full upload happens only
                        // when not resuming or when the offset reaches the file size.
                        if (this.task.resume && this.task.resumeOffset < this.task.fileSize) {
                            this.task.kickCode = 200;
                            this.task.upload = false;
                        } else {
                            this.task.kickCode = 200;
                            this.task.upload = true;
                        }
                        int kickCode = 0;
                        // The kick is sent only when needKick is false; otherwise kickCode stays
                        // 0.
                        if (!this.task.needKick) {
                            kickCode = kickTask(false) ? -101 : -102;
                            if (LogFacade.reportEnabled && this.uploadListener != null) {
                                this.uploadListener.onUploadResult(this.task.fileDate, kickCode);
                            }
                        }
                        // The result of the kick does not gate this upload; only task.upload does.
                        if (this.task.upload) {
                            if (uploadFile()) {
                                logRecord.state = LogRecord.State.UPLOAD_SUCCESS;
                            } else {
                                uploadCode = -104;
                                logRecord.state = LogRecord.State.UPLOAD_FAIL;
                            }
                        } else {
                            // When no upload happens, the kick result is reported in place of an
                            // upload code, or 0 when no kick was sent.
                            uploadCode = kickCode;
                            logRecord.state = LogRecord.State.UPLOAD_FAIL;
                        }
                        // For type 2 a record is saved whatever the outcome; types 1 and 3 save
                        // none here.
                        PendingLogStore.getInstance().save(logRecord);
                        if (LogFacade.reportEnabled && this.uploadListener != null) {
                            this.uploadListener.onUploadResult(this.task.fileDate, uploadCode);
                        }
                    }
                    // Deletes the file only when its name equals today's start-of-day millis as
                    // text. Because getTodayTime returns 0 on error, a file named "0" would also
                    // match.
                    if (this.task.fileName.equals(String.valueOf(getTodayTime()))) {
                        file.delete();
                    }
                }
                if (this.resultCallback != null) {
                    this.resultCallback.onResult(10002);
                }
            } else {
                // The already-uploaded path sends a kick with upload and kickCode as they stand on
                // the payload, and fileSize not filled in here.
                kickTask(true);
                if (this.resultCallback != null) {
                    this.resultCallback.onResult(10002);
                }
            }
        }
    }
}
