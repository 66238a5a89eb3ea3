/*
 * Builds a device fingerprint on tasks run by Jarvis's executor and either returns it as an
 * encoded string or reports it to a server to obtain a dfp id. collectInfo parses the collector's
 * JSON and adds values from the DFPInfoProvider, an optional dynamic map and the locally stored
 * dfp. getDfpData compresses, optionally encrypts and Base64-encodes that text. refresh encrypts
 * it, wraps it with mtgVersion in a ReqeustBody and hands it to the DFPReporter. getDfpID and
 * dfpUpload answer from EncStore unless force is set or the stored entry is out of date; setters
 * for cypher, mtgVersion and additionalInfo affect only tasks that read those fields afterwards.
 */
package com.meituan.android.common.dfingerprint

import android.content.Context
import android.util.Base64

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meituan.android.common.dfingerprint.bean.ReqeustBody
import com.meituan.android.common.dfingerprint.collection.utils.EncStore
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils
import com.meituan.android.common.dfingerprint.impl.DFPParser
import com.meituan.android.common.dfingerprint.impl.DFPReporter
import com.meituan.android.common.dfingerprint.impl.DfpInfoCollector
import com.meituan.android.common.dfingerprint.interfaces.IAdditionalEnvCheck
import com.meituan.android.common.dfingerprint.interfaces.ICypher
import com.meituan.android.common.dfingerprint.interfaces.IDFP
import com.meituan.android.common.dfingerprint.network.ContentType
import com.meituan.android.common.dfingerprint.network.IResponseParser
import com.meituan.android.common.dfingerprint.utils.ZipUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.android.jarvis.Jarvis

import okhttp3.Interceptor

/**
 * IDFP的默认实现：收集设备和系统指纹信息，
 * 加密上传到服务器，获取dfp id。
 *
 * 如果想自行实现一个dfp，可以直接实现IDFP接口。
 */
class DFPManager : IDFP {

    /**
     * Shared redirect slot passed to PatchProxy.isSupport by the guarded methods; it starts null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the application context taken from the constructor argument; it is passed on through
     * the manager to DfpInfoCollector and EncStore.
     */
    private lateinit var context: Context
    private lateinit var reporter: DFPReporter
    /**
     * Optional; when null, getDfpData sends the compressed bytes unencrypted and refresh reports
     * nothing.
     */
    private var cyhper: ICypher? = null
    /**
     * Read by refresh when it builds each ReqeustBody; the constructor resets it to an empty
     * string.
     */
    private var mtgVersion: String = ""
    private lateinit var callback: DFPIdCallBack
    private lateinit var provider: DFPInfoProvider
    private lateinit var interceptor: Interceptor
    private lateinit var envChecker: IAdditionalEnvCheck
    /**
     * Only dfpUpload hands this map to collectInfo, where each entry becomes a top-level JSON
     * property.
     */
    private var additionalInfo: Map<String, String>? = null


