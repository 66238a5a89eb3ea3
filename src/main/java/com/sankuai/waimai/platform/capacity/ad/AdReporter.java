/*
 * Builds ad tracking URLs for clicks, exposures and charge events and queues them for sending.
 * Some public entry points first register a key and referrer pair with a WeakReferenceRegistry and
 * continue only when that call returns true; the rest go straight to dispatchByType.
 * dispatchByType maps an event type to an act value and chooses between buffered and immediate
 * sending. buildUrl appends act, the current time in milliseconds, a network code, the event id
 * and a URL-encoded JSON added parameter to the base URL. Each finished string goes to the shared
 * LogBatcher, and any ecpm data is decoded by AdListCodec and queued as a second entry.
 */
package com.sankuai.waimai.platform.capacity.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.platform.capacity.log.LogReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告曝光点击等上报工具
 * 统一解码，分发，上报时间等逻辑
 */
public abstract class AdReporter {
    /**
     * Shared by every method and the constructor: when PatchProxy.isSupport accepts the arguments
     * with this object, the call is handed to PatchProxy.accessDispatch and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every built URL; addLog buffers an entry, while addLogAndFlush adds it and sends at
     * once.
     */
    private LogBatcher sender;
    private Context context;
    /**
     * Decides whether report and reportClick may go on for a given key and referrer; release
     * removes keys from it.
     */
    private WeakReferenceRegistry validator;

