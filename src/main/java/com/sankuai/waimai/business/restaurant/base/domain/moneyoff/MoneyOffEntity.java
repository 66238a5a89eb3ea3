package com.sankuai.waimai.business.restaurant.base.domain.moneyoff;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The money-off assistant's answer: its message and the steps with their suggested sets.
 */
@JsonAdapter(MoneyOffEntity.StepsReader.class)
public class MoneyOffEntity implements Serializable {
    @SerializedName("trace_id")
    public String traceId;
    @SerializedName("assistant_icon")
    public String assistantIcon;
    @SerializedName("assistant_msg")
    public String assistantMsg;
    @SerializedName("assistant_right_msg")
    public String assistantRightMsg;
    @SerializedName("recommend_group_items")
    public List<MoneyOffGradientEntity> rawRecommendGroupItems;
    /**
     * The steps the assistant shows (filled from the raw ones): those that have sets to suggest.
     */
    public transient List<MoneyOffGradientEntity> recommendGroupItems;
    /**
     * The raw step the assistant opens on: the first one that has sets.
     */
    public transient int selectedIndex;

    /**
     * Reads the answer as it is, then fills the steps to show and the one to open on.
     */
    public static final class StepsReader implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = delegate.read(in);
                    if (value instanceof MoneyOffEntity) {
                        MoneyOffEntity entity = (MoneyOffEntity) value;
                        entity.recommendGroupItems = new ArrayList<>();
                        if (entity.rawRecommendGroupItems != null) {
                            for (MoneyOffGradientEntity step : entity.rawRecommendGroupItems) {
                                if (step != null && step.productList != null && !step.productList.isEmpty()) {
                                    entity.recommendGroupItems.add(step);
                                }
                            }
                            entity.selectedIndex = entity.recommendGroupItems.isEmpty() ? 0 : entity.rawRecommendGroupItems.indexOf(entity.recommendGroupItems.get(0));
                        }
                    }
                    return value;
                }
            };
        }
    }
}
