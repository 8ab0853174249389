package com.lanletra.jobs.data.entities.dashboard;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.lanletra.jobs.data.entities.dashboard.HighlightItem;

/**
 * Reads and writes HighlightData as {"items": [...], "title": ...}. Both fields are nullable, and
 * unknown keys are skipped.
 */
public final class HighlightDataJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter<List<HighlightItem>> nullableListOfHighlightAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private volatile Constructor<HighlightData> constructorRef;

    public HighlightDataJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("items", "title");
        // The element type must be given explicitly, because List.class alone erases
        // HighlightItem. The resulting adapter handles each element.
        ParameterizedType listType = Types.newParameterizedType(List.class, HighlightItem.class);
        this.nullableListOfHighlightAdapter = moshi.adapter(listType, EmptySet.INSTANCE, "items");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            List<HighlightItem> items = null;
            String title = null;
            // items clears bit 0 (-2) and title clears bit 1 (-3). With both keys present, the
            // mask ends at -4.
            int mask0 = -1;
            reader.beginObject();

            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // An explicit null for "items" is kept as null and marks the key as
                        // present. An empty array gives an empty list, not null.
                        items = (List<HighlightItem>)this.nullableListOfHighlightAdapter.fromJson(reader);
                        mask0 &= -2;
                        break;
                    case 1:
                        title = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -3;
                }
            }

            reader.endObject();
            HighlightData localInstance;
            // Only when both bits are cleared are the read values used as they are. Otherwise the
            // constructor with a mask supplies defaults for the missing keys.
            if (mask0 == -4) {
                localInstance = new HighlightData(items, title);
            } else {
                // Some fields are missing: use the synthetic constructor that applies Kotlin defaults
                Constructor<HighlightData> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The raw List.class is used here because the generic element type is not part
                    // of the constructor signature at runtime.
                    localConstructor = HighlightData.class.getDeclaredConstructor(List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "HighlightData::class.jav…his.constructorRef = it }");
                }

                // Example: a body with only "title" gives mask -2. Bit 0 stays set, so items gets
                // its declared default.
                localInstance = (HighlightData)localConstructor.newInstance(items, title, mask0, null);
                Intrinsics.checkNotNullExpressionValue(localInstance, "localConstructor.newInst…torMarker */ null\n      )");
            }

            return localInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        HighlightData value_ = (HighlightData) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("items");
            // Null items or title are still passed to the writer. The writer's own null handling
            // decides the output.
            this.nullableListOfHighlightAdapter.toJson(writer, value_.getItems());
            writer.name("title");
            this.nullableStringAdapter.toJson(writer, value_.getTitle());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        String result = "GeneratedJsonAdapter(HighlightData)";
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