    @Suppress("MemberNameEqualsClassName")
    constructor(context: Context,
                callback: DFPIdCallBack,
                provider: DFPInfoProvider,
                envChecker: IAdditionalEnvCheck,
                interceptor: Interceptor) {
        // If PatchProxy reports a redirect for this call, the call is handed to accessDispatch and
        // the normal body below is skipped; every guarded method here follows the same pattern.
        if (PatchProxy.isSupport(arrayOf<Any?>(context, callback, provider, envChecker, interceptor), this, changeQuickRedirect, false, "a4ea7baf943295de7e824228fbcbf1b6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context, callback, provider, envChecker, interceptor), this, changeQuickRedirect, false, "a4ea7baf943295de7e824228fbcbf1b6")
            return
        }
        this.envChecker = envChecker
        this.callback = callback
        this.provider = provider
        this.interceptor = interceptor
        // The application context is kept rather than the passed one, so an Activity given here is
        // not retained by the manager.
        this.context = context.applicationContext
        // The reporter is built once; its response parser is given the same context and callback,
        // so every later report shares that parser and callback.
        this.reporter = DFPReporter.Builder()
                .addInterceptor(this.interceptor)
                .addResponseParser(
                        @Suppress("UNCHECKED_CAST")
                        (DFPParser(this.context, callback) as IResponseParser)
                )
                .build()
        this.mtgVersion = ""
    }

    fun getEnvChecker(): IAdditionalEnvCheck {
        return envChecker
    }

    fun getCyhper(): ICypher? {
        return cyhper
    }

    fun setCyhper(cyhper: ICypher?) {
        this.cyhper = cyhper
    }

    fun getContext(): Context = context

    fun getMtgVersion(): String = mtgVersion

    fun setMtgVersion(mtgVersion: String) {
        if (PatchProxy.isSupport(arrayOf<Any?>(mtgVersion), this, changeQuickRedirect, false, "be7b12e07759f33299fc236ed43bebf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(mtgVersion), this, changeQuickRedirect, false, "be7b12e07759f33299fc236ed43bebf8")
            return
        }
        this.mtgVersion = mtgVersion
    }

    fun getAdditionalInfo(): Map<String, String>? {
        return additionalInfo
    }

    fun setAdditionalInfo(additionalInfo: Map<String, String>?) {
        this.additionalInfo = additionalInfo
    }

    /**
     * Runs getDfpData on an executor task and reports through the given callback on that thread.
     * The "unknown" sentinel becomes onFailed(-1, "internal error"); any other string goes to
     * onSuccess.
     */
    fun getDfpDataAsync(callback: DFPDataCallBack) {
        if (PatchProxy.isSupport(arrayOf<Any?>(callback), this, changeQuickRedirect, false, "829aaddba2a8ab57a38c5ad5bb1bebcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(callback), this, changeQuickRedirect, false, "829aaddba2a8ab57a38c5ad5bb1bebcf")
            return
        }

        Jarvis.getExecutor().execute(object : Runnable {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "7eaa7fbfacf82eeb10e65348511aaaf6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "7eaa7fbfacf82eeb10e65348511aaaf6")
                    return
                }
                val dfpData = getDfpData()
                if (dfpData == "unknown") {
                    callback.onFailed(-1, "internal error")
                    return
                }
                callback.onSuccess(dfpData)
            }
        })
    }

    override fun getDfpData(): String {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "e2430edc57e97e7e03aa82f94eaf1b4c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "e2430edc57e97e7e03aa82f94eaf1b4c") as String
        }
        val deviceInfo = collectInfo()
        if (deviceInfo.isEmpty()) {
            return "unknown"
        }
        // UTF-8 bytes of the JSON are what get compressed; the check below compares against a
        // fresh encoding of the same text.
        val rawData = deviceInfo.toByteArray(Charsets.UTF_8)
        var enctypArray: ByteArray?
        // 压缩失败、压缩结果为空或与原文相同时视为失败
        enctypArray = ZipUtil.compress(rawData)
        if (enctypArray == null || enctypArray.contentEquals(deviceInfo.toByteArray(Charsets.UTF_8)) || enctypArray.isEmpty()) {
            return "unknown"
        }
        // A cypher that returns null counts as failure, the same as a failed compression.
        enctypArray = if (this.cyhper != null) cyhper!!.encrypt(enctypArray) else enctypArray
        if (enctypArray == null) {
            return "unknown"
        }

        // Base64.DEFAULT breaks output into lines of 76 characters; removing the newlines leaves a
        // single-line token after the fixed prefix.
        return "dfp_1.4.0.0_" +
                java.lang.String.valueOf(StringUtils.returnEmptyIfNull(Base64.encodeToString(enctypArray, Base64.DEFAULT)))
                        .replace("\n".toRegex(), "")
    }

