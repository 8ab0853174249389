package com.lanletra.jobs.data.entities;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.jvm.internal.Intrinsics;

public final class SRPFeedbackItemJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private volatile Constructor<SRPFeedbackItem> constructorRef;

    public SRPFeedbackItemJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Option order fixes the selectName indexes: 0 is option_id and 1 is option_text.
        // Reordering them requires matching changes to the switch cases and mask bits.
        this.options = JsonReader.Options.of("option_id", "option_text");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "optionId");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "optionText");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Integer optionId = null;
            String optionText = null;
            // option_id clears bit 0 (-2) and option_text clears bit 1 (-3). With both present: -1
            // & -2 & -3 = -4.
            int mask0 = -1;
            reader.beginObject();

            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A JSON null here is accepted and still counts as present. The field ends
                        // up null, not at its constructor default.
                        optionId = (Integer)this.nullableIntAdapter.fromJson(reader);
                        mask0 &= -2;
                        break;
                    case 1:
                        optionText = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -3;
                }
            }

            reader.endObject();
            SRPFeedbackItem localInstance;
            // -4 means both keys were seen. Any other value leaves at least one bit set, and that
            // field's default is applied.
            if (mask0 == -4) {
                localInstance = new SRPFeedbackItem(optionId, optionText);
            } else {
                // Some fields are missing: use the synthetic constructor that applies Kotlin defaults
                Constructor<SRPFeedbackItem> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Parameter types follow the constructor order (Integer, String), then the int
                    // mask and the marker. This lookup must change with the class fields.
                    localConstructor = SRPFeedbackItem.class.getDeclaredConstructor(Integer.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "SRPFeedbackItem::class.j…his.constructorRef = it }");
                }

                // Example: only option_text present gives mask -3. Bit 0 stays set, so optionId
                // takes its default.
                localInstance = (SRPFeedbackItem)localConstructor.newInstance(optionId, optionText, mask0, null);
                Intrinsics.checkNotNullExpressionValue(localInstance, "localConstructor.newInst…torMarker */ null\n      )");
            }

            return localInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        SRPFeedbackItem value_ = (SRPFeedbackItem) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // Null values are refused. Wrapping the adapter with nullSafe() lets a null be written
            // instead.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("option_id");
            // Both keys are always written, even when their values are null.
            this.nullableIntAdapter.toJson(writer, value_.getOptionId());
            writer.name("option_text");
            this.nullableStringAdapter.toJson(writer, value_.getOptionText());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        String result = "GeneratedJsonAdapter(SRPFeedbackItem)";
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
