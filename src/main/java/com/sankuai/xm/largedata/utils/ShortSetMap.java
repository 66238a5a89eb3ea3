/*
 * Keeps, for each short channel id, the set of subscriber sessions, using a HashMap whose values
 * are mutable sets held by the map. addSessions creates a channel's set on first use, and
 * removeSubscribers drops any channel whose set it leaves empty, so these two methods keep keys
 * pointing at sets with members. The read methods never hand out a stored set: getSessions copies
 * one channel into an array, getAllSessions unions every channel into a new set, and
 * findKeysByValue scans every key for a session. Membership follows HashSet rules, so it depends
 * on SendSliceSession's equals and hashCode.
 */
package com.sankuai.xm.largedata.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.inner.SendSliceSession;
import com.sankuai.xm.base.util.CollectionUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ShortSetMap extends HashMap<Short, Set<SendSliceSession>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1482646582181202967L;

    /**
     * 删除对应某些channelId的订阅者
     *
     * @param channelIds 如果不为空，只删除这些channel对应的订阅者，如果为空，删除所有channel的订阅者
     * @param subscribers 删除的订阅者
     */
    public final void removeSubscribers(Set<Short> channelIds, final Set<SendSliceSession> subscribers) {
        Object[] args = {channelIds, subscribers};
        ChangeQuickRedirect changeQuickRedirect = ShortSetMap.changeQuickRedirect;
        // If PatchProxy reports a redirect, that call handles the request and nothing below runs;
        // every method in this class starts with the same guard.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "05f48eedc78d2f3f8038afe404d5dea4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "05f48eedc78d2f3f8038afe404d5dea4");
            return;
        }
        // Null or an empty set means every channel.
        // The keys are copied because the loop below removes entries from this map while
        // iterating.
        if (CollectionUtils.isEmpty(channelIds)) {
            // 复制一份key，避免遍历时删除
            channelIds = new HashSet<>(keySet());
        }
        // Nothing is done when no subscribers are given or the map has no channels; in that case
        // the key copy made above is simply dropped.
        if (CollectionUtils.isAnyEmpty(new Collection[]{subscribers}) || isEmpty()) {
            return;
        }

        // Example: with {1:{A,B}, 2:{A}} and subscribers {A} over all channels, channel 1 keeps
        // {B}, while channel 2 becomes empty and is removed.
        for (short channelId : channelIds) {
            Set<SendSliceSession> subs = get(channelId);
            if (!CollectionUtils.isEmpty(subs)) {
                subs.removeAll(subscribers);
            }
            // This check runs after removeAll and also when the set was already empty. Both a
            // channel emptied just now and one that already held an empty set are dropped.
            if (CollectionUtils.isEmpty(subs)) {
                // The id is boxed to Short explicitly so it matches the Short keys; a boxed
                // Integer would never equal one of them.
                remove(Short.valueOf(channelId));
            }
        }
    }

    /**
     * 添加对应channelId的订阅者
     *
     * @param channelId 添加的频道
     * @param addSessions 添加的订阅者会话
     */
    public final void addSessions(short channelId, Set<SendSliceSession> addSessions) {
        Object[] args = {channelId, addSessions};
        ChangeQuickRedirect changeQuickRedirect = ShortSetMap.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "73715e65ba404330b4f5754668e880c9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "73715e65ba404330b4f5754668e880c9");
            return;
        }
        // An empty argument returns before any lookup, so this method never creates a channel
        // entry with an empty set.
        if (CollectionUtils.isEmpty(addSessions)) {
            return;
        }

        // An existing set is reused, and sessions already in it are not duplicated. The caller's
        // set is copied into the stored set rather than stored itself, so later changes to the
        // caller's set do not reach the map.
        Set<SendSliceSession> subs = get(channelId);
        if (subs == null) {
            subs = new HashSet<>();
            put(channelId, subs);
        }
        subs.addAll(addSessions);
    }

    /**
     * 获取对应某个channelId的订阅者
     *
     * @param channelId 查询的频道
     */
    public final SendSliceSession[] getSessions(short channelId) {
        Object[] args = {channelId};
        ChangeQuickRedirect changeQuickRedirect = ShortSetMap.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "19f4f07aac4adab437873a815af6b2c3", 6917529027641081856L)) {
            return (SendSliceSession[]) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "19f4f07aac4adab437873a815af6b2c3");
        }
        // A fresh array is returned, so callers cannot change the stored set through it. A channel
        // with no sessions gives null, not an empty array.
        Set<SendSliceSession> subs = get(channelId);
        int size = CollectionUtils.size(subs);
        if (size > 0) {
            return subs.toArray(new SendSliceSession[size]);
        }
        return null;
    }

    /**
     * 获取所有订阅者
     */
    public final Set<SendSliceSession> getAllSessions() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShortSetMap.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f9791e14b833ddac6083eb44eb8b1504", 6917529027641081856L)) {
            return (Set<SendSliceSession>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f9791e14b833ddac6083eb44eb8b1504");
        }
        // A session subscribed to several channels appears once, because the union is a HashSet.
        // The returned set is new and separate from the map.
        Set<SendSliceSession> allSet = new HashSet<>();
        if (!isEmpty()) {
            for (Set<SendSliceSession> subscribers : values()) {
                if (!CollectionUtils.isEmpty(subscribers)) {
                    allSet.addAll(subscribers);
                }
            }
        }
        return allSet;
    }

    /**
     * 获取订阅者订阅的频道
     */
    public final Set<Short> findKeysByValue(SendSliceSession session) {
        Object[] args = {session};
        ChangeQuickRedirect changeQuickRedirect = ShortSetMap.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "642e098b4fc69cf4d1592960516c2ac7", 6917529027641081856L)) {
            return (Set<Short>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "642e098b4fc69cf4d1592960516c2ac7");
        }
        Set<Short> midSet = new HashSet<>();
        // Every channel is visited, so the cost grows with the number of channels. An empty result
        // means the session is in no channel.
        for (short key : this.keySet()) {
            Set<SendSliceSession> subscribers = get(key);
            if (!CollectionUtils.isEmpty(subscribers) && subscribers.contains(session)) {
                midSet.add(key);
            }
        }
        return midSet;
    }
}