    /**
     * Unlike dfpUpload, this path collects device info without the additionalInfo map.
     */
    override fun getDfpID(force: Boolean): Boolean {

        if (PatchProxy.isSupport(arrayOf<Any?>(if (force) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, "98a2c76f19719a490b2223f6b35ca2c4", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(if (force) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, "98a2c76f19719a490b2223f6b35ca2c4") as Boolean
        }

        // True only means the task was queued. The dfp id itself arrives through callback. If
        // Jarvis.getExecutor() returns null, nothing is scheduled.
        val executor = Jarvis.getExecutor() ?: return false

        executor.execute(object : Runnable {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "00af4f190650207c14263f5179dad8bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "00af4f190650207c14263f5179dad8bf")
                    return
                }

                val encStore = EncStore.getInstance(this@DFPManager)
                // The local value is used only when a store exists, it is not out of date and
                // force is false; force = true always leads to a new collection and report.
                if (encStore != null && !encStore.isOutDate() && !force) {
                    // 从本地获取dfpID
                    val localDfp = encStore.getDfp()
                    val expireTime = encStore.getExpireTime()
                    // A stored entry with no dfp or a negative expire time is reported as failure
                    // code -100 instead of falling back to the network.
                    if (localDfp == null || expireTime < 0) {
                        callback.onFailed(-100, "enc store is not valid")
                        return
                    }

                    callback.onSuccess(localDfp, expireTime, "get dfp from local store")
                    return
                }
                // 上报
                val deviceInfo = collectInfo(true)
                refresh(deviceInfo)
            }
        })
        return true
    }


