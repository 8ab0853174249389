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

/**
 * Reads and writes OtherSkills as an object with one boolean key, "show". Unknown keys are skipped
 * on read.
 */
public final class OtherSkillsJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * This caches the constructor that takes a mask. It is volatile, so a race only repeats the
     * lookup and stores an equal Constructor.
     */
    private volatile Constructor<OtherSkills> constructorRef;

    public OtherSkillsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("show");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "show");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // This is a placeholder used only when "show" is absent. In that case bit 0 of the
            // mask stays set, and the constructor applies its own default.
            Boolean show = Boolean.FALSE;
            // Every bit starts set, and reading a key clears its bit. "show" clears bit 0: -1 & -2
            // = -2.
            int mask0 = -1;
            reader.beginObject();

            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        show = (Boolean)this.booleanAdapter.fromJson(reader);
                        // An explicit JSON null for "show" is rejected. Leaving the key out is
                        // allowed and yields the default.
                        if (show == null) {
                            throw Util.unexpectedNull("show", "show", reader);
                        }

                        mask0 &= -2;
                }
            }

            reader.endObject();
            OtherSkills localInstance;
            // -2 means "show" was read, so the plain constructor is enough.
            if (mask0 == -2) {
                localInstance = new OtherSkills(show);
            } else {
                // Some fields are missing: use the synthetic constructor that applies Kotlin defaults
                Constructor<OtherSkills> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter list (boolean, int mask, marker) must match the OtherSkills
                    // fields in order. Adding a field there means changing this lookup and the
                    // mask width.
                    localConstructor = OtherSkills.class.getDeclaredConstructor(Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "OtherSkills::class.java.…his.constructorRef = it }");
                }

                // The mask is passed as read. Here it is always -1, so bit 0 tells the constructor
                // to default "show."
                localInstance = (OtherSkills)localConstructor.newInstance(show, mask0, null);
                Intrinsics.checkNotNullExpressionValue(localInstance, "localConstructor.newInst…torMarker */ null\n      )");
            }

            return localInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        OtherSkills value_ = (OtherSkills) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // Null values are refused rather than written as JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("show");
            this.booleanAdapter.toJson(writer, value_.getShow());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        String result = "GeneratedJsonAdapter(OtherSkills)";
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
