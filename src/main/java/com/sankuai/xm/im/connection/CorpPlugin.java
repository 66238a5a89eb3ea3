/*
 * Keeps the current user's corporation in step with connection events. On a successful login it
 * compares the corporation id parsed from the login payload with the id stored in preferences for
 * that uid. When they differ, it wipes the user's local data, notifies, and stores the new id. For
 * bind or unbind packets addressed to the logged-in uid, it replaces the stored corporation and
 * notifies. The owned CorpManager persists corporations in shared preferences keyed by uid; login
 * handling ends by calling the base class, and packets of other types are passed to it.
 */
package com.sankuai.xm.im.connection;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.base.proto.protosingal.BindCorpPacket;
import com.sankuai.xm.base.proto.protosingal.UnbindCorpPacket;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.corp.CorpIdHolder;
import com.sankuai.xm.im.corp.CorpInfo;
import com.sankuai.xm.im.corp.CorpManager;
import com.sankuai.xm.im.corp.CorpParser;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.login.LoginConfig;
import com.sankuai.xm.login.beans.LoginInfo;

public final class CorpPlugin extends ConnectionPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CorpManager corpManager;

    public CorpPlugin(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method here first asks PatchProxy whether a replacement is installed for it; if so,
        // the replacement runs with the same arguments and the original body is skipped.
        if (PatchProxy.isSupport(args, this, redirect, false, "769abfa787bb299b922d4310ea0d6787", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "769abfa787bb299b922d4310ea0d6787");
            return;
        }
        this.corpManager = new CorpManager();
    }

    @Override // com.sankuai.xm.im.connection.ConnectionPlugin
    public final void onLogin(LoginInfo loginInfo) {
        boolean corpChanged;
        Object[] args = {loginInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e4729941629fb160c54a4a4417756cc4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e4729941629fb160c54a4a4417756cc4");
            return;
        }
        // A null login result is dropped before the base class ever sees it.
        if (loginInfo == null) {
            return;
        }
        // Only a zero result code counts as a successful login; other codes skip the corporation
        // check but still reach the base class.
        if (loginInfo.code == 0) {
            CorpManager corpManager = this.corpManager;
            long uid = loginInfo.uid;
            String corpJson = loginInfo.corpInfo;
            Object[] managerArgs = {new Long(uid), corpJson};
            ChangeQuickRedirect managerRedirect = CorpManager.changeQuickRedirect;
            // CorpManager's own redirect for the login check is consulted against the owned
            // manager; if it fires, the whole check below is replaced.
            if (PatchProxy.isSupport(managerArgs, corpManager, managerRedirect, false, "77aaca9958b84be52385f50e36ad8c35", 6917529027641081856L)) {
                PatchProxy.accessDispatch(managerArgs, corpManager, managerRedirect, false, "77aaca9958b84be52385f50e36ad8c35");
            } else {
                // A missing, empty or unparsable payload, or one without a cid field, yields -1.
                int corpId = CorpParser.parseCorpId(corpJson);
                Object[] parserArgs = {new Long(uid), new Integer(corpId)};
                ChangeQuickRedirect parserRedirect = CorpParser.changeQuickRedirect;
                if (PatchProxy.isSupport(parserArgs, null, parserRedirect, true, "459a650d41d18f3d1108c2fe7a9ba364", 6917529027641081856L)) {
                    corpChanged = ((Boolean) PatchProxy.accessDispatch(parserArgs, null, parserRedirect, true, "459a650d41d18f3d1108c2fe7a9ba364")).booleanValue();
                } else {
                    // A value of -1 here means no corporation has been stored for this uid yet.
                    int storedCorpId = BaseContext.getPreferences().getInt("CORP_ID_KEY_" + uid, -1);
                    // A change is reported only when both ids are known and differ: stored 5 with
                    // parsed 7 is a change, but a stored or parsed -1 never is, so a payload
                    // without cid leaves a stored id untouched.
                    corpChanged = corpId != storedCorpId && storedCorpId != -1 && corpId != -1;
                }
                if (corpChanged) {
                    // Local data for the uid is cleared before the new corporation is recorded, so
                    // nothing from the old corporation survives the switch.
                    DBProxy.getInstance().clearUserData(uid, true, null);
                    IMClient.getInstance().setCorpId(CorpIdHolder.getCorpId());
                    // The old corporation must be read before setCorporation overwrites the same
                    // preference keys; the login path stores the new id with an empty name.
                    CorpInfo oldCorp = corpManager.getCorporation(uid);
                    CorpInfo newCorp = CorpInfo.create(corpId, "");
                    corpManager.notifyCorpChanged(uid, oldCorp, newCorp, true);
                    corpManager.setCorporation(uid, newCorp);
                } else if (BaseContext.getPreferences().getInt("CORP_ID_KEY_" + uid, -1) == -1) {
                    corpManager.setCorporation(uid, CorpInfo.create(corpId, ""));
                }
            }
        }
        // Runs for every non-null login, successful or not, after the corporation state is
        // settled.
        super.onLogin(loginInfo);
    }

    @Override // com.sankuai.xm.im.connection.ConnectionPlugin
    public final void onPacket(int type, byte[] data) {
        boolean handled;
        Object[] args = {new Integer(type), data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5d247ecec9fc0584bd0b83b277cc0bcc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5d247ecec9fc0584bd0b83b277cc0bcc");
            return;
        }
        CorpManager corpManager = this.corpManager;
        Object[] managerArgs = {new Integer(type), data};
        ChangeQuickRedirect managerRedirect = CorpManager.changeQuickRedirect;
        // If the manager's packet redirect fires, its boolean result decides whether the base
        // class still gets the packet.
        if (PatchProxy.isSupport(managerArgs, corpManager, managerRedirect, false, "244eb413c7dc4b03b180e0f0de03f26b", 6917529027641081856L)) {
            handled = ((Boolean) PatchProxy.accessDispatch(managerArgs, corpManager, managerRedirect, false, "244eb413c7dc4b03b180e0f0de03f26b")).booleanValue();
        } else {
            // Stays true for the bind and unbind types even when their packet is rejected for a
            // uid mismatch, so those packets never reach the base class.
            boolean consumed = true;
            switch (type) {
                case 52494436:
                    Object[] bindArgs = {data};
                    ChangeQuickRedirect bindRedirect = CorpManager.changeQuickRedirect;
                    if (PatchProxy.isSupport(bindArgs, corpManager, bindRedirect, false, "b20dcaa691f4a07a0e76173f7f19fbcc", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(bindArgs, corpManager, bindRedirect, false, "b20dcaa691f4a07a0e76173f7f19fbcc");
                        break;
                    } else {
                        BindCorpPacket bindPacket = new BindCorpPacket();
                        bindPacket.unmarshal(data);
                        long bindUid = bindPacket.uid;
                        int newCid = bindPacket.cid;
                        String newName = bindPacket.corpName;
                        IMLog.info("CorpPlugin::onBindCorp => uid: " + bindUid + "  newCorpCid: " + newCid + " cname: " + newName);
                        // Packets for any uid other than the logged-in one are logged and
                        // otherwise ignored.
                        if (bindUid != LoginConfig.Holder.INSTANCE.loginUid) {
                            IMLog.error("CorpPlugin::onBindCorp => bind corp, uid is not current uid");
                            break;
                        } else {
                            CorpInfo oldCorp = corpManager.getCorporation(bindUid);
                            CorpInfo newCorp = CorpInfo.create(newCid, newName);
                            // CorpInfo equality looks only at cid, so a bind that merely renames
                            // the same corporation counts as unchanged and the new name is not
                            // stored.
                            if (!newCorp.equals(oldCorp)) {
                                IMClient.getInstance().setCorpId(CorpIdHolder.getCorpId());
                                IMClient.getInstance().updateCorp(0, (short) -1);
                                // Here the new corporation is stored before notifying, whereas the
                                // login path notifies first and stores afterwards.
                                corpManager.setCorporation(bindUid, newCorp);
                                corpManager.notifyCorpChanged(bindUid, oldCorp, newCorp, false);
                                break;
                            } else {
                                IMLog.debug("CorpPlugin::onBindCorp => same corp bind packet,uid: " + bindUid + "  newCorpCid: " + newCid);
                                break;
                            }
                        }
                    }
                case 52494437:
                    Object[] unbindArgs = {data};
                    ChangeQuickRedirect unbindRedirect = CorpManager.changeQuickRedirect;
                    if (PatchProxy.isSupport(unbindArgs, corpManager, unbindRedirect, false, "73b111b8f770767823ba7476babe01af", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(unbindArgs, corpManager, unbindRedirect, false, "73b111b8f770767823ba7476babe01af");
                        break;
                    } else {
                        UnbindCorpPacket unbindPacket = new UnbindCorpPacket();
                        unbindPacket.unmarshal(data);
                        long unbindUid = unbindPacket.uid;
                        int lastCid = unbindPacket.cid;
                        String lastName = unbindPacket.corpName;
                        IMLog.info("CorpPlugin::onUnbindCorp => uid: " + unbindUid + " lastCorpCid: " + lastCid + " cname: " + lastName);
                        if (unbindUid != LoginConfig.Holder.INSTANCE.loginUid) {
                            IMLog.error("CorpPlugin::onUnbindCorp => bind corp, uid is not current uid");
                            break;
                        } else {
                            // Unbind needs no comparison: it always stores the empty corporation,
                            // cid 0 with an empty name, and reports the packet's last corporation
                            // as the old one.
                            CorpInfo lastCorp = CorpInfo.create(lastCid, lastName);
                            CorpInfo emptyCorp = CorpInfo.create(0, "");
                            IMClient.getInstance().setCorpId(CorpIdHolder.getCorpId());
                            IMClient.getInstance().updateCorp(0, (short) 0);
                            corpManager.setCorporation(unbindUid, emptyCorp);
                            corpManager.notifyCorpChanged(unbindUid, lastCorp, emptyCorp, false);
                            break;
                        }
                    }
                default:
                    consumed = false;
                    break;
            }
            handled = consumed;
        }
        // Unknown types, or a redirect that reports the packet unhandled, fall through to the base
        // class.
        if (!handled) {
            super.onPacket(type, data);
        }
    }
}
