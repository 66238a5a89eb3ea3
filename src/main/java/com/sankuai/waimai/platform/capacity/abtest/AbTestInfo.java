package com.sankuai.waimai.platform.capacity.abtest;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The A/B test groups a store response carries: each experiment's name and the user's group.
 */
public class AbTestInfo {

    public final Map<String, String> groups = new LinkedHashMap<>();

    /** Reads and writes the groups as one JSON object of experiment names and groups. */
    public static class AbTestTypeAdapter extends TypeAdapter<AbTestInfo> {

        @Override
        public void write(JsonWriter out, AbTestInfo info) throws IOException {
            if (info == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            for (Map.Entry<String, String> group : info.groups.entrySet()) {
                out.name(group.getKey()).value(group.getValue());
            }
            out.endObject();
        }

        @Override
        public AbTestInfo read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            AbTestInfo info = new AbTestInfo();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else {
                    info.groups.put(name, in.nextString());
                }
            }
            in.endObject();
            return info;
        }
    }
}
