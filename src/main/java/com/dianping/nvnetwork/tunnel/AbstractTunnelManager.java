/*
 * Manages one shared socket tunnel that carries requests and matches responses to them by id.
 * sendRequest registers a SendTask in pendingRequests and schedules it; the task's first run puts
 * it on the bounded sendQueue and starts a single SendThread. That thread connects when needed,
 * parks https requests in encryptQueue until the secure handshake finishes, and otherwise writes
 * to the current tunnel and arms an ack timeout. connect races one thread per address, and the
 * first connection to reach onTunnelConnected becomes tunnel. Responses, acks, broken tunnels,
 * timeouts and failures end a task through removeRequest, with shared state guarded by lock, which
 * SendThread also waits on while connections are in progress.
 */
package com.dianping.nvnetwork.tunnel;

import android.os.Message;
import android.text.TextUtils;

import com.dianping.networklog.LogFacadeUtil;
import com.dianping.nvnetwork.FeatureFlags;
import com.dianping.nvnetwork.NVGlobalConfig;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureManager;
import com.dianping.nvnetwork.tunnel.impl.SecureSocketTunnel;
import com.dianping.nvnetwork.tunnel.impl.SocketTunnel;
import com.dianping.nvnetwork.util.MapAdapter;
import com.dianping.nvnetwork.util.NVLog;
import com.dianping.nvnetwork.util.StringUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registers itself with NVGlobalConfig in the constructor, so the config can drive setSoftClose.
 */
public abstract class AbstractTunnelManager implements NVGlobalConfig.SoftCloseListener {
    /**
     * Every method below first calls PatchProxy.isSupport with this field. When that returns true,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped; non-void
     * methods return the dispatched result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so consecutive ack timeouts are counted across all instances and connections
     * together. It is reset to 0 by any ack that matches a pending request, by a newly accepted
     * connection, and after it reaches the configured limit.
     */
    private static int ackTimeoutCount;
    /**
     * Start of the current connect round on the nowMillis clock; onTunnelConnected subtracts it
     * from the current time to report connect latency.
     */
    private long connectStartTime;
    /**
     * Last filter passed to setConnectInfo; infoTimestamp records when it was set, on the
     * nowMillis clock.
     */
    public TunnelFilter connectInfo;
    public long infoTimestamp;
    /**
     * Holds every request from sendRequest until it ends, keyed by request id. A task counts as
     * live only while its id still maps to that same task object, and several methods check this
     * identity before acting.
     */
    public ConcurrentHashMap<String, SendTask> pendingRequests;
    /**
     * Runnable scheduled by setSoftClose(true); setSoftClose(false) cancels it through postTask.
     */
    private Runnable softCloseTask;
    /**
     * Starts at -10000; onMessage sets it to 10000 when the secure tunnel reports connected and
     * back to -10000 when it reports disconnected.
     */
    public int tunnelStatus;
    /**
     * Number of connect threads of the current round that have not yet finished; connect starts a
     * new round only when it is 0.
     */
    private AtomicInteger connectingCount;
    /**
     * Monitor guarding tunnel, the encrypt state and the queues' hand-offs; SendThread waits on
     * it, and connect outcomes notify it.
     */
    private Object lock;
    /**
     * Created lazily by SendTask.run under the manager's own monitor rather than lock, and cleared
     * by the thread itself when it is interrupted.
     */
    private Thread sendThread;
    /**
     * Current connection, or null when none is up; volatile because connect, shouldEncrypt and the
     * message handler read it without holding lock.
     */
    volatile TunnelConnection tunnel;
    /**
     * Time of the previous SendThread iteration; it decides whether the next task waits for a
     * pending connect.
     */
    private long lastSendTime;
    /**
     * Copied from enableSecureTunnel each time shackGetTunnel builds a connection.
     */
    boolean encryptEnabled;
    protected SocketSecureManager secureManager;
    /**
     * https tasks held back while the secure handshake is in progress. SendThread adds while size
     * is at most 10, so it can hold 11.
     */
    protected List<SendTask> encryptQueue;
    /**
     * True while https requests must be held back for the handshake on the current connection.
     */
    private boolean encrypting;
    /**
     * Pending handshake deadline for the current connection, or null.
     */
    private EncryptWaitTask encryptWaitTask;
    /**
     * Bounded to 20 entries in the constructor; add throws once it is full, which callers turn
     * into status -155.
     */
    protected BlockingQueue<SendTask> sendQueue;

    /**
     * connect does nothing when this returns null; otherwise its addresses are tried in parallel.
     */
    public abstract TunnelAddressManager.ConnectInfo createConnectInfo();

    /**
     * Checked once per connect round, under lock, before any thread is started.
     */
    public abstract boolean canConnect();

    /**
     * Called with the same info once every address of a round has failed and no tunnel was set.
     */
    public abstract void onConnectInfo(TunnelAddressManager.ConnectInfo anInfo);

    /**
     * time is the connect latency in ms on success, and -1 when a whole round failed.
     */
    public void onConnected(SocketAddress address, long time) {
    }

    public void logMessage(String message) {
    }

    /**
     * Called when an ack with code 1 arrives for a pending request.
     */
    public void onRequestQueued(SendTask task) {
    }

    /**
     * Called by onTunnelBroken only when the broken connection is the current one.
     */
    public void onTunnelDisconnected(TunnelConnection connection) {
    }

    /**
     * Called last by removeRequest; every caller in this class sets task.response before that, so
     * the response is readable here.
     */
    public abstract void onRequestDropped(SendTask task);

    /**
     * sendRequest sets timeoutMs on the returned task right after this call.
     */
    public abstract SendTask createRequest(TunnelRequest request, Object stats);

    // Removes the given runnable from the scheduled tasks.
    public abstract void postTask(Runnable runnable);

