// Stand-in for the maker's chat SDK (not served): the body of a packet, written and read field by
// field, big-endian: numbers as they are, booleans as a byte, strings and byte arrays with an int
// length before them, nested objects in place, and collections with a short count before their
// elements.
package com.sankuai.xm.base.proto.protobase;

import com.meituan.robust.ChangeQuickRedirect;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public abstract class ProtoMarshal extends ProtoObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ByteBuffer out;
    protected ByteBuffer in;

    private void ensure(int bytes) {
        if (out == null) {
            out = ByteBuffer.allocate(Math.max(256, bytes));
        } else if (out.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(out.capacity() * 2, out.position() + bytes));
            out.flip();
            bigger.put(out);
            out = bigger;
        }
    }

    /**
     * Nested encoding: the fields pushed next go into the given buffer.
     */
    @Override
    public void encode(ByteBuffer buffer) {
        out = buffer;
    }

    @Override
    public void decode(ByteBuffer buffer) {
        in = buffer;
    }

    protected void pushByte(byte value) {
        ensure(1);
        out.put(value);
    }

    protected void pushBool(boolean value) {
        pushByte((byte) (value ? 1 : 0));
    }

    protected void pushShort(short value) {
        ensure(2);
        out.putShort(value);
    }

    protected void pushInt(int value) {
        ensure(4);
        out.putInt(value);
    }

    protected void pushLong(long value) {
        ensure(8);
        out.putLong(value);
    }

    protected void pushBytes(byte[] value) {
        if (value == null) {
            value = new byte[0];
        }
        ensure(4 + value.length);
        out.putInt(value.length);
        out.put(value);
    }

    protected void pushString(String value) {
        pushBytes(value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    protected void pushObject(Object value) {
        if (value instanceof Byte) {
            pushByte((Byte) value);
        } else if (value instanceof Short) {
            pushShort((Short) value);
        } else if (value instanceof Integer) {
            pushInt((Integer) value);
        } else if (value instanceof Long) {
            pushLong((Long) value);
        } else if (value instanceof String) {
            pushString((String) value);
        } else if (value instanceof Boolean) {
            pushBool((Boolean) value);
        } else if (value instanceof ProtoObject) {
            ensure(1024);
            ByteBuffer saved = out;
            ((ProtoObject) value).encode(saved);
            if (value instanceof ProtoMarshal) {
                ((ProtoMarshal) value).out = null;
            }
        } else {
            throw new RuntimeException("Unsupported Object");
        }
    }

    protected byte popByte() {
        return in.get();
    }

    protected boolean popBool() {
        return in.get() != 0;
    }

    protected short popShort() {
        return in.getShort();
    }

    protected int popInt() {
        return in.getInt();
    }

    protected long popLong() {
        return in.getLong();
    }

    protected byte[] popBytes() {
        byte[] value = new byte[in.getInt()];
        in.get(value);
        return value;
    }

    protected String popString() {
        return new String(popBytes(), StandardCharsets.UTF_8);
    }

    /**
     * The element count written before a collection.
     */
    protected int popCount() {
        return in.getShort();
    }

    protected <T extends ProtoObject> T popObject(Class<T> type) {
        try {
            T value = type.newInstance();
            value.decode(in);
            return value;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