    /**
     * If PatchProxy takes over here, none of the three fields is assigned, so every later call
     * depends on the dispatched constructor.
     */
    public AdReporter(LogBatcher sender, Context context) {
        Object[] objArr = {sender, context};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b5ad6643b1d2e35d2975f067c425a9c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b5ad6643b1d2e35d2975f067c425a9c");
            return;
        }
        this.validator = new WeakReferenceRegistry();
        this.sender = sender;
        this.context = context;
    }

    /**
     * 用于上报点击事件
     *
     * @param chargeInfo      为null时不校验引用
     * @param referrer        引用
     * @param eventId         事件id
     * @param chargeUrl       点击扣费url
     * @param ecpmList        ecpm数据
     * @param adlogIdentifier adlog_identifier
     * @param flushNow        如果为false，数据会被缓冲一段时间再上报，如果为true则立即上报
     * @param logApptrial     是否附加apptrial=1
     * @param act             act参数
     */
    public final void reportClick(String chargeInfo, Object referrer, String eventId, String chargeUrl, String ecpmList, String adlogIdentifier, boolean flushNow, boolean logApptrial, int act) {
        // Booleans are boxed as bytes 1 or 0 so they can be passed to PatchProxy in the Object
        // array.
        Object[] objArr = {chargeInfo, referrer, eventId, chargeUrl, ecpmList, adlogIdentifier, Byte.valueOf(flushNow ? (byte) 1 : (byte) 0), Byte.valueOf(logApptrial ? (byte) 1 : (byte) 0), Integer.valueOf(act)};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "664374f9bf4b43a74fe2becfd318a32a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "664374f9bf4b43a74fe2becfd318a32a");
        } else if (chargeInfo == null || this.validator.addReference(chargeInfo, referrer)) {
            // The trial flag is appended before buildUrl runs, so it sits ahead of act, for
            // example "u?x=1&apptrial=1&act=3...".
            if (logApptrial && !TextUtils.isEmpty(chargeUrl)) {
                chargeUrl = chargeUrl + "&apptrial=1";
            }
            // A second PatchProxy check guards the sending half on its own arguments, so it can be
            // taken over after the URL has already been extended.
            Object[] objArr2 = {eventId, chargeUrl, ecpmList, adlogIdentifier, Integer.valueOf(act), Byte.valueOf(flushNow ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = AdReporter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b083b61a64c65e62be5588b9f542395f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b083b61a64c65e62be5588b9f542395f");
                return;
            }
            // With an empty chargeUrl nothing is sent, and ecpmList is dropped as well, because
            // its check is nested inside this one.
            if (!TextUtils.isEmpty(chargeUrl)) {
                String buildUrl = buildUrl(chargeUrl, act, eventId, adlogIdentifier);
                // The act argument goes into the URL unchanged; only flushNow decides between
                // immediate and buffered sending.
                if (flushNow) {
                    this.sender.addLogAndFlush(buildUrl);
                } else {
                    this.sender.addLog(buildUrl);
                }
                // Decoded ecpm data is always buffered, even when the main URL was flushed, and it
                // is queued after that URL.
                if (!TextUtils.isEmpty(ecpmList)) {
                    this.sender.addLog(AdListCodec.decodeList(ecpmList));
                }
            }
        }
    }

    /**
     * 校验引用后按act分发上报
     *
     * @param eventId         事件id
     * @param chargeInfo      引用校验的key
     * @param referrer        引用
     * @param chargeUrl       扣费url
     * @param ecpmList        ecpm数据
     * @param act             act参数
     * @param adlogIdentifier adlog_identifier
     */
    public void report(String eventId, String chargeInfo, Object referrer, String chargeUrl, String ecpmList, int act, String adlogIdentifier) {
        Object[] objArr = {eventId, chargeInfo, referrer, chargeUrl, ecpmList, Integer.valueOf(act), adlogIdentifier};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be37e7ba57bae0547d12e2a7e6d95a62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be37e7ba57bae0547d12e2a7e6d95a62");
        } else if (this.validator.addReference(chargeInfo, referrer)) {
            // Here the act argument is used as the dispatch type, so only the values handled in
            // dispatchByType produce any output.
            dispatchByType(eventId, chargeUrl, ecpmList, act, adlogIdentifier);
        }
    }

    /**
     * 释放引用
     */
    public final void release(String... strArr) {
        Object[] objArr = {strArr};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de10801b14c0c0617caf732618c5e867", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de10801b14c0c0617caf732618c5e867");
        } else {
            // Releasing keys lets later report or reportClick calls that reuse the same chargeInfo
            // pass through the registry again.
            this.validator.removeKeys(strArr);
        }
    }

    /**
     * 始终按act=5上报，传入的act不生效
     */
    public final void report(String eventId, String chargeInfo, Object referrer, String chargeUrl, int act) {
        Object[] objArr = {eventId, chargeInfo, referrer, chargeUrl, 5};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "729bab4e1dbda53f6532f2051f904831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "729bab4e1dbda53f6532f2051f904831");
        } else {
            // Data and identifier are passed as null, so dispatchByType's type 5 branch flushes
            // the URL and then queues the decoded null data.
            report(eventId, chargeInfo, referrer, chargeUrl, null, 5, null);
        }
    }

    public final void report(String eventId, String chargeInfo, Object referrer, String chargeUrl, int act, String adlogIdentifier) {
        Object[] objArr = {eventId, chargeInfo, referrer, chargeUrl, Integer.valueOf(act), adlogIdentifier};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b746a69c5e915f7aa583e185e740f8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b746a69c5e915f7aa583e185e740f8b");
        } else {
            // Delegates with null ecpm data, so this overload differs from the seven-argument one
            // only in having no data to decode.
            report(eventId, chargeInfo, referrer, chargeUrl, null, act, adlogIdentifier);
        }
    }

    /**
     * 用于上报扣费事件，始终按act=4上报，上报后回收entry
     *
     * @param adlogIdentifier adlog_identifier
     */
    public final void report(String eventId, String chargeInfo, Object referrer, PoolEntry entry, int act, String adlogIdentifier) {
        Object[] objArr = {eventId, chargeInfo, referrer, entry, 4, adlogIdentifier};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb78a6ba09b6973cdbbc6a67afa9c279", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb78a6ba09b6973cdbbc6a67afa9c279");
            return;
        }
        // The entry's key is used as the charge URL and its value as the ecpm data, and both are
        // read before recycle is called.
        report(eventId, chargeInfo, referrer, entry.key, entry.value, 4, adlogIdentifier);
        // Recycling happens after the report returns, so the caller must not touch the entry
        // again; this runs even when the registry rejected the report.
        entry.recycle();
    }

    /**
     * 用于上报扣费事件，始终按act=4上报，上报后回收entry
     */
    public final void report(String eventId, String chargeInfo, Object referrer, PoolEntry entry, int act) {
        Object[] objArr = {eventId, chargeInfo, referrer, entry, 4};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06bfa519d80e9afea634c59ba4892f77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06bfa519d80e9afea634c59ba4892f77");
            return;
        }
        // Same flow as the overload above, except that no adlog identifier is attached.
        report(eventId, chargeInfo, referrer, entry.key, entry.value, 4, null);
        entry.recycle();
    }

    /**
     * 用于上报曝光事件，上报后回收entry
     *
     * @param eventId         事件id
     * @param adlogIdentifier adlog_identifier
     */
    public final void reportView(String eventId, PoolEntry entry, String adlogIdentifier) {
        Object[] objArr = {eventId, entry, adlogIdentifier};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "822f60e4081e500c759879f0a735401b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "822f60e4081e500c759879f0a735401b");
            return;
        }
        // Exposures skip the reference registry: the entry goes straight to dispatch as type 2,
        // which builds an act=2 URL and buffers it.
        dispatchByType(eventId, entry.key, entry.value, 2, adlogIdentifier);
        entry.recycle();
    }

    /**
     * 用于上报曝光事件
     */
    public final void reportView(String chargeInfo) {
        Object[] objArr = {chargeInfo};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3f63452270e95bb05aae5bb429447c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3f63452270e95bb05aae5bb429447c8");
        } else {
            // Without an event id, buildUrl adds no event_id parameter and logs an event_id_empty
            // error.
            dispatchByType(null, chargeInfo, null, 2, null);
        }
    }

    /**
     * 用于上报曝光事件
     *
     * @param eventId 事件id
     */
    public final void reportView(String eventId, String chargeInfo) {
        Object[] objArr = {eventId, chargeInfo};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05ad8c9a5fd62e198afab6964b1d1a29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05ad8c9a5fd62e198afab6964b1d1a29");
        } else {
            dispatchByType(eventId, chargeInfo, null, 2, null);
        }
    }

    /**
     * 用于上报曝光事件
     *
     * @param eventId         事件id
     * @param adlogIdentifier adlog_identifier
     */
    public final void reportView(String eventId, String chargeInfo, String adlogIdentifier) {
        Object[] objArr = {eventId, chargeInfo, adlogIdentifier};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e57f5974772e0da35322d65abaf10a17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e57f5974772e0da35322d65abaf10a17");
        } else {
            dispatchByType(eventId, chargeInfo, null, 2, adlogIdentifier);
        }
    }

    /**
     * 根据操作类型分发上报任务
     *
     * @param eventId 事件id
     */
    private void dispatchByType(String eventId, String chargeInfo, String data, int type, String adlogIdentifier) {
        // Type 2 sends act=2. Types 4, 5, 6, 7, 8 and 9 all send act=3, and of these only 5 and 9
        // flush at once. Any other type returns without sending.
        Object[] objArr = {eventId, chargeInfo, data, Integer.valueOf(type), adlogIdentifier};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8db74fe6f7f28dc7480b7037c08f01be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8db74fe6f7f28dc7480b7037c08f01be");
            return;
        }
        // An empty charge URL ends the dispatch silently, so none of the branches below receives
        // an empty base URL from this path.
        if (TextUtils.isEmpty(chargeInfo)) {
            return;
        }
        // Example: type 5 with "u?a=1" flushes "u?a=1&act=3&actTime=...", then buffers the decoded
        // data.
        if (type == 5) {
            String buildUrl = buildUrl(chargeInfo, 3, eventId, adlogIdentifier);
            this.sender.addLogAndFlush(buildUrl);
            this.sender.addLog(AdListCodec.decodeList(data));
        } else if (type == 4) {
            String buildUrl2 = buildUrl(chargeInfo, 3, eventId, adlogIdentifier);
            this.sender.addLog(buildUrl2);
            this.sender.addLog(AdListCodec.decodeList(data));
        } else if (type == 2) {
            String buildUrl3 = buildUrl(chargeInfo, 2, eventId, adlogIdentifier);
            this.sender.addLog(buildUrl3);
            this.sender.addLog(AdListCodec.decodeList(data));
        } else if (type == 6) {
            String buildUrl4 = buildUrl(chargeInfo, 3, eventId, adlogIdentifier);
            this.sender.addLog(buildUrl4);
            this.sender.addLog(AdListCodec.decodeList(data));
        } else if (type == 7) {
            String buildUrl5 = buildUrl(chargeInfo, 3, eventId, adlogIdentifier);
            this.sender.addLog(buildUrl5);
            this.sender.addLog(AdListCodec.decodeList(data));
        } else if (type == 8) {
            String buildUrl6 = buildUrl(chargeInfo, 3, eventId, adlogIdentifier);
            this.sender.addLog(buildUrl6);
            this.sender.addLog(AdListCodec.decodeList(data));
        } else if (type == 9) {
            String buildUrl7 = buildUrl(chargeInfo, 3, eventId, adlogIdentifier);
            this.sender.addLogAndFlush(buildUrl7);
            this.sender.addLog(AdListCodec.decodeList(data));
        }
    }

    /**
     * 为上报链接附加通用参数
     *
     * @param ecpm            上报链接
     * @param act             act参数
     * @param eventId         eventId
     * @param adlogIdentifier adlog_identifier
     * @return 附加参数后的链接
     */
    private String buildUrl(String ecpm, int act, String eventId, String adlogIdentifier) {
        // Example on WiFi: ecpm "u?a=1", act 3, eventId "e", identifier "x" gives
        // "u?a=1&act=3&actTime=<ms>&net_type=0&event_id=e&added=%7B%22adlog_identifier%22%3A%22x%22%7D".
        Object[] objArr = {ecpm, Integer.valueOf(act), eventId, adlogIdentifier};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d1a74450a1ca0a03224cbe59bfba738", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d1a74450a1ca0a03224cbe59bfba738");
        }
        // This separate PatchProxy check covers only the error logging; when it takes over, URL
        // building below still runs.
        Object[] objArr2 = {ecpm, eventId};
        ChangeQuickRedirect changeQuickRedirect2 = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "97fa1d303d50ebcbb8767a789bc1711d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "97fa1d303d50ebcbb8767a789bc1711d");
        } else {
            // Empty values are reported to LogReporter but do not stop the build; the URL is still
            // assembled without them.
            if (TextUtils.isEmpty(ecpm)) {
                LogReporter.report(new AdLogBuilder().setModule("ad_report").setType("report_error_chargeInfo_empty").setMessage("chargeInfo_empty").setExtra(buildErrorInfo(ecpm, eventId)).build());
            }
            if (TextUtils.isEmpty(eventId)) {
                LogReporter.report(new AdLogBuilder().setModule("ad_report").setType("report_error_event_id_empty").setMessage("event_id_empty").setExtra(buildErrorInfo(ecpm, eventId)).build());
            }
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(ecpm)) {
            sb.append(ecpm);
        }
        // The ampersand is added only when a base URL exists; with an empty ecpm the result starts
        // with "act=3".
        if (sb.length() > 0) {
            sb.append("&" + (String.format("act=%s", String.valueOf(act))));
        } else {
            sb.append(String.format("act=%s", String.valueOf(act)));
        }
        // actTime is read at build time, not at flush time, so buffered entries carry the moment
        // they were created.
        sb.append("&" + (String.format("actTime=%s", String.valueOf(System.currentTimeMillis()))));
        StringBuilder sb2 = new StringBuilder();
        // This format string has no placeholders, so it yields just "net_type=", and the numeric
        // code is appended below.
        sb2.append(String.format("net_type=", new Object[0]));
        // 网络类型：WiFi为0，2G/3G/4G分别为1/2/3，其他为-1
        int netType = 0;
        // The network code can itself come from PatchProxy; otherwise it is derived from the type
        // string returned by NetworkUtils.
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "130b087a65a510428a11f001510fe45d", 4611686018427387904L)) {
            netType = ((Integer) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "130b087a65a510428a11f001510fe45d")).intValue();
        } else {
            switch (NetworkUtils.getNetworkType(this.context)) {
                case "2G":
                    netType = 1;
                    break;
                case "3G":
                    netType = 2;
                    break;
                case "4G":
                    netType = 3;
                    break;
                case "WiFi":
                    break;
                // Any string other than the four matched ones, including an unrecognised type,
                // gives -1; WiFi keeps the initial 0.
                default:
                    netType = -1;
                    break;
            }
        }
        sb2.append(String.valueOf(netType));
        sb.append("&" + sb2.toString());
        if (!TextUtils.isEmpty(eventId)) {
            sb.append("&" + (String.format("event_id=%s", eventId)));
        }
        // The identifier is wrapped as {"adlog_identifier": value} in JSON, then percent-encoded
        // so that braces, quotes and colons survive as a single query value.
        if (!TextUtils.isEmpty(adlogIdentifier)) {
            JSONObject added = new JSONObject();
            try {
                added.put("adlog_identifier", adlogIdentifier);
            } catch (JSONException unused) {
            }
            String addedValue = added.toString();
            // If UTF-8 encoding fails, the raw JSON text from the line above is used unencoded.
            try {
                addedValue = URLEncoder.encode(added.toString(), "UTF-8");
            } catch (UnsupportedEncodingException unused2) {
            }
            sb.append("&" + (String.format("added=%s", addedValue)));
        }
        return sb.toString();
    }

    /**
     * Builds the extra field for the error logs, putting "unknown" in place of empty values, for
     * example {"chargeInfo":"unknown","event_id":"e"}.
     */
    private String buildErrorInfo(String chargeInfo, String eventId) {
        Object[] objArr = {chargeInfo, eventId};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5e96d6b12a4e8b72cbbeed1899afa32", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5e96d6b12a4e8b72cbbeed1899afa32");
        }
        JSONObject errorInfo = new JSONObject();
        try {
            errorInfo.put("chargeInfo", TextUtils.isEmpty(chargeInfo) ? "unknown" : chargeInfo);
            errorInfo.put("event_id", TextUtils.isEmpty(eventId) ? "unknown" : eventId);
        } catch (JSONException unused) {
        }
        return errorInfo.toString();
    }

    /**
     * 附加apptrial参数：A组为2，其他为1
     */
    public final String withApptrial(String chargeUrl, ABStrategy strategy) {
        Object[] objArr = {chargeUrl, strategy};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f58f7900195783c543121fb7c2720f37", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f58f7900195783c543121fb7c2720f37");
        }
        // The text after the URL is always "&apptrial=n": n is 2 only when expName equals "A" in
        // either case, and 1 for a null strategy or any other group.
        return (chargeUrl + "&") + String.format("apptrial=%s", String.valueOf((strategy == null || !"A".equalsIgnoreCase(strategy.expName)) ? 1 : 2));
    }

    /**
     * 仅A组附加apptrial=3
     */
    public final String withApptrialIfGroupA(String chargeUrl, ABStrategy strategy) {
        Object[] objArr = {chargeUrl, strategy};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ab270d9062bfebb7843434d41abd9da", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ab270d9062bfebb7843434d41abd9da");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(chargeUrl);
        // Unlike withApptrial, other groups get the URL back with no parameter added at all.
        if (strategy != null && "A".equalsIgnoreCase(strategy.expName)) {
            sb.append("&" + String.format("apptrial=%s", String.valueOf(3)));
        }
        return sb.toString();
    }

    /**
     * 将map中键值均非空的项以key=value形式拼接到str后
     */
    @NonNull
    public static String appendParams(@NonNull String str, Map<String, String> map) {
        // Example: str "a=1" with map {b=2, c=""} gives "a=1&b=2"; an empty str with {b=2} gives
        // "b=2" with no leading ampersand.
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d756f91cdb1f46b49e8860e1a3dcdbbc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d756f91cdb1f46b49e8860e1a3dcdbbc");
        } else if (map == null || map.isEmpty()) {
            return str;
        } else {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(str)) {
                sb.append(str);
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Pairs with an empty key or empty value are skipped, and keys and values are
                // appended without URL encoding, in the map's iteration order.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(entry.getValue());
                }
            }
            return sb.toString();
        }
    }

    public final void reportAct(String eventId, String chargeInfo, PoolEntry entry, int act) {
        Object[] objArr = {eventId, chargeInfo, null, Integer.valueOf(act)};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6c59d4c78b30d7b486dec390ae043f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6c59d4c78b30d7b486dec390ae043f1");
        } else {
            // The act value is used directly as the dispatch type with no data, and the entry is
            // neither read nor recycled.
            dispatchByType(eventId, chargeInfo, null, act, null);
        }
    }

    /**
     * 生成形如 uuid_str_i 的唯一标识
     */
    public static String buildUniqueKey(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "733a085d2b3350f98805cc5961ff0f0c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "733a085d2b3350f98805cc5961ff0f0c");
        }
        // The random UUID prefix makes each call unique even for equal arguments, for example
        // "<uuid>_feed_3".
        return UUID.randomUUID() + "_" + str + "_" + i;
    }
}