    /**
     * Used for each task's first run (delay 0), the overall request timeout, the ack timeout, the
     * encrypt wait and the 15000 ms soft close; postTask is how these are withdrawn.
     */
    public abstract void postDelayedTask(Runnable runnable, long delay);

    /**
     * Gates the extra latency and send-error logging.
     */
    public boolean isDebug() {
        return false;
    }

    /**
     * Sets up the queues and counters, registers as a soft-close listener, creates the secure
     * manager and subscribes to messages from MapAdapter.
     */
    public AbstractTunnelManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71ad6da9243cf040337fbf30b57ec17a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71ad6da9243cf040337fbf30b57ec17a");
            return;
        }
        this.pendingRequests = new ConcurrentHashMap<>();
        this.connectingCount = new AtomicInteger(0);
        this.lock = new Object();
        // Capacity 20: a task that finds it full fails with -155 instead of blocking.
        this.sendQueue = new LinkedBlockingQueue(20);
        this.encryptQueue = Collections.synchronizedList(new LinkedList());
        this.encryptEnabled = true;
        // Same value onMessage uses for a disconnected tunnel.
        this.tunnelStatus = -10000;
        NVGlobalConfig.getInstance().addListener(this);
        this.secureManager = SocketSecureManager.newInstance();
        // Messages are handled on an RxJava io thread, not the posting thread;
        // onBackpressureBuffer keeps them queued if handling falls behind.
        MapAdapter.getInstance().toObservable(Message.class).onBackpressureBuffer().observeOn(Schedulers.io()).subscribe(new Action1<Message>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Message message) {
                Message message2 = message;
                Object[] objArr = {message2};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0549dbbcdf8681e386f354c999d3c5b3", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0549dbbcdf8681e386f354c999d3c5b3");
                    return;
                }
                // arg1 13579 with what 20000 triggers a reconnect; arg1 13579 with what 150 is
                // passed on only to a current SecureSocketTunnel; what 30000, with any arg1, drops
                // the tunnel and reconnects.
                if (message2.arg1 == 13579 && message2.what == 20000) {
                    AbstractTunnelManager.this.reconnect();
                } else if (message2.arg1 == 13579 && message2.what == 150) {
                    if (AbstractTunnelManager.this.tunnel != null && (AbstractTunnelManager.this.tunnel instanceof SecureSocketTunnel)) {
                        AbstractTunnelManager.this.tunnel.handleMessage(message2);
                    }
                } else if (message2.what == 30000) {
                    NVLog.debug(">>>> notify disconnect.");
                    // The close and clear happen under lock so SendThread cannot write to the
                    // tunnel between the two steps. reconnect runs afterwards because connect does
                    // nothing while tunnel is non-null.
                    synchronized (AbstractTunnelManager.this.lock) {
                        if (AbstractTunnelManager.this.tunnel != null) {
                            AbstractTunnelManager.this.tunnel.close();
                            AbstractTunnelManager.this.tunnel = null;
                        }
                    }
                    AbstractTunnelManager.this.reconnect();
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Only logs. By RxJava rules, an error ends the subscription, so no further messages
            // reach the handler above.
            @Override
            public final void call(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52b40f4d5d9a0845273f65aaea865ede", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52b40f4d5d9a0845273f65aaea865ede");
                    return;
                }
                th.printStackTrace();
            }
        });
    }

    /**
     * Starts one connect round unless a tunnel exists, the connect info is null, the tunnel is
     * disabled, limited on network type 10002, or paused, a round is already running, or
     * canConnect refuses. A round with an empty address list does nothing.
     */
    public final void connect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34d89448ddc94725085de9f5bddf0280", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34d89448ddc94725085de9f5bddf0280");
        } else if (this.tunnel == null) {
            final TunnelAddressManager.ConnectInfo createConnectInfo = createConnectInfo();
            Object[] objArr2 = {createConnectInfo};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ca4656007abd02c35dcc83d0ebe77dcc", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ca4656007abd02c35dcc83d0ebe77dcc");
            } else if (createConnectInfo != null) {
                if ((!NVGlobalConfig.getInstance().disableTunnel && FeatureFlags.getNetworkType() != 10000) && (FeatureFlags.getNetworkType() != 10002 || !NVGlobalConfig.getInstance().limitTunnel)) {
                    if (!NVGlobalConfig.getInstance().pauseTunnel) {
                        synchronized (this.lock) {
                            // Re-checked under lock so two callers cannot start overlapping
                            // rounds; connectingCount stays above 0 until every thread of a round
                            // has finished.
                            if (this.connectingCount.get() == 0 && this.tunnel == null) {
                                List<SocketAddress> list = createConnectInfo.addresses;
                                // Copied so later changes to the info's list do not affect the
                                // threads started below.
                                ArrayList<SocketAddress> arrayList = new ArrayList<>(list);
                                logMessage("addConnection~~ :Start Time : " + System.currentTimeMillis());
                                if (canConnect()) {
                                    if (!arrayList.isEmpty()) {
                                        this.connectStartTime = nowMillis();
                                        // The count is raised before each thread starts, all under
                                        // lock. With three addresses it is 3 before any thread can
                                        // finish, and it reaches 0 only after all three have
                                        // succeeded or failed.
                                        for (final SocketAddress socketAddress : arrayList) {
                                            this.connectingCount.getAndIncrement();
                                            new Thread("tunnel_connect") {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public final void run() {
                                                    Object[] objArr = new Object[0];
                                                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fe2895bbc973a5e8b6c50da4c1fd8c4", 6917529027641081856L)) {
                                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fe2895bbc973a5e8b6c50da4c1fd8c4");
                                                        return;
                                                    }
                                                    super.run();
                                                    try {
                                                        LogFacadeUtil.logMessage("start connect to " + socketAddress.toString());
                                                        Socket socket = new Socket();
                                                        // Each attempt blocks for up to 15000 ms on this
                                                        // thread only.
                                                        socket.connect(socketAddress, 15000);
                                                        // A fresh connection object is built for every
                                                        // successful socket; onTunnelConnected decides
                                                        // whether it is kept or closed.
                                                        TunnelConnection tunnelConnection = AbstractTunnelManager.this.shackGetTunnel();
                                                        tunnelConnection.setSocket(socket);
                                                        tunnelConnection.setListener(AbstractTunnelManager.this);
                                                        AbstractTunnelManager.this.onTunnelConnected(socketAddress, tunnelConnection);
                                                    } catch (Exception e) {
                                                        // Only the last thread to finish acts. If no tunnel
                                                        // was set by then, it reports failure with -1 and
                                                        // hands the info back. Either way it wakes a
                                                        // SendThread waiting on lock.
                                                        synchronized (AbstractTunnelManager.this.lock) {
                                                            if (AbstractTunnelManager.this.connectingCount.decrementAndGet() == 0) {
                                                                if (AbstractTunnelManager.this.tunnel == null) {
                                                                    AbstractTunnelManager.this.onConnected(socketAddress, -1L);
                                                                    AbstractTunnelManager.this.logMessage("fail connect socket : " + socketAddress.toString());
                                                                    AbstractTunnelManager.this.onConnectInfo(createConnectInfo);
                                                                }
                                                                AbstractTunnelManager.this.lock.notify();
                                                            }
                                                        }
                                                    }
                                                }
                                            }.start();
                                        }
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only delegates to connect, so all of connect's guards apply.
     */
    public final void reconnect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "330a8c565a13e60a87ab4dd27370f395", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "330a8c565a13e60a87ab4dd27370f395");
            return;
        }
        connect();
    }

    /**
     * Detaches the current tunnel, starts a new connect round, and closes the old connection only
     * 15000 ms later. Requests already sent on the old connection remain pending meanwhile.
     */
    public final void softCloseTunnel(boolean z) {
        Object[] objArr = {Byte.valueOf((byte) 1)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d245bf3576b661ae0e9d3687b1512a76", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d245bf3576b661ae0e9d3687b1512a76");
            return;
        }
        synchronized (this.lock) {
            if (this.tunnel != null) {
                final TunnelConnection tunnelConnection = this.tunnel;
                // Cleared before reconnect because connect returns at once while tunnel is
                // non-null.
                this.tunnel = null;
                reconnect();
                // The captured old connection is closed by this delayed task, not here.
                postDelayedTask(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97f7facdab67bea4c040ee5c6471543e", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97f7facdab67bea4c040ee5c6471543e");
                            return;
                        }
                        if (tunnelConnection != null) {
                            AbstractTunnelManager.this.logMessage("softclose : " + tunnelConnection.getClass().getSimpleName());
                            LogFacadeUtil.logMessage("softclose : " + tunnelConnection.toString());
                            tunnelConnection.close();
                        }
                    }
                }, 15000L);
            }
        }
    }

    /**
     * True only when a positive encryptWaitTime is configured, the current tunnel is a
     * SecureSocketTunnel, the secure manager has not yet encrypted, and secure mode is not
     * disabled.
     */
    private boolean shouldEncrypt() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb785871d50e6af6e986f94388412e69", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb785871d50e6af6e986f94388412e69")).booleanValue();
        }
        NVGlobalConfig config = NVGlobalConfig.getInstance();
        if (config.encryptWaitTime <= 0 || this.tunnel == null || !(this.tunnel instanceof SecureSocketTunnel) || this.secureManager.isEncrypted() || config.disableSecure) {
            return false;
        }
        return true;
    }

    /**
     * i is the overall timeout in ms; a value of 0 or less means none. A missing id is generated
     * first. If the id is already pending, put replaces the old task, and the old one then fails
     * every identity check against pendingRequests. The delay of 0 makes the task's first run
     * happen on postDelayedTask's executor.
     */
    public void sendRequest(TunnelRequest tunnelRequest, int i, Object obj) {
        Object[] objArr = {tunnelRequest, Integer.valueOf(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f05101d312db406ba621bedc5eb58dd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f05101d312db406ba621bedc5eb58dd");
            return;
        }
        if (tunnelRequest.id == null) {
            tunnelRequest.id = TunnelUtils.createRequestId();
        }
        SendTask createRequest = createRequest(tunnelRequest, obj);
        createRequest.timeoutMs = i;
        synchronized (this.pendingRequests) {
            this.pendingRequests.put(tunnelRequest.id, createRequest);
        }
        // This first run moves the task onto sendQueue; see SendTask.run.
        postDelayedTask(createRequest, 0L);
    }

    /**
     * Ends the pending task whose id matches. An unknown id, or one already ended, is ignored, so
     * late or duplicate responses have no effect.
     */
    public final void handleResponse(TunnelResponse tunnelResponse) {
        Object[] objArr = {tunnelResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b5b4dc2e510b6d9d286f4111c805a36", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b5b4dc2e510b6d9d286f4111c805a36");
            return;
        }
        SendTask sendTask = this.pendingRequests.get(tunnelResponse.id);
        if (sendTask != null) {
            sendTask.response = tunnelResponse;
            removeRequest(sendTask);
        }
    }

    /**
     * Fails every live task that was sent or queued on the broken connection with status i. The
     * manager's current tunnel is dropped only if the broken connection is the current one.
     */
    public final void onTunnelBroken(TunnelConnection tunnelBack, int i) {
        Object[] objArr = {tunnelBack, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de144df582a48f6180de0eeb205ab6e4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de144df582a48f6180de0eeb205ab6e4");
            return;
        }
        synchronized (this.lock) {
            // Snapshot of the values, because removeRequest removes entries from the map during
            // the loop below.
            ArrayList<SendTask> arrayList = new ArrayList<>();
            for (Map.Entry<String, SendTask> value : this.pendingRequests.entrySet()) {
                arrayList.add(value.getValue());
            }
            logMessage("encrypt > postBroke");
            // Runs first, so https tasks held for this connection end with -157 before the generic
            // status i is applied.
            clearEncryptQueue(tunnelBack);
            for (SendTask sendTask : arrayList) {
                // The identity check skips tasks whose id was reused by a newer request.
                if (sendTask.tunnel == tunnelBack && sendTask == this.pendingRequests.get(sendTask.request.id)) {
                    // A response already set is kept; only tasks without one get statusCode i.
                    if (sendTask.response == null) {
                        TunnelResponse tunnelResponse = new TunnelResponse();
                        tunnelResponse.id = sendTask.request.id;
                        tunnelResponse.statusCode = i;
                        sendTask.response = tunnelResponse;
                    }
                    removeRequest(sendTask);
                }
            }
            if (tunnelBack == this.tunnel) {
                // Cancels the handshake deadline of the dropped connection.
                if (this.encryptWaitTask != null) {
                    postTask(this.encryptWaitTask);
                }
                this.encrypting = false;
                onTunnelDisconnected(tunnelBack);
                logMessage("tunnel connect break");
                this.tunnel = null;
            }
        }
    }

    /**
     * Handles a server ack. Code 1 means the request was queued. A negative code fails the request
     * with -162 and may switch address or mark the tunnel broken. Any ack naming a pending id
     * first cancels that task's ack timeout.
     */
    public final void onTunnelAck(TunnelConnection connection, int code, String requestId) {
        Object[] objArr = {connection, Integer.valueOf(code), requestId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dff8b3d748700c58dec1ee91d07c17d6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dff8b3d748700c58dec1ee91d07c17d6");
            return;
        }
        SendTask sendTask = null;
        // An empty or unknown id leaves sendTask null, so only the monitoring report below can
        // run.
        if (!TextUtils.isEmpty(requestId)) {
            sendTask = this.pendingRequests.get(requestId);
            if (sendTask != null) {
                if (sendTask.timeoutTask != null) {
                    postTask(sendTask.timeoutTask);
                }
                // A matched ack ends any run of consecutive ack timeouts.
                ackTimeoutCount = 0;
            }
        }
        if (code == 1) {
            if (sendTask != null) {
                onRequestQueued(sendTask);
            }
        } else if (code < 0) {
            // reported code is the tunnel error code shifted by 190
            int reportCode = code - 190;
            if (FeatureFlags.getMonitorService() != null) {
                String url = (sendTask == null || sendTask.request == null) ? null : sendTask.request.url;
                FeatureFlags.getMonitorService().pv4(0L, "tunnel_response_parse_failed", 1, 2, reportCode, 0, 0, 0, null, url, 1);
            }
            // The failure steps below all need a matching pending task.
            if (sendTask != null) {
                TunnelResponse tunnelResponse = new TunnelResponse();
                tunnelResponse.id = sendTask.request.id;
                tunnelResponse.statusCode = -162;
                handleResponse(tunnelResponse);
                // Only for the current connection. Code -150 falls in (-200, -100] and triggers
                // handleAckFailure; -250 or -1 marks the tunnel broken globally; -50 does neither.
                if (connection == this.tunnel && code > -200 && code <= -100) {
                    handleAckFailure(connection);
                    if (connection != null && FeatureFlags.getMonitorService() != null) {
                        try {
                            String hostAddress = connection.getSocket().getInetAddress().getHostAddress();
                            FeatureFlags.getMonitorService().pv3(0L, "ack_unsent", FeatureFlags.getNetworkInfo().getNetworkType(), 1, TunnelUtils.encodeHost(hostAddress), 0, 0, 200, hostAddress, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (connection == this.tunnel && ((code > -300 && code <= -200) || code == -1)) {
                    NVGlobalConfig.getInstance().setTunnelBroken(true);
                }
            }
        }
    }

    /**
     * When switchAddressOnAckFailure is on and the connection is current, marks its host as
     * failed, resets the address manager's state to 0, soft-closes the tunnel and reconnects.
     */
    private void handleAckFailure(TunnelConnection connection) {
        Object[] objArr = {connection};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1e8e11ffa8acc7f94bc35479a39dc43", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1e8e11ffa8acc7f94bc35479a39dc43");
            return;
        }
        if (NVGlobalConfig.getInstance().switchAddressOnAckFailure && connection == this.tunnel) {
            if (connection != null) {
                try {
                    // Any exception while reading the host is swallowed so the switch below still
                    // happens.
                    String hostAddress = connection.getSocket().getInetAddress().getHostAddress();
                    if (!TextUtils.isEmpty(hostAddress)) {
                        TunnelAddressManager.getInstance(FeatureFlags.getContext()).markFailedAddress(hostAddress);
                    }
                } catch (Exception unused) {
                }
            }
            // softCloseTunnel already calls reconnect. If that call started threads,
            // connectingCount is above 0 and the extra reconnect below returns without a second
            // round.
            TunnelAddressManager.getInstance(FeatureFlags.getContext()).setState(0);
            softCloseTunnel(true);
            reconnect();
        }
    }

    /**
     * Ends a task: removes it from the map and both queues, withdraws its scheduled run and its
     * ack timeout, then notifies onRequestDropped.
     */
    private void removeRequest(SendTask sendTask) {
        Object[] objArr = {sendTask};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcad6adb2c3e5994608dc414a00d4707", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcad6adb2c3e5994608dc414a00d4707");
            return;
        }
        this.pendingRequests.remove(sendTask.request.id);
        this.encryptQueue.remove(sendTask);
        this.sendQueue.remove(sendTask);
        // Withdraws the task's own pending run, which would otherwise fire later as the
        // overall-timeout check.
        postTask(sendTask);
        if (sendTask.timeoutTask != null) {
            postTask(sendTask.timeoutTask);
        }
        onRequestDropped(sendTask);
    }

    /**
     * Drops a request quietly: no response is set and onRequestDropped is not called. Only
     * pendingRequests and sendQueue are touched.
     */
    public final void cancelRequest(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3c87c79bcd27d827afd5b4195cafc2d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3c87c79bcd27d827afd5b4195cafc2d");
            return;
        }
        SendTask remove = this.pendingRequests.remove(str);
        if (remove != null) {
            this.sendQueue.remove(remove);
            postTask(remove);
        }
    }

    /**
     * Ends a pending request with status -146 and the usual removeRequest callbacks; unknown ids
     * are ignored.
     */
    public final void failRequest(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "31f8d504344fda6872598891cc5ad089", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "31f8d504344fda6872598891cc5ad089");
            return;
        }
        SendTask sendTask = this.pendingRequests.get(str);
        if (sendTask != null) {
            TunnelResponse tunnelResponse = new TunnelResponse();
            tunnelResponse.id = str;
            tunnelResponse.statusCode = -146;
            sendTask.response = tunnelResponse;
            removeRequest(sendTask);
        }
    }

    /**
     * Based on System.nanoTime, so it only measures intervals (connect latency, timeouts, send
     * spacing) and is not wall-clock time.
     */
    public final long nowMillis() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0a884d8ebacc2421e4304be8f5d3271", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0a884d8ebacc2421e4304be8f5d3271")).longValue();
        }
        return System.nanoTime() / 1000000;
    }

    /**
     * Called once the handshake succeeds. It cancels the wait deadline, moves every held https
     * task that is still live onto sendQueue, and clears the hold so later https requests go
     * straight through.
     */
    public final void onEncryptSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d8e0685c1da2352d42af88492c02b2e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d8e0685c1da2352d42af88492c02b2e");
            return;
        }
        synchronized (this.lock) {
            logMessage("encrypt > handlerEncryptSuccess start");
            if (this.encryptWaitTask != null) {
                postTask(this.encryptWaitTask);
            }
            if (this.tunnel != null && !this.encryptQueue.isEmpty()) {
                for (SendTask sendTask : new ArrayList<>(this.encryptQueue)) {
                    // Tasks already ended or replaced are skipped and dropped with the clear
                    // below.
                    if (this.pendingRequests.get(sendTask.request.id) == sendTask) {
                        try {
                            this.sendQueue.add(sendTask);
                            logMessage("encrypt > https item add session queue , URL add  : " + sendTask.request.url);
                        } catch (Exception e) {
                            // LinkedBlockingQueue.add throws IllegalStateException at capacity 20;
                            // the task then fails with -155.
                            if (e instanceof IllegalStateException) {
                                logMessage("encrypt > https add sendqueue failure , because limit ");
                            }
                            e.printStackTrace();
                            TunnelResponse tunnelResponse = new TunnelResponse();
                            tunnelResponse.id = sendTask.request.id;
                            tunnelResponse.statusCode = -155;
                            sendTask.response = tunnelResponse;
                            removeRequest(sendTask);
                        }
                    }
                }
                // Cleared only when a tunnel exists and the list was non-empty. Otherwise held
                // tasks stay until clearEncryptQueue runs.
                this.encryptQueue.clear();
            }
            this.encrypting = false;
        }
        logMessage("encrypt > handlerEncryptSuccess end");
    }

    /**
     * Fails with -157 every held https task that was queued on the given connection and is still
     * live, then removes all of them from encryptQueue.
     */
    private void clearEncryptQueue(TunnelConnection connection) {
        Object[] objArr = {connection};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "002df4f65f5e6dbffc003e0d77b8a109", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "002df4f65f5e6dbffc003e0d77b8a109");
            return;
        }
        synchronized (this.lock) {
            if (!this.encryptQueue.isEmpty()) {
                LinkedList<SendTask> clearedTasks = new LinkedList<>();
                LinkedList<SendTask> matchingTasks = new LinkedList<>();
                // Matching tasks are collected first because handleResponse leads to
                // removeRequest, which removes from encryptQueue and would break an iteration over
                // it.
                for (SendTask sendTask : this.encryptQueue) {
                    if (sendTask.tunnel == connection) {
                        matchingTasks.add(sendTask);
                    }
                }
                for (SendTask sendTask : matchingTasks) {
                    logMessage("encrypt > clear https Ca cheQueue");
                    clearedTasks.add(sendTask);
                    if (this.pendingRequests.get(sendTask.request.id) == sendTask) {
                        logMessage("encrypt > encrypt timeout");
                        TunnelResponse tunnelResponse = new TunnelResponse();
                        tunnelResponse.id = sendTask.request.id;
                        tunnelResponse.statusCode = -157;
                        handleResponse(tunnelResponse);
                    }
                }
                // Also removes matching tasks that were no longer live and so got no response.
                this.encryptQueue.removeAll(clearedTasks);
            }
        }
    }

    /**
     * Builds a new connection object. It is a SecureSocketTunnel when enableSecureTunnel is set,
     * and a plain SocketTunnel otherwise.
     */
    TunnelConnection shackGetTunnel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1579f543fea9f61764d8e913f92712d8", 6917529027641081856L)) {
            return (TunnelConnection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1579f543fea9f61764d8e913f92712d8");
        }
        this.encryptEnabled = NVGlobalConfig.getInstance().enableSecureTunnel;
        return this.encryptEnabled ? new SecureSocketTunnel() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean isSecureEnabled() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e839738b55606f1ff4380931cb58566a", 6917529027641081856L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e839738b55606f1ff4380931cb58566a")).booleanValue();
                }
                // Read at each call, so toggling disableSecure affects connections that already
                // exist.
                return !NVGlobalConfig.getInstance().disableSecure;
            }
        } : new SocketTunnel();
    }

    /**
     * Stores the filter and stamps infoTimestamp with nowMillis; the connection argument is not
     * read.
     */
    public final void setConnectInfo(TunnelConnection connection, TunnelFilter connectInfo) {
        Object[] objArr = {connection, connectInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd4c14f4b7ea6c5e788df5f53c552b0f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd4c14f4b7ea6c5e788df5f53c552b0f");
            return;
        }
        this.connectInfo = connectInfo;
        this.infoTimestamp = nowMillis();
    }

    /**
     * The first connection of a round to arrive becomes tunnel. It then starts receiving and
     * pinging, arms the handshake wait when needed, and wakes SendThread. Any later connection is
     * closed. Every call decrements connectingCount.
     */
    public final void onTunnelConnected(SocketAddress socketAddress, TunnelConnection tunnelConnection) {
        Object[] objArr = {socketAddress, tunnelConnection};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a80e968b2910a02fc58f0c5aa7cace3e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a80e968b2910a02fc58f0c5aa7cace3e");
            return;
        }
        synchronized (this.lock) {
            if (this.tunnel == null) {
                // For example, a round started at nowMillis 5000 and connected at 5320 reports 320
                // ms.
                long nowMillis = nowMillis() - this.connectStartTime;
                if (isDebug()) {
                    logMessage(socketAddress + " connected in " + nowMillis + "ms");
                }
                logMessage("encrypt > connected");
                ackTimeoutCount = 0;
                this.tunnel = tunnelConnection;
                this.tunnel.startReceiving();
                if (shouldEncrypt()) {
                    this.encrypting = true;
                }
                this.tunnel.startPing();
                startEncryptIfNeed();
                logMessage("Tunnel connected");
                // Wakes a SendThread blocked in lock.wait so its task is sent on the new tunnel
                // without waiting out the full time.
                this.lock.notify();
                onConnected(socketAddress, nowMillis);
            } else if (this.tunnel != tunnelConnection) {
                tunnelConnection.close();
            }
            this.connectingCount.decrementAndGet();
        }
        NVLog.log("handlerTunnelConnect end");
    }

    /**
     * Replaces any earlier handshake deadline. If shouldEncrypt holds, it turns on holding for
     * https requests and schedules an EncryptWaitTask for encryptWaitTime ms; otherwise it turns
     * holding off.
     */
    private void startEncryptIfNeed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2fb170107f822288a4f0d68c15fe290", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2fb170107f822288a4f0d68c15fe290");
            return;
        }
        synchronized (this.lock) {
            // The old deadline is withdrawn and its timeout handler runs at once, so https tasks
            // held for the previous connection fail with -157 now.
            if (this.encryptWaitTask != null) {
                postTask(this.encryptWaitTask);
                this.encryptWaitTask.onEncryptTimeout();
                this.encryptWaitTask = null;
            }
            int i = NVGlobalConfig.getInstance().encryptWaitTime;
            if (shouldEncrypt()) {
                this.encrypting = true;
                logMessage("encrypt > start https encrypt wait");
                this.encryptWaitTask = new EncryptWaitTask(this.tunnel);
                // If onEncryptSuccess does not withdraw this first, the task fails the held
                // requests and ends holding.
                postDelayedTask(this.encryptWaitTask, i);
            } else {
                this.encrypting = false;
            }
        }
    }

    /**
     * Only messages from a SecureSocketTunnel are relayed. what 1 with a tunnel present becomes
     * 10000, what 2 with no tunnel becomes -10000, and what 4 becomes 151 with the same obj, each
     * tagged arg1 13579. Any other case is still posted, with what left at 0.
     */
    public final void onMessage(TunnelConnection tunnelBack, Message message) {
        Object[] objArr = {tunnelBack, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47542e595279a038600c4e07ea7c6173", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47542e595279a038600c4e07ea7c6173");
        } else if (tunnelBack != null && (tunnelBack instanceof SecureSocketTunnel)) {
            Message message2 = new Message();
            message2.arg1 = 13579;
            if (message.what == 1 && this.tunnel != null) {
                message2.what = 10000;
                this.tunnelStatus = 10000;
                NVLog.debug("sharkpush", "tunnel->tunnel connected.");
            } else if (message.what == 2 && this.tunnel == null) {
                message2.what = -10000;
                this.tunnelStatus = -10000;
                NVLog.debug("sharkpush", "tunnel->tunnel disconnected.");
            } else if (message.what == 4) {
                message2.what = 151;
                message2.obj = message.obj;
            }
            MapAdapter.getInstance().post(message2);
        }
    }

    /**
     * The single consumer of sendQueue. It runs until interrupted and handles one task per loop:
     * connect or wait if needed, hold https tasks during the handshake, or send and arm the ack
     * timeout.
     */
    public final class SendThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SendThread() {
            super("tunnel_send");
            Object[] objArr = {AbstractTunnelManager.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67e69b2573f82ac49c7454d79eed5d5f", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67e69b2573f82ac49c7454d79eed5d5f");
            }
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f1162dd7f0bccda51e25af650826e51", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f1162dd7f0bccda51e25af650826e51");
                return;
            }
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ff132ab515f54895a006e001927d3611", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ff132ab515f54895a006e001927d3611");
                return;
            }
            while (true) {
                try {
                    // Blocks until a task is available; an interrupt here ends the thread through
                    // the catch below.
                    SendTask sendTask = AbstractTunnelManager.this.sendQueue.take();
                    // Wait time in ms: sendWaitTime when positive, otherwise 1.
                    long j = 1;
                    if (NVGlobalConfig.getInstance().sendWaitTime > 0) {
                        j = NVGlobalConfig.getInstance().sendWaitTime;
                    }
                    boolean waited = false;
                    synchronized (AbstractTunnelManager.this.lock) {
                        if (AbstractTunnelManager.this.tunnel == null) {
                            AbstractTunnelManager.this.connect();
                            // It waits only when the previous task was more than 700 ms ago and a
                            // connect round is running. With lastSendTime at 10000, a task at
                            // 10500 does not wait, but one at 10800 waits up to j ms or until
                            // notified. In a burst, usually only the first task waits.
                            if (AbstractTunnelManager.this.lastSendTime + 700 < AbstractTunnelManager.this.nowMillis() && AbstractTunnelManager.this.connectingCount.get() > 0) {
                                try {
                                    AbstractTunnelManager.this.lock.wait(j);
                                } catch (InterruptedException unused) {
                                }
                                waited = true;
                            }
                        }
                        AbstractTunnelManager.this.lastSendTime = AbstractTunnelManager.this.nowMillis();
                    }
                    synchronized (AbstractTunnelManager.this.lock) {
                        // https requests wait until the secure handshake finishes
                        if (AbstractTunnelManager.this.tunnel != null && (AbstractTunnelManager.this.tunnel instanceof SecureSocketTunnel) && StringUtils2.isHttpsUrl(sendTask.request.url) && AbstractTunnelManager.this.encrypting && !AbstractTunnelManager.this.secureManager.isEncrypted()) {
                            // Up to 11 tasks can be held. Beyond that, the request fails with
                            // -155.
                            if (AbstractTunnelManager.this.encryptQueue.size() <= 10) {
                                sendTask.tunnel = AbstractTunnelManager.this.tunnel;
                                AbstractTunnelManager.this.encryptQueue.add(sendTask);
                                AbstractTunnelManager.this.logMessage("encrypt > add https to queue url : " + sendTask.request.url);
                            } else {
                                TunnelResponse tunnelResponse = new TunnelResponse();
                                tunnelResponse.id = sendTask.request.id;
                                tunnelResponse.statusCode = -155;
                                sendTask.response = tunnelResponse;
                                AbstractTunnelManager.this.removeRequest(sendTask);
                            }
                            // The task stays in pendingRequests. onEncryptSuccess sends it, or
                            // clearEncryptQueue fails it.
                            continue;
                        }
                    }
                    synchronized (AbstractTunnelManager.this.lock) {
                        boolean sent = false;
                        boolean sendFailed = false;
                        if (AbstractTunnelManager.this.tunnel != null) {
                            try {
                                AbstractTunnelManager.this.tunnel.sendRequest(sendTask.request);
                                sent = true;
                                sendTask.tunnel = AbstractTunnelManager.this.tunnel;
                                // The same timeout Runnable is reused, so onTunnelAck and
                                // removeRequest can withdraw it.
                                AbstractTunnelManager.this.postDelayedTask(sendTask.getTimeoutTask(), NVGlobalConfig.getInstance().getAckTimeout());
                            } catch (Exception e) {
                                sendFailed = true;
                                if (AbstractTunnelManager.this.isDebug()) {
                                    AbstractTunnelManager.this.logMessage("send error in " + AbstractTunnelManager.this.tunnel + " " + String.valueOf(e.getClass()) + " " + e.getMessage());
                                }
                                // A failed write drops the connection and starts a new round; the
                                // task itself is not retried.
                                AbstractTunnelManager.this.tunnel.close();
                                AbstractTunnelManager.this.tunnel = null;
                                AbstractTunnelManager.this.connect();
                            }
                        }
                        // Status when nothing was sent: -157 if it waited for a connection, -150
                        // if it did not wait, and -154 if the write threw.
                        int i = waited ? -157 : -150;
                        if (!sent) {
                            TunnelResponse tunnelResponse = new TunnelResponse();
                            tunnelResponse.id = sendTask.request.id;
                            if (sendFailed) {
                                i = -154;
                            }
                            tunnelResponse.statusCode = i;
                            AbstractTunnelManager.this.handleResponse(tunnelResponse);
                        }
                    }
                } catch (InterruptedException unused) {
                    // Uses the manager's monitor, like SendTask.run, so the next task starts a
                    // fresh thread once this one has cleared the field.
                    synchronized (AbstractTunnelManager.this) {
                        if (AbstractTunnelManager.this.sendThread == this) {
                            AbstractTunnelManager.this.sendThread = null;
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * One request's state. Its run serves twice: the first run queues it, and a later run acts as
     * the overall timeout check.
     */
    public class SendTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TunnelRequest request;
        public TunnelResponse response;
        /**
         * 0 until the first run; this value is what tells the two roles of run apart.
         */
        public long queuedTime;
        /**
         * Connection the task was sent or held on; onTunnelBroken and clearEncryptQueue match on
         * it.
         */
        public TunnelConnection tunnel;
        public Runnable timeoutTask;
        public long timeoutMs;

        public SendTask() {
            Object[] objArr = {AbstractTunnelManager.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abf089b7320987938021a4f7b46318bd", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abf089b7320987938021a4f7b46318bd");
            }
        }

        /**
         * On the first run, it stamps queuedTime, schedules itself again after timeoutMs when that
         * is positive, queues itself and makes sure a SendThread exists. On a later run, it fails
         * the task with -151 if the task is still live, unanswered and out of time.
         */
        @Override
        public void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfb0991b7fd9e79c18cf5b7e85e7b656", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfb0991b7fd9e79c18cf5b7e85e7b656");
                return;
            }
            if (this.queuedTime == 0) {
                this.queuedTime = AbstractTunnelManager.this.nowMillis();
                if (this.timeoutMs > 0) {
                    AbstractTunnelManager.this.postDelayedTask(this, this.timeoutMs);
                }
                try {
                    // Throws when sendQueue already holds 20 tasks; the request then fails with
                    // -155 and its scheduled timeout run is withdrawn.
                    AbstractTunnelManager.this.sendQueue.add(this);
                } catch (Exception unused) {
                    AbstractTunnelManager.this.logMessage("encrypt > sendqueue beyond limit");
                    TunnelResponse tunnelResponse = new TunnelResponse();
                    tunnelResponse.id = this.request.id;
                    tunnelResponse.statusCode = -155;
                    this.response = tunnelResponse;
                    AbstractTunnelManager.this.removeRequest(this);
                    return;
                }
                synchronized (AbstractTunnelManager.this) {
                    if (AbstractTunnelManager.this.sendThread == null) {
                        AbstractTunnelManager.this.sendThread = new SendThread();
                        AbstractTunnelManager.this.sendThread.start();
                    }
                }
            } else if (this.timeoutMs > 0 && this.response == null && AbstractTunnelManager.this.pendingRequests.get(this.request.id) == this && AbstractTunnelManager.this.nowMillis() - this.queuedTime + 1 >= this.timeoutMs) {
                this.response = new TunnelResponse();
                this.response.id = this.request.id;
                this.response.statusCode = -151;
                AbstractTunnelManager.this.removeRequest(this);
            }
        }

        /**
         * Lazily creates the ack timeout and always returns that same instance, so postTask can
         * withdraw it later.
         */
        public Runnable getTimeoutTask() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df0e3b790591904023ed66e30b4e23f1", 6917529027641081856L)) {
                return (Runnable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df0e3b790591904023ed66e30b4e23f1");
            }
            if (this.timeoutTask == null) {
                this.timeoutTask = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f443132ab1fbdf6d59f7de48fe3097ec", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f443132ab1fbdf6d59f7de48fe3097ec");
                            return;
                        }
                        // Each firing adds to the shared counter. With ackTimeoutLimit 3 and no
                        // matched ack in between, the third timeout switches address, provided
                        // this task's connection is still current. A counter that reaches the
                        // limit on a stale connection is not reset.
                        NVLog.log("ack timeout" + ackTimeoutCount);
                        ackTimeoutCount++;
                        if (ackTimeoutCount >= NVGlobalConfig.getInstance().ackTimeoutLimit && SendTask.this.tunnel == AbstractTunnelManager.this.tunnel) {
                            AbstractTunnelManager.this.handleAckFailure(SendTask.this.tunnel);
                            if (SendTask.this.tunnel != null && FeatureFlags.getMonitorService() != null) {
                                try {
                                    String hostAddress = SendTask.this.tunnel.getSocket().getInetAddress().getHostAddress();
                                    FeatureFlags.getMonitorService().pv3(0L, "ack_timeout", FeatureFlags.getNetworkInfo().getNetworkType(), 1, TunnelUtils.encodeHost(hostAddress), 0, 0, 200, hostAddress, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ackTimeoutCount = 0;
                        }
                    }
                };
            }
            return this.timeoutTask;
        }
    }

    /**
     * Handshake deadline tied to one connection.
     */
    public final class EncryptWaitTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TunnelConnection tunnel;

        public EncryptWaitTask(TunnelConnection connection) {
            Object[] objArr = {AbstractTunnelManager.this, connection};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50adcdce0b213ea55d78e71b3bc6a373", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50adcdce0b213ea55d78e71b3bc6a373");
                return;
            }
            this.tunnel = connection;
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b28a6fce89b59ba5c69eee34502d410f", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b28a6fce89b59ba5c69eee34502d410f");
                return;
            }
            onEncryptTimeout();
        }

        /**
         * Fails the held https tasks of its connection and ends holding. It then forgets the
         * connection, so a second call, such as the timer after a direct call, does nothing.
         */
        public final void onEncryptTimeout() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d16c54c2b644fa7a17cbc5bb5bdb458d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d16c54c2b644fa7a17cbc5bb5bdb458d");
                return;
            }
            synchronized (AbstractTunnelManager.this.lock) {
                AbstractTunnelManager.this.logMessage("encrypt > https encrypt timeout , clear item from queue");
                if (this.tunnel != null) {
                    AbstractTunnelManager.this.clearEncryptQueue(this.tunnel);
                    AbstractTunnelManager.this.encrypting = false;
                    this.tunnel = null;
                }
            }
        }
    }

    /**
     * true schedules a close of whatever tunnel is current 15000 ms later; false withdraws that
     * close and connects.
     */
    @Override
    public final void setSoftClose(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8be0a2a74133e2a7254c48577c6da761", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8be0a2a74133e2a7254c48577c6da761");
        } else if (z) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9e3611ca22777f98818a91f225884f72", 6917529027641081856L)) {
                // Reads tunnel when it fires, so it closes the connection current at that moment,
                // not the one current when it was scheduled.
                this.softCloseTask = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a189b57a0f8708fd95be8a4237e1d401", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a189b57a0f8708fd95be8a4237e1d401");
                            return;
                        }
                        synchronized (AbstractTunnelManager.this.lock) {
                            if (AbstractTunnelManager.this.tunnel != null) {
                                AbstractTunnelManager.this.logMessage("softclose : " + AbstractTunnelManager.this.tunnel.getClass().getSimpleName());
                                LogFacadeUtil.logMessage("softclose : " + AbstractTunnelManager.this.tunnel.toString());
                                AbstractTunnelManager.this.tunnel.close();
                                AbstractTunnelManager.this.tunnel = null;
                            }
                        }
                    }
                };
                postDelayedTask(this.softCloseTask, 15000L);
            } else {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "9e3611ca22777f98818a91f225884f72");
            }
        } else {
            // Withdraws the pending close, then connects. connect does nothing if a tunnel is
            // still up.
            if (this.softCloseTask != null) {
                postTask(this.softCloseTask);
            }
            connect();
        }
    }
}
