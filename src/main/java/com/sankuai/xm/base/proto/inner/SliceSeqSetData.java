/*
 * Builds and reads a packet holding a creation timestamp and a set of short slice sequence
 * numbers. encode pushes the timestamp, then a short element count followed by each element, and
 * calls super.encode(). decode reads the base part and the timestamp, then a count and that many
 * shorts, which it collects into a HashSet. Both the set write and the per-element read have their
 * own PatchProxy checks on ProtoMarshal's redirect, in addition to the check on the whole method.
 */
package com.sankuai.xm.base.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.protobase.ProtoMarshal;
import com.sankuai.xm.base.proto.protobase.ProtoObject;
import com.sankuai.xm.base.proto.protobase.ProtoPacket;

import java.util.HashSet;
import java.util.Set;

final public class SliceSeqSetData extends ProtoPacket {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null and empty encode alike as count 0, and a count of 0 decodes back to null. An empty set
     * therefore does not survive a round trip as an empty set.
     */
    public Set<Short> seqSet;
    public long createTimestamp;

    public final void setCreateTimestamp(long createTimestamp) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Long(createTimestamp)}, this, redirect, false,
                "8662736c0cbb4dcdb479de30b2b68d4e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(createTimestamp)}, this, redirect, false,
                    "8662736c0cbb4dcdb479de30b2b68d4e");
        } else {
            this.createTimestamp = createTimestamp;
        }
    }

    @Override
    public final byte[] encode() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "6ef8fd389bc4e86e698d41fc034274cf", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                    "6ef8fd389bc4e86e698d41fc034274cf");
        } else {
            msgType = 72155152;
            pushLong(createTimestamp);
            // 写入集合: 先写元素个数, 再逐个写元素
            Set<Short> set = this.seqSet;
            // This check uses ProtoMarshal's redirect field, not this class's, and can take over
            // only the collection-writing step.
            final ChangeQuickRedirect baseRedirect = ProtoMarshal.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{set}, this, baseRedirect, false,
                    "0b90d3d2dd42a611d6238fb52804be8d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{set}, this, baseRedirect, false,
                        "0b90d3d2dd42a611d6238fb52804be8d");
            } else if (set == null) {
                // A null set becomes a zero count with no elements after it.
                pushShort((short) 0);
            } else {
                // The size is cast to short, so only counts up to 32767 keep their value. For
                // example, 40000 elements would be written as -25536.
                pushShort((short) set.size());
                // Elements go out in the set's iteration order. The reader builds a HashSet, so
                // that order carries no meaning.
                for (Object element : set) {
                    super.pushObject(element);
                }
            }
            return super.encode();
        }
    }

    @Override
    public final void decode(byte[] buffer) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{buffer}, this, redirect, false,
                "10d26107f5fab5df953bbf3a3e5b6577", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{buffer}, this, redirect, false,
                    "10d26107f5fab5df953bbf3a3e5b6577");
        } else {
            super.decode(buffer);
            createTimestamp = popLong();
            // 按样本元素的类型读取集合
            Short sample = (short) 1;
            final ChangeQuickRedirect baseRedirect = ProtoMarshal.changeQuickRedirect;
            Set set;
            if (PatchProxy.isSupport(new Object[]{sample}, this, baseRedirect, false,
                    "99ba2713880db537d568ea42c6158df6", 6917529027641081856L)) {
                set = (Set) PatchProxy.accessDispatch(new Object[]{sample}, this, baseRedirect, false,
                        "99ba2713880db537d568ea42c6158df6");
            } else {
                // A count of 0 yields a null set rather than an empty one.
                int count = popCount();
                if (count == 0) {
                    set = null;
                } else {
                    // Adding into a HashSet collapses repeated sequence numbers. For example, 3,
                    // 3, 7 on the wire yields a set of two.
                    set = new HashSet<>();
                    for (int i = 0; i < count; i++) {
                        final ChangeQuickRedirect elementRedirect = ProtoMarshal.changeQuickRedirect;
                        Object element;
                        // Each element gets its own redirect check. Without one, the type chain
                        // picks the pop matching the sample, and types outside the listed ones
                        // that are not ProtoObject throw.
                        if (PatchProxy.isSupport(new Object[]{sample}, this, elementRedirect, false,
                                "3c89eddfacc55f17effc9efe1bc40b49", 6917529027641081856L)) {
                            element = PatchProxy.accessDispatch(new Object[]{sample}, this, elementRedirect, false,
                                    "3c89eddfacc55f17effc9efe1bc40b49");
                        } else if ((Object) sample instanceof Byte) {
                            element = popByte();
                        } else if (sample instanceof Short) {
                            element = popShort();
                        } else if ((Object) sample instanceof Integer) {
                            element = popInt();
                        } else if ((Object) sample instanceof Long) {
                            element = popLong();
                        } else if ((Object) sample instanceof String) {
                            element = popString();
                        } else if ((Object) sample instanceof Boolean) {
                            element = popBool();
                        } else {
                            if (!((Object) sample instanceof ProtoObject)) {
                                throw new RuntimeException("Unsupported Object");
                            }
                            element = popObject(((ProtoObject) (Object) sample).getClass());
                        }
                        set.add(element);
                    }
                }
            }
            // seqSet is replaced in every case, becoming null when the count was zero.
            seqSet = set;
        }
    }
}
