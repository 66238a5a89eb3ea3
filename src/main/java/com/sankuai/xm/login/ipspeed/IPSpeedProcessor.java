/*
 * Measures how long it takes to connect to each of a list of LVS server addresses, keeps the
 * timings in IPSpeedConfig and reports each one as an "ip_speed_test" event. init runs once and
 * queues LoginSpeedTestTask, which calls startSpeedTestByConfig. That method checks the network,
 * the config switches, the app id, the flush or net-switch rule and the test frequency, and only
 * if all pass does it post startSpeedTest to queue thread 32. startSpeedTest opens one connection
 * per address with this object as the listener, and fills two maps that are each locked on
 * themselves: link id to address, and address to a SpeedRecord holding the start snapshot. Every
 * connection callback goes to dealConnectResult, where onLinkStop turns the snapshot into a
 * duration capped at 10000 ms, saves and reports it, and closeLink then releases the link;
 * getSpeedList later returns the saved addresses ordered by time.
 */
package com.sankuai.xm.login.ipspeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.base.util.StringUtils;
import com.sankuai.xm.extendwrapper.DataReportMagicWrapper;
import com.sankuai.xm.extendwrapper.PlatformHelperWrapper;
import com.sankuai.xm.extendwrapper.ThreadPoolWrapper;
import com.sankuai.xm.login.AppStatus;
import com.sankuai.xm.login.Logger;
import com.sankuai.xm.login.manager.lvs.LvsAddress;
import com.sankuai.xm.login.manager.lvs.LvsManager;
import com.sankuai.xm.login.net.ConnectionListener;
import com.sankuai.xm.login.net.ConnectionManager;
import com.sankuai.xm.login.net.mempool.heap.HeapBuffer;
import com.sankuai.xm.network.setting.NetworkEnv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single shared listener: startSpeedTest passes this same instance to
 * ConnectionManager.createConnection, so the four callbacks below receive the events of every test
 * link.
 */
public class IPSpeedProcessor implements ConnectionListener {
    /**
     * Hot-patch hook used by every method here: when PatchProxy.isSupport reports a patch for the
     * method's key, the method hands its arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile IPSpeedProcessor instance;
    /**
     * Makes init run once; nothing in this class sets it back to false.
     */
    private volatile boolean initialized;
    private NetworkEnv env;
    /**
     * Connection id to the address being tested on that connection, guarded by its own monitor;
     * startSpeedTest fills it, onLinkStop reads it, closeLink removes entries and clearLinkMap
     * empties it.
     */
    private Map<Integer, LvsAddress> linkAddressMap;
    /**
     * Address to the SpeedRecord taken when its test started; as a HashMap it finds entries
     * through LvsAddress equals/hashCode, and onLinkStop removes an entry once the result is used.
     */
    private Map<LvsAddress, SpeedRecord> speedMap;
    /**
     * Shared IPSpeedConfig singleton holding switches, intervals, timestamps and results; it is
     * package-private because LoginSpeedTestTask reads it directly.
     */
    IPSpeedConfig config;

