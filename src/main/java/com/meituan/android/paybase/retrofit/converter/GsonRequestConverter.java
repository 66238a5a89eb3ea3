/*
 * Serialises a request value into a JSON request body through a Gson TypeAdapter. convert writes
 * the value with a JsonWriter from the shared Gson into an in-memory buffer as UTF-8. It then
 * wraps the bytes as a body typed application/json; charset=UTF-8.
 */
package com.meituan.android.paybase.retrofit.converter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.paybase.utils.GsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

public final class GsonRequestConverter<T> implements Converter {

    public static ChangeQuickRedirect redirect;

    /** UTF-8 as a Charset. */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The value handed to convert is cast to T without a check, so it must match the type this
     * adapter writes.
     */
    private TypeAdapter<T> adapter;

    public GsonRequestConverter(TypeAdapter<T> adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, redirect, false, "");
            return;
        }
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        if (PatchProxy.isSupport(new Object[]{value}, this, redirect, false, "", 4611686018427387904L)) {
            return (RequestBody) PatchProxy.accessDispatch(new Object[]{value}, this, redirect, false, "");
        }
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = GsonUtils.getGson().newJsonWriter(writer);

        adapter.write(jsonWriter, (T) value);
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its buffered
        // characters into the buffer; reading the bytes before this could yield an incomplete
        // body.
        jsonWriter.close();
        return RequestBodyBuilder.build(buffer.readByteArray(), "application/json; charset=UTF-8");
    }
}
