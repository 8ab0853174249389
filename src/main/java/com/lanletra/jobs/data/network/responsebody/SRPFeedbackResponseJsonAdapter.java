/*
 * Converts SRPFeedbackResponse to and from a JSON object with keys show_feedback and options.
 * options is a list of OptionsItem, decoded element by element through Moshi's adapter for that
 * type. fromJson keeps a two-bit presence mask. When both keys appeared it calls the two-argument
 * constructor; otherwise it uses a reflectively found constructor, cached in constructorRef, that
 * takes the mask and applies defaults for missing keys. toJson writes both keys in fixed order.
 */
package com.lanletra.jobs.data.network.responsebody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link SRPFeedbackResponse}.
 */
public final class SRPFeedbackResponseJsonAdapter extends JsonAdapter<SRPFeedbackResponse> {
    private final JsonReader.Options options;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    private final JsonAdapter<List<OptionsItem>> nullableListOfNullableOptionsItemAdapter;

    private volatile Constructor<SRPFeedbackResponse> constructorRef;

    public SRPFeedbackResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("show_feedback", "options");
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, noAnnotations, "showFeedback");
        this.nullableListOfNullableOptionsItemAdapter = moshi.adapter(Types.newParameterizedType(List.class, OptionsItem.class), noAnnotations, "options");
    }

    @Override
    public SRPFeedbackResponse fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Boolean showFeedback = null;
            // This local shares the name options with the field, so the selectName call below must
            // use this.options to reach the key table.
            List<OptionsItem> options = null;
            int mask0 = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch(index) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        showFeedback = nullableBooleanAdapter.fromJson(reader);
                        // 0xFFFFFFFE is -2, clearing bit 0 for show_feedback; 0xFFFFFFFD below is
                        // -3 and clears bit 1 for options.
                        mask0 = mask0 & 0xFFFFFFFE;
                        break;
                    case 1:
                        options = nullableListOfNullableOptionsItemAdapter.fromJson(reader);
                        mask0 = mask0 & 0xFFFFFFFD;
                        break;
                    default:
                        break;
                }
            }
            SRPFeedbackResponse srpFeedbackResponse;
            reader.endObject();
            // Both keys seen gives -1 & -2 & -3 = -4. If only show_feedback arrived, the mask is
            // -2 and the reflective path supplies the default for options.
            if (mask0 == -4) {
                srpFeedbackResponse = new SRPFeedbackResponse(showFeedback , options);
            }
            else {
                Constructor<SRPFeedbackResponse> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Integer.TYPE is the primitive int class, matching the mask parameter. The
                    // list parameter is looked up as raw List because generic types are erased.
                    localConstructor = SRPFeedbackResponse.class.getDeclaredConstructor(Boolean.class,List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "SRPFeedbackResponse::cla…his.constructorRef = it }");
                }
                // Passes null for the marker parameter; the set bits of the mask select which
                // parameters take defaults.
                Object obj = localConstructor.newInstance(showFeedback, options, mask0, null);
                Intrinsics.checkNotNullExpressionValue(obj, "localConstructor.newInst…torMarker */ null\n      )");
                srpFeedbackResponse = (SRPFeedbackResponse)obj;
            }
            return srpFeedbackResponse;
        } catch (Throwable thrown) {
            // Exceptions from reading or from reflection propagate unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SRPFeedbackResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response object is refused here, while a null options list is still handed to the
        // list adapter.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("show_feedback");
        nullableBooleanAdapter.toJson(writer, value_.getShowFeedback());
        writer.name("options");
        nullableListOfNullableOptionsItemAdapter.toJson(writer, value_.getOptions());
        writer.endObject();
    }

    @Override
    public String toString() {
        String name = "GeneratedJsonAdapter(SRPFeedbackResponse)";
        Intrinsics.checkNotNullExpressionValue(name, "StringBuilder(capacity).…builderAction).toString()");
        return name;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