    /**
     * A missing EncStore instance counts as out of date, so callers see true and are led to
     * refresh.
     */
    fun isOutDate(): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "adbe3ad37b7cc19097f8ac6012db4ed0", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "adbe3ad37b7cc19097f8ac6012db4ed0") as Boolean
        }
        return EncStore.getInstance(this)?.isOutDate() ?: true
    }

    /**
     * Same flow as getDfpID, except that the collected JSON also carries the entries of
     * additionalInfo read when the task runs.
     */
    override fun dfpUpload(force: Boolean): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(if (force) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, "2812e6803d62069ed76c1f64339a6877", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(if (force) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, "2812e6803d62069ed76c1f64339a6877") as Boolean
        }
        val executor = Jarvis.getExecutor() ?: return false

        executor.execute(object : Runnable {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "d84458db0c33f890fef70c08ca7b568f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "d84458db0c33f890fef70c08ca7b568f")
                    return
                }
                // 检查当前的dfp是否超过有效期,如果没有超过有效期，则返回dfp
                val encStore = EncStore.getInstance(this@DFPManager)
                if (encStore != null && !encStore.isOutDate() && !force) {
                    val localDfp = encStore.getDfp()
                    val expireTime = encStore.getExpireTime()
                    if (localDfp == null || expireTime < 0) {
                        callback.onFailed(-100, "enc store is not valid")
                        return
                    }
                    callback.onSuccess(localDfp, expireTime, "get dfp from local store")
                    return
                }
                // 上报
                val deviceInfo = collectInfo(true, getAdditionalInfo())
                refresh(deviceInfo)
            }
        })
        return true
    }

    /**
     * 返回DeviceInfo设备信息
     *
     * @return DeviceInfo json格式字符串，失败时为空字符串
     */
    private fun collectInfo(isInner: Boolean = false, dynInfo: Map<String, String>? = null): String {
        if (PatchProxy.isSupport(arrayOf<Any?>(if (isInner) 1.toByte() else 0.toByte(), dynInfo), this, changeQuickRedirect, false, "8f85125f828b20489052a655dc77413c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(if (isInner) 1.toByte() else 0.toByte(), dynInfo), this, changeQuickRedirect, false, "8f85125f828b20489052a655dc77413c") as String
        }
        // Provider values are added after the collector's own fields, and JsonObject.addProperty
        // replaces an existing key, so a collector field named for example "business" ends up with
        // the provider's value.
        var deviceInfo: JsonObject
        // 获取设备信息
        val deviceInfoStr = DfpInfoCollector(this).collect(getEnvChecker(), isInner)
                ?: return ""
        try {
            // If the collector's text is valid JSON but not an object, asJsonObject throws and the
            // catch below makes the result an empty string.
            val parse = JsonParser().parse(deviceInfoStr)
            deviceInfo = parse.asJsonObject
            // 增加pushToken
            deviceInfo.addProperty("dtk_token", StringUtils.returnEmptyIfNull(provider.getPushToken()))
            //增加business
            deviceInfo.addProperty("business", StringUtils.returnEmptyIfNull(provider.business()))
            //增加dpid
            deviceInfo.addProperty("dpid", StringUtils.returnEmptyIfNull(provider.dpid()))
            //增加magic
            deviceInfo.addProperty("magic", StringUtils.returnEmptyIfNull(provider.getMagicNumber()))
            //设置通道号
            deviceInfo.addProperty("ch", StringUtils.returnEmptyIfNull(provider.getChannel()))
            //增加df_uuid
            deviceInfo.addProperty("df_uuid", StringUtils.returnEmptyIfNull(provider.getUUID()))
            //source
            deviceInfo.addProperty("source", StringUtils.returnEmptyIfNull(provider.source()))
            //optional
            deviceInfo.addProperty("optional", StringUtils.returnEmptyIfNull(provider.optional()))
            //动态的 map key value 能力
            if (dynInfo != null) {
                // Dynamic entries come after the provider fields, so a key such as "source" in
                // this map replaces the provider's value.
                for ((k, v) in dynInfo) {
                    deviceInfo.addProperty(k, StringUtils.returnEmptyIfNull(v))
                }
            }
            // The property is added only when an EncStore instance exists; a store with no dfp
            // contributes an empty string.
            val localDfpId = EncStore.getInstance(this)
            localDfpId?.let {
                deviceInfo.addProperty("localdfpid", StringUtils.returnEmptyIfNull(localDfpId.getDfp()))
            }
            return deviceInfo.toString()
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Queues the encryption and report on another executor task; it returns false at once when
     * there is no executor.
     */
    private fun refresh(deviceInfo: String): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(deviceInfo), this, changeQuickRedirect, false, "dd7712c625d3b0b1527a384330d579a7", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(deviceInfo), this, changeQuickRedirect, false, "dd7712c625d3b0b1527a384330d579a7") as Boolean
        }
        var uploadStatus = false
        val executor = Jarvis.getExecutor() ?: return false
        // 发起上报请求
        executor.execute(object : Runnable {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "21ae98d27b5eeb4f88f7528838dfa1c3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "21ae98d27b5eeb4f88f7528838dfa1c3")
                    return
                }
                // Nothing is sent unless a cypher is set. Empty device info and exceptions from
                // encryption or from reporting are passed to callback.onFailed.
                try {
                    if (deviceInfo.isEmpty()) {
                        callback.onFailed(-1, "internal error")
                        return
                    }
                    if (getCyhper() != null) {
                        val rawData = if (getCyhper() == null) {
                            deviceInfo.toByteArray(Charsets.UTF_8)
                        } else {
                            getCyhper()!!.encrypt(deviceInfo.toByteArray(Charsets.UTF_8))
                        }

                        // Flag 0 is Base64.DEFAULT, so the line breaks it inserts are stripped
                        // here as in getDfpData.
                        val info = Base64.encodeToString(rawData, 0).replace("\n".toRegex(), "")

                        // The body carries the Base64 text and the mtgVersion current when this
                        // task runs, serialized by Gson and posted as application/json.
                        val body = ReqeustBody(info, getMtgVersion())
                        val content = Gson().toJson(body)
                        val result = reporter.report(content, ContentType.application_json)
                        uploadStatus = result
                    }

                } catch (e: Exception) {
                    // Exceptions from encryption or reporting give the same code -1 and message as
                    // empty device info, so the callback cannot tell the two cases apart.
                    uploadStatus = false
                    callback.onFailed(-1, "internal error")
                }
            }
        })
        return uploadStatus
    }
}