    public static IPSpeedProcessor getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "49350182950948273f2891345fa96377", 6917529027641081856L)) {
            return (IPSpeedProcessor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "49350182950948273f2891345fa96377");
        }
        // The first null check skips the lock once the instance exists; the second, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (IPSpeedProcessor.class) {
                if (instance == null) {
                    instance = new IPSpeedProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * Snapshot taken when one address's test starts: start time, network type and network name.
     * onLinkStop uses it for the duration and compares it with the current network; it is an inner
     * class bound to the enclosing processor.
     */
    public final class SpeedRecord {
        public static ChangeQuickRedirect patchRedirect;
        long startTime;
        int netType;
        String host;

        private SpeedRecord() {
            Object[] objArr = {IPSpeedProcessor.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66b4edfb52a5cc857aeefc295e088d28", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66b4edfb52a5cc857aeefc295e088d28");
                return;
            }
            // These defaults only last until onAddressStart fills in all three fields before the
            // record is stored.
            this.startTime = 0L;
            this.netType = -1;
            this.host = "";
        }
    }

    public IPSpeedProcessor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b15348a00521cf6feed5a7808f17713", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b15348a00521cf6feed5a7808f17713");
            return;
        }
        this.initialized = false;
        this.env = NetworkEnv.ENV_RELEASE;
        // Starts with capacity 10 for the links of one test round; the map grows if a round has
        // more addresses.
        this.linkAddressMap = new HashMap(10);
        this.speedMap = new HashMap();
        this.config = IPSpeedConfig.getInstance();
    }

    /**
     * Marks the processor initialized, stores the environment in itself and in the config, then
     * queues the login test task on queue thread 32, the same queue postTask uses. A second call
     * only logs.
     */
    public final void init(NetworkEnv networkEnv) {
        Object[] objArr = {networkEnv};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcb83943cced137e08ea47e7d261a1f3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcb83943cced137e08ea47e7d261a1f3");
            return;
        }
        if (this.initialized) {
            Logger.log("IPSpeedProcessor::init repeat");
            return;
        }
        // Set before any of the steps below, so an early return from a patched config step still
        // leaves init marked done and it is not retried.
        this.initialized = true;
        this.env = networkEnv;
        // The next three steps each run under their own PatchProxy check; if the first or second
        // is patched, init returns without queuing LoginSpeedTestTask.
        IPSpeedConfig iPSpeedConfig = this.config;
        Object[] objArr2 = {networkEnv};
        ChangeQuickRedirect changeQuickRedirect2 = IPSpeedConfig.patchRedirect;
        if (PatchProxy.isSupport(objArr2, iPSpeedConfig, changeQuickRedirect2, false, "206415261140fb6f1c1dd3858d746da8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, iPSpeedConfig, changeQuickRedirect2, false, "206415261140fb6f1c1dd3858d746da8");
            return;
        }
        iPSpeedConfig.env = networkEnv;
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = IPSpeedConfig.patchRedirect;
        if (PatchProxy.isSupport(objArr3, iPSpeedConfig, changeQuickRedirect3, false, "02dd82aec7d6d13bfb3a631d9bb0eb0b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr3, iPSpeedConfig, changeQuickRedirect3, false, "02dd82aec7d6d13bfb3a631d9bb0eb0b");
            return;
        }
        LoginSpeedTestTask loginSpeedTestTask = new LoginSpeedTestTask(this);
        Object[] objArr4 = {loginSpeedTestTask};
        ChangeQuickRedirect changeQuickRedirect4 = IPSpeedConfig.patchRedirect;
        if (PatchProxy.isSupport(objArr4, iPSpeedConfig, changeQuickRedirect4, false, "68683f33b601affeb51f2a80430dad81", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr4, iPSpeedConfig, changeQuickRedirect4, false, "68683f33b601affeb51f2a80430dad81");
        } else {
            ThreadPoolWrapper.getInstance().runOnQueueThread(32, loginSpeedTestTask);
        }
    }

    /**
     * Creates the SpeedRecord for an address just before its connection is opened. It does nothing
     * when the network type is 0 and keeps the existing record when the address is already in the
     * map, so a duplicate address in one list keeps its first start time.
     */
    private void onAddressStart(LvsAddress address) {
        Object[] objArr = {address};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8eb359effd3ac4f36ed3432c3014829f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8eb359effd3ac4f36ed3432c3014829f");
            return;
        }
        Logger.logFormat("IPSpeedProcessor::onAddressStart address:%s", address.toString());
        Object[] objArr2 = {address};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9513f1179555726c69c02f7e2aff4412", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9513f1179555726c69c02f7e2aff4412");
            return;
        }
        int netType = getNetType();
        // Type 0 counts as no network. No record is stored, so when this address's link ends,
        // onLinkStop logs "not found" and saves and reports nothing.
        if (netType == 0) {
            Logger.logFormat("IPSpeedProcessor::putSpeedMap not network address:%s", address.toString());
            return;
        }
        // The containsKey check and the put run under one lock, so two starts for the same address
        // cannot both insert.
        synchronized (this.speedMap) {
            if (this.speedMap.containsKey(address)) {
                Logger.logFormat("IPSpeedProcessor::putSpeedMap contain address:%s", address.toString());
            } else {
                SpeedRecord speedRecord = new SpeedRecord();
                long currentTimeMillis = System.currentTimeMillis();
                Object[] objArr3 = {new Long(currentTimeMillis)};
                ChangeQuickRedirect changeQuickRedirect3 = SpeedRecord.patchRedirect;
                if (PatchProxy.isSupport(objArr3, speedRecord, changeQuickRedirect3, false, "56ff9b0fbff6ef25769db3e4994f2fa5", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr3, speedRecord, changeQuickRedirect3, false, "56ff9b0fbff6ef25769db3e4994f2fa5");
                } else {
                    // Wall-clock start; onLinkStop takes the duration as the end time minus this
                    // value.
                    speedRecord.startTime = currentTimeMillis;
                }
                // Host and type are captured now so onLinkStop can detect a network change that
                // happened while the connection was in progress.
                speedRecord.host = getHost();
                speedRecord.netType = netType;
                this.speedMap.put(address, speedRecord);
                Logger.logFormat("IPSpeedProcessor::putSpeedMap address:%s", address.toString());
            }
        }
    }

    /**
     * Returns true when the two network types differ, and otherwise when StringUtils.equals finds
     * the names different. Example: (1,"a",1,"a") gives false, (1,"a",2,"a") gives true and
     * (1,"a",1,"b") gives true.
     */
    private boolean isNetChanged(int i, String str, int i2, String str2) {
        Object[] objArr = {Integer.valueOf(i), str, Integer.valueOf(i2), str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86e14742974d29f096cb11c30ccf7cf3", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86e14742974d29f096cb11c30ccf7cf3")).booleanValue() : i != i2 ? true : !StringUtils.equals(str, str2);
    }

    /**
     * Arguments are the previous name and type followed by the current ones. Only when
     * isNetChanged sees a difference does it report the switch through NetSwitchReporter, with the
     * foreground flag, and try a trigger-2 test; otherwise it only logs.
     */
    public final void netSwitchSpeedTest(String str, int i, String str2, int i2) {
        Object[] objArr = {str, Integer.valueOf(i), str2, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03b3b1cc4e96d75f1d04e8334226ecf3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03b3b1cc4e96d75f1d04e8334226ecf3");
            return;
        }
        Logger.logFormat("IPSpeedProcessor::netSwitchSpeedTest fromIP:%s fromNet:%d toIP:%s toNet:%d", str, Integer.valueOf(i), str2, Integer.valueOf(i2));
        if (isNetChanged(i, str, i2, str2)) {
            NetSwitchReporter.report(str, i, str2, i2, AppStatus.isForeground());
            startSpeedTestByConfig(2);
            return;
        }
        Logger.log("IPSpeedProcessor::netSwitchSpeedTest net not changed");
    }

    /**
     * i is the trigger: 1 for the config flush test started by LoginSpeedTestTask, 2 for a network
     * switch. Checks run in order and the first that fails logs and stops. When all pass, it
     * writes the timestamps and saved network and posts the test, which then runs later on queue
     * thread 32 and not on the caller's thread.
     */
    void startSpeedTestByConfig(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aab772f67686c7ca72fe473669bc5784", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aab772f67686c7ca72fe473669bc5784");
        } else if (!isNetworkConnected()) {
            Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig not network");
        } else {
            // Running in the background is only logged; the test still goes on.
            if (!AppStatus.isForeground()) {
                Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig not foreground");
            }
            if (!isIpSpeedOpen()) {
                Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig not open");
            } else if (!isAppOpen()) {
                Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig not app open");
            } else if (i == 1 && !isFlushTimeReached()) {
                Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig not flush time");
            } else if (i == 2 && !isNetSwitchOpen()) {
                Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig not net switch open");
            } else if (!isTestFrequencyAllowed()) {
                Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig not test frequency");
            } else {
                if (i == 1) {
                    // Only trigger 1 moves the flush timestamp, so net-switch tests do not delay
                    // the next flush test.
                    updateFlushTime();
                    Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig start config speed test");
                } else {
                    Logger.log("IPSpeedProcessor::startIPSpeedTestByConfig start net switch speed test");
                }
                // The timestamps are written before the test runs, so a round whose connections
                // all fail still counts against the frequency limit.
                updateLastTestTime();
                // The saved name and type become the "last" values that the next
                // LoginSpeedTestTask compares with the current network.
                saveLastIpAndNet(getHost(), getNetType());
                scheduleStartSpeedTest();
            }
        }
    }

    private boolean isNetworkConnected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A PlatformHelperWrapper level of 0 is treated as no network; any other level counts as
        // connected.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cac40f9ad9b9ce98e35542d69261f56e", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cac40f9ad9b9ce98e35542d69261f56e")).booleanValue() : PlatformHelperWrapper.getInstance().getLevel() != 0;
    }

    /**
     * Runs startSpeedTest on queue thread 32 through postTask instead of on the calling thread.
     */
    private void scheduleStartSpeedTest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4270d884c57ea10a54ae01eb1c7f3f3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4270d884c57ea10a54ae01eb1c7f3f3");
        } else {
            postTask(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "372fe9b06ae755e7ee33704e1dcfd325", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "372fe9b06ae755e7ee33704e1dcfd325");
                        return;
                    }
                    IPSpeedProcessor.startSpeedTest(IPSpeedProcessor.this);
                }
            });
        }
    }

    /**
     * Success as soon as the connection opens. Only the first argument is used, as the link id;
     * the second is ignored.
     */
    @Override
    public final void onConnected(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a0749aa28d0d7e2ebc23247fa8ea20e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a0749aa28d0d7e2ebc23247fa8ea20e");
        } else {
            dealConnectResult(i, true);
        }
    }

    /**
     * Receiving data on a link also counts as success; the buffer is not read.
     */
    @Override
    public final void onReceived(int i, HeapBuffer buffer) {
        Object[] objArr = {Integer.valueOf(i), buffer};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "119c3a3f8d9899de14bd2a5ab7ffe2c1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "119c3a3f8d9899de14bd2a5ab7ffe2c1");
        } else {
            dealConnectResult(i, true);
        }
    }

    /**
     * Failure path; the link id is the first argument and the other two are ignored. A link that
     * connected and later disconnects reaches dealConnectResult twice: the second time its map
     * entry is already gone, so onLinkStop only logs and closeLink runs again.
     */
    @Override
    public final void onConnectFailed(int i, int i2, int i3) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5dabce7c9e4c5dcc6bc94468c649c1bc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5dabce7c9e4c5dcc6bc94468c649c1bc");
        } else {
            dealConnectResult(i, false);
        }
    }

    @Override
    public final void onDisconnected(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d538aded1dd9bc55298c0cdc8952762a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d538aded1dd9bc55298c0cdc8952762a");
        } else {
            dealConnectResult(i, false);
        }
    }

    /**
     * Queues the runnable on thread queue 32, the same id init uses for LoginSpeedTestTask.
     */
    public void postTask(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b80680eb86dfcdd278894014dbfae1c8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b80680eb86dfcdd278894014dbfae1c8");
        } else {
            ThreadPoolWrapper.getInstance().runOnQueueThread(32, runnable);
        }
    }

    /**
     * Records which address a connection id is testing; a repeated id replaces the earlier
     * address.
     */
    private void putLinkAddress(int i, LvsAddress address) {
        Object[] objArr = {Integer.valueOf(i), address};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b46b7cf178070036fb30db44d0316de5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b46b7cf178070036fb30db44d0316de5");
            return;
        }
        synchronized (this.linkAddressMap) {
            this.linkAddressMap.put(Integer.valueOf(i), address);
        }
    }

    /**
     * Reports whether the id still has an address; startSpeedTest checks this right after
     * putLinkAddress.
     */
    private boolean containsLink(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b7ba9ee7d35464bb086f1fc3b44ad8e", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b7ba9ee7d35464bb086f1fc3b44ad8e")).booleanValue();
        }
        synchronized (this.linkAddressMap) {
            if (this.linkAddressMap.containsKey(Integer.valueOf(i))) {
                return true;
            }
            return false;
        }
    }

    /**
     * Drops the id's address mapping under the lock, then disconnects and releases the connection
     * after the lock is released. The disconnect and release also run when the id had no mapping.
     */
    private void closeLink(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8abe1a251616121559eea00109309bf6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8abe1a251616121559eea00109309bf6");
            return;
        }
        synchronized (this.linkAddressMap) {
            Integer linkId = Integer.valueOf(i);
            if (this.linkAddressMap.containsKey(linkId)) {
                this.linkAddressMap.remove(linkId);
            }
        }
        ConnectionManager.getInstance().disconnect(i);
        ConnectionManager.getInstance().release(i);
    }

    /**
     * Copies and empties the map inside the lock, then disconnects and releases each copied link
     * outside it. Callbacks that later arrive for these links find no address, so their results
     * are neither saved nor reported.
     */
    private void clearLinkMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fa999f11fa699167bbe93a0483399d5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fa999f11fa699167bbe93a0483399d5");
            return;
        }
        HashMap<Integer, LvsAddress> links = new HashMap<>();
        synchronized (this.linkAddressMap) {
            links.putAll(this.linkAddressMap);
            this.linkAddressMap.clear();
        }
        if (links.size() > 0) {
            Logger.logFormat("IPSpeedProcessor::clearLinkMapAndCloseConnection count:%d", Integer.valueOf(links.size()));
            for (Integer linkKey : links.keySet()) {
                int linkId = linkKey.intValue();
                Logger.logFormat("IPSpeedProcessor::clearLinkMapAndCloseConnection link id is %d", Integer.valueOf(linkId));
                ConnectionManager.getInstance().disconnect(linkId);
                ConnectionManager.getInstance().release(linkId);
            }
        }
    }

    /**
     * Returns the record for the address, or null after logging when onAddressStart never stored
     * one or onLinkStop already removed it.
     */
    private SpeedRecord getSpeedRecord(LvsAddress address) {
        SpeedRecord speedRecord;
        Object[] objArr = {address};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "400c1405b3cdbf1034ba723ab86e89a5", 6917529027641081856L)) {
            return (SpeedRecord) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "400c1405b3cdbf1034ba723ab86e89a5");
        }
        synchronized (this.speedMap) {
            speedRecord = this.speedMap.get(address);
            if (speedRecord == null) {
                Logger.logFormat("IPSpeedProcessor::getSpeedMap not found address:%s", address.toString());
            }
        }
        return speedRecord;
    }

    /**
     * Drops every pending start record; startSpeedTest calls this before a new round so records
     * left from an earlier round are not matched.
     */
    private void clearSpeedMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d2c49972d63e0eba04af3499e01ac16", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d2c49972d63e0eba04af3499e01ac16");
            return;
        }
        synchronized (this.speedMap) {
            this.speedMap.clear();
        }
    }

    /**
     * Turns the end of one link into a saved and reported result. It resolves the link to its
     * address and the address to its start record, removing the record so each one is used once.
     * If the network changed and is now down, the result is dropped. Otherwise it works out the
     * capped duration, saves it in config and logs the event.
     */
    private void onLinkStop(int i, boolean success) {
        LvsAddress address;
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(success ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec2ee52232e880f4c5d3430c530cb695", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec2ee52232e880f4c5d3430c530cb695");
            return;
        }
        synchronized (this.linkAddressMap) {
            address = this.linkAddressMap.get(Integer.valueOf(i));
        }
        // Reached for links already closed by closeLink or clearLinkMap, or never mapped; these
        // end here with nothing saved or reported.
        if (address == null) {
            Logger.log("IPSpeedProcessor::noticeAddressStart::  not found link id is " + i);
            return;
        }
        Logger.log("IPSpeedProcessor::noticeAddressStop::  link id is " + i + ", address " + LvsManager.getIp(address) + ", port " + ((int) address.port) + ", result " + success);
        Object[] objArr2 = {address, Byte.valueOf(success ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ec0a37e3c8ff535e3f37158778d08bb9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ec0a37e3c8ff535e3f37158778d08bb9");
            return;
        }
        Logger.logFormat("IPSpeedProcessor::onAddressStop address:%s result:%b", address.toString(), Boolean.valueOf(success));
        SpeedRecord speedRecord = getSpeedRecord(address);
        if (speedRecord == null) {
            Logger.log("IPSpeedProcessor::onAddressStop getSpeedMap not found");
            return;
        }
        Object[] objArr3 = {address};
        ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "8291de9b4c11ab1a379f531534ab1afd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "8291de9b4c11ab1a379f531534ab1afd");
        } else {
            synchronized (this.speedMap) {
                this.speedMap.remove(address);
            }
        }
        Object[] objArr4 = {speedRecord};
        ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
        // The result is dropped only when the network both changed since the start and is now
        // disconnected. A changed network that is still connected keeps the result, saved under
        // the type from the start.
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "3cc009554271690de0905bc466fd9810", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "3cc009554271690de0905bc466fd9810")).booleanValue() : speedRecord == null ? false : isNetChanged(speedRecord.netType, speedRecord.host, getNetType(), getHost())) {
            if (!isNetworkConnected()) {
                Logger.logFormat("IPSpeedProcessor::onAddressStop isNetChanged last address:%s", address.toString());
                return;
            }
        }
        // Background state is only logged here and does not stop the result being used.
        if (!AppStatus.isForeground()) {
            Logger.logFormat("IPSpeedProcessor::onAddressStop not foreground address:%s", address.toString());
        }
        // A failed connection counts as the full 10 s timeout.
        long duration = 10000;
        // Example: a start at 1000 ms that succeeds at 1350 ms gives 350.
        if (success) {
            duration = System.currentTimeMillis() - speedRecord.startTime;
        }
        // A success that took longer, such as 12000 ms, is capped to 10000, the same value a
        // failure gets.
        if (duration > 10000) {
            duration = 10000;
        }
        Object[] objArr5 = {address, speedRecord, new Long(duration)};
        ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
        if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "97ecd86c5d7d1ac428e6baadf32a29cc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "97ecd86c5d7d1ac428e6baadf32a29cc");
        } else {
            // Saved with the network type and start time from the snapshot, not the current
            // network.
            this.config.saveSpeedResult(address, duration, speedRecord.netType, speedRecord.startTime);
        }
        int netType = speedRecord.netType;
        String host = speedRecord.host;
        long startTime = speedRecord.startTime;
        Object[] objArr6 = {address, Byte.valueOf(success ? (byte) 1 : (byte) 0), new Long(duration), Integer.valueOf(netType), host, new Long(startTime)};
        ChangeQuickRedirect changeQuickRedirect6 = NetSwitchReporter.patchRedirect;
        if (PatchProxy.isSupport(objArr6, null, changeQuickRedirect6, true, "5e4158b27ada47097f699548b277a240", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect6, true, "5e4158b27ada47097f699548b277a240");
            return;
        }
        // Event fields: result is 0 on success and 1 on failure, status is 1 when
        // LvsManager.isValid accepts the address, time is the capped duration and backtime is the
        // start time. If the reporter call is patched, nothing is logged here.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("result", Integer.valueOf(!success ? 1 : 0));
        hashMap.put("ip", LvsManager.getIp(address));
        hashMap.put("port", Short.valueOf(address.port));
        hashMap.put("status", Integer.valueOf(LvsManager.isValid(address) ? 1 : 0));
        hashMap.put("time", Long.valueOf(duration));
        hashMap.put("net", Integer.valueOf(netType));
        hashMap.put("host", host);
        hashMap.put("backtime", Long.valueOf(startTime));
        DataReportMagicWrapper.getInstance().logEvent("ip_speed_test", hashMap);
    }

    /**
     * Handles every connection callback: it records the result first, then closes the link. Any
     * exception from either step is logged and not rethrown, and if onLinkStop throws, closeLink
     * is skipped for that link.
     */
    private void dealConnectResult(int i, boolean success) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(success ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87dc54c36afd156f58e99a43b5eea662", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87dc54c36afd156f58e99a43b5eea662");
            return;
        }
        try {
            onLinkStop(i, success);
            closeLink(i);
        } catch (Exception e) {
            Logger.logError(e, "IPSpeedProcessor::dealConnectResult");
        }
    }

    /**
     * Copies the config's address-to-time map into a list, sorts it by time and returns only the
     * addresses. Example: {A:300, B:120, C:10000} gives [B, A, C]. Any exception gives an empty
     * list.
     */
    public final List<LvsAddress> getSpeedList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4abd46780973dede51fa679cfcc0596", 6917529027641081856L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4abd46780973dede51fa679cfcc0596");
        }
        try {
            HashMap<LvsAddress, Long> speedList = IPSpeedConfig.getInstance().getSpeedList();
            ArrayList<Map.Entry<LvsAddress, Long>> sortedEntries = new ArrayList<>(speedList.entrySet());
            // Sorts by measured time, fastest first.
            Collections.sort(sortedEntries, new Comparator<Map.Entry<LvsAddress, Long>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final int compare(Map.Entry<LvsAddress, Long> entry, Map.Entry<LvsAddress, Long> entry2) {
                    Object[] objArr2 = {entry, entry2};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "366bd6f1858b4bf6fabc1050ec40627d", 6917529027641081856L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "366bd6f1858b4bf6fabc1050ec40627d")).intValue();
                    }
                    // The difference is entry2 minus entry; a positive value means entry is
                    // smaller, so it sorts earlier. Equal times return 0 and stay in the map's
                    // order, because Collections.sort is stable.
                    Long difference = Long.valueOf(entry2.getValue().longValue() - entry.getValue().longValue());
                    if (difference.longValue() > 0) {
                        return -1;
                    }
                    return difference.longValue() < 0 ? 1 : 0;
                }
            });
            ArrayList<LvsAddress> addresses = new ArrayList<>();
            Iterator<Map.Entry<LvsAddress, Long>> it = sortedEntries.iterator();
            while (it.hasNext()) {
                addresses.add(it.next().getKey());
            }
            return addresses;
        } catch (Exception e) {
            Logger.logError(e, "IPSpeedProcessor::getSpeedList");
            return new ArrayList<>();
        }
    }

    /**
     * Current network type from config; startSpeedTestByConfig, onAddressStart and onLinkStop all
     * use it, and 0 is treated as no network.
     */
    int getNetType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d530d2ff2e607d61cadbe5873c0b59e", 6917529027641081856L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d530d2ff2e607d61cadbe5873c0b59e")).intValue() : this.config.getNetworkType();
    }

    /**
     * Current network name from config; it is compared as the "host" in isNetChanged.
     */
    String getHost() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7eda9123aab98202d006ab7f0ed2b366", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7eda9123aab98202d006ab7f0ed2b366") : this.config.getNetName();
    }

    /**
     * Allows a test when the configured frequency is 0 or below, and otherwise when at least that
     * many milliseconds have passed since the last test. A last-test time in the future is
     * replaced by now, which makes the elapsed time 0. Example: a frequency of 60000 with the last
     * test 30000 ms ago gives false.
     */
    private boolean isTestFrequencyAllowed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbe8650a44e60c34c59abfde59541d47", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbe8650a44e60c34c59abfde59541d47")).booleanValue();
        }
        long testFrequency = this.config.getTestFrequency();
        long lastFrequency = this.config.getLastFrequency();
        if (testFrequency > 0) {
            return System.currentTimeMillis() - (System.currentTimeMillis() < lastFrequency ? System.currentTimeMillis() : lastFrequency) >= testFrequency;
        }
        return true;
    }

    /**
     * Stamps now as the last test time that isTestFrequencyAllowed measures from.
     */
    private void updateLastTestTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50d078c73d2be4cd85ea6a405393ece8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50d078c73d2be4cd85ea6a405393ece8");
        } else {
            this.config.setLastFrequency(System.currentTimeMillis());
        }
    }

    /**
     * Runs one test round on the queue thread. An empty address list returns before anything is
     * cleared, so links from the previous round stay open. Otherwise it clears both maps, closing
     * the old links, logs the list and, for each non-null address, opens a connection with the
     * processor as listener. Any exception is logged and ends the round.
     */
    public static void startSpeedTest(IPSpeedProcessor iPSpeedProcessor) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, iPSpeedProcessor, changeQuickRedirect, false, "96e63982f3be74b6391afe0d6adbc43d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, iPSpeedProcessor, changeQuickRedirect, false, "96e63982f3be74b6391afe0d6adbc43d");
            return;
        }
        try {
            Logger.log("IPSpeedProcessor::startIPSpeedTest");
            // ConnectionManager is initialized at the start of every round, before any connection
            // is created.
            ConnectionManager.getInstance().init();
            List<LvsAddress> addressList = LvsManager.getInstance().getSpeedTestAddressList();
            if (CollectionUtils2.isEmpty(addressList)) {
                Logger.log("IPSpeedProcessor::startIPSpeedTest addressList is empty");
                return;
            }
            iPSpeedProcessor.clearSpeedMap();
            iPSpeedProcessor.clearLinkMap();
            Object[] objArr2 = {addressList};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, iPSpeedProcessor, changeQuickRedirect2, false, "ac82b16a6ff49c9da0988d43e7ec0464", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr2, iPSpeedProcessor, changeQuickRedirect2, false, "ac82b16a6ff49c9da0988d43e7ec0464");
            } else if (addressList != null) {
                Logger.logFormat("IPSpeedProcessor::printIPSpeedTestList begin count:%d", Integer.valueOf(addressList.size()));
                for (LvsAddress address : addressList) {
                    Logger.logFormat("IPSpeedProcessor::printIPSpeedTestList address:%s", address.toString());
                }
                Logger.log("IPSpeedProcessor::printIPSpeedTestList end");
            }
            for (LvsAddress address2 : addressList) {
                Object[] objArr3 = {address2};
                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                if (PatchProxy.isSupport(objArr3, iPSpeedProcessor, changeQuickRedirect3, false, "837b3815ed82c48521e4899d6993a06a", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr3, iPSpeedProcessor, changeQuickRedirect3, false, "837b3815ed82c48521e4899d6993a06a");
                } else if (address2 != null) {
                    // The processor is the listener, so every outcome of this link comes back to
                    // dealConnectResult with this id.
                    int linkId = ConnectionManager.getInstance().createConnection(true, iPSpeedProcessor);
                    // The mapping and the start record are stored before connect, so a callback
                    // that arrives at once can still find both.
                    iPSpeedProcessor.putLinkAddress(linkId, address2);
                    Object[] objArr4 = {Integer.valueOf(linkId), address2};
                    ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
                    if (PatchProxy.isSupport(objArr4, iPSpeedProcessor, changeQuickRedirect4, false, "cea9583a77acafbcbc00e9877aadbfef", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr4, iPSpeedProcessor, changeQuickRedirect4, false, "cea9583a77acafbcbc00e9877aadbfef");
                    } else if (!iPSpeedProcessor.containsLink(linkId)) {
                        Logger.log("IPSpeedProcessor::noticeAddressStart::  not found link id is " + linkId);
                    } else {
                        Logger.log("IPSpeedProcessor::noticeAddressStart::  link id is " + linkId + ", address " + LvsManager.getIp(address2) + ", port " + ((int) address2.port));
                        iPSpeedProcessor.onAddressStart(address2);
                    }
                    // Connects to the address's IP from LvsManager.getIp and its port; the
                    // record's start time was taken just before this.
                    ConnectionManager.getInstance().connect(linkId, LvsManager.getIp(address2), address2.port);
                    // The 10000 ms here matches the cap applied to durations in onLinkStop.
                    ConnectionManager.getInstance().setTimeout(linkId, 10, 10000);
                }
            }
        } catch (Exception e) {
            Logger.logError(e, "IPSpeedProcessor::startIPSpeedTest");
        }
    }

    /**
     * Stores the network name and type in config; LoginSpeedTestTask reads them back on the next
     * run as the previous network.
     */
    private void saveLastIpAndNet(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00f284542c57f9bc36cd241b123ec64a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00f284542c57f9bc36cd241b123ec64a");
        } else {
            this.config.saveLastResult(str, i);
        }
    }

    /**
     * Master switch: when off, no test of either trigger starts.
     */
    private boolean isIpSpeedOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d971132790a0b73a7b47629a4184837", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d971132790a0b73a7b47629a4184837")).booleanValue() : this.config.isOpen();
    }

    /**
     * Checks the IMCore app id against the config's allowed apps.
     */
    private boolean isAppOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de61bca43879f17a0f0c397e1f46c38a", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de61bca43879f17a0f0c397e1f46c38a")).booleanValue() : this.config.isAppIdAllowed(IMCore.getInstance().getAppId());
    }

    /**
     * Same rule as isTestFrequencyAllowed, applied to the flush interval and flush timestamp.
     * Example: an interval of 3600000 with the last flush 4000000 ms ago gives true. An interval
     * of 0 or below always passes.
     */
    private boolean isFlushTimeReached() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e1afb384f9294a451ef9965b2531249", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e1afb384f9294a451ef9965b2531249")).booleanValue();
        }
        long configFlushTime = this.config.getConfigFlushTime();
        long lastFlushTime = this.config.getLastFlushTime();
        if (configFlushTime > 0) {
            return System.currentTimeMillis() - (System.currentTimeMillis() < lastFlushTime ? System.currentTimeMillis() : lastFlushTime) >= configFlushTime;
        }
        return true;
    }

    /**
     * Stamps now as the last flush, so the next trigger-1 test waits a full interval.
     */
    private void updateFlushTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aed1e7f6fdbb1b913c75f3bf22f0a247", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aed1e7f6fdbb1b913c75f3bf22f0a247");
        } else {
            this.config.setLastFlushTime(System.currentTimeMillis());
        }
    }

    /**
     * Config switch that gates only trigger-2 tests.
     */
    private boolean isNetSwitchOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f43f884eddf00843702644b579a75a3", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f43f884eddf00843702644b579a75a3")).booleanValue() : this.config.isNetTestEnabled();
    }
}
