package com.sankuai.waimai.store.repository.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel's header: its blocks and banners, and the answer's own JSON of it, which the home's
 * tile binds to its template.
 */
@JsonAdapter(VerticalityHeaderResponse.OriginDataAdapterFactory.class)
public class VerticalityHeaderResponse implements Serializable {
    public List<ActivityInfoFirst> blockAList;
    public List<ActivityInfoSecond> blockBList;
    public List<VerticalityAcrossBanner> mVerticalityAcrossBannerList;
    public List<VerticalityBanner> mVerticalityBannerList;
    public transient JSONObject originRespData;

    /**
     * Reads the header as its fields say and keeps the JSON it was read from in originRespData.
     */
    public static final class OriginDataAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    fields.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement element = tree.read(in);
                    T value = fields.fromJsonTree(element);
                    if (value != null && element.isJsonObject()) {
                        try {
                            ((VerticalityHeaderResponse) value).originRespData = new JSONObject(element.toString());
                        } catch (JSONException e) {
                            throw new IOException(e);
                        }
                    }
                    return value;
                }
            };
        }
    }
}
