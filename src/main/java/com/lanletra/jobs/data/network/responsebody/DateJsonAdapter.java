package com.lanletra.jobs.data.network.responsebody;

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
 * Adapter for Date in this package, not java.util.Date. It reads an object with "month", "day" and
 * "time" as nullable strings.
 */
public final class DateJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private volatile Constructor<Date> constructorRef;

    public DateJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("month", "day", "time");
        // One string adapter serves all three keys, since they share the type String.
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "month");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String month = null;
            String day = null;
            String time = null;
            // month, day and time clear bits 0, 1 and 2 (-2, -3, -5). With all three present: -1 &
            // -2 & -3 & -5 = -8.
            int mask0 = -1;
            reader.beginObject();

            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        month = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -2;
                        break;
                    case 1:
                        day = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -3;
                        break;
                    case 2:
                        // An explicit null is stored and marks the key as present, so no default
                        // replaces it.
                        time = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -5;
                }
            }

            reader.endObject();
            Date localInstance;
            // Example: missing "time" leaves bit 2 set, giving mask -4. That goes through the
            // constructor with a mask, so time takes its default.
            if (mask0 == -8) {
                localInstance = new Date(month, day, time);
            } else {
                // Some fields are missing: use the synthetic constructor that applies Kotlin defaults
                Constructor<Date> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Three String parameters in field order, then the int mask and the marker.
                    // This must match Date's fields.
                    localConstructor = Date.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "Date::class.java.getDecl…his.constructorRef = it }");
                }

                localInstance = (Date)localConstructor.newInstance(month, day, time, mask0, null);
                Intrinsics.checkNotNullExpressionValue(localInstance, "localConstructor.newInst…torMarker */ null\n      )");
            }

            return localInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        Date value_ = (Date) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused. Use nullSafe() to allow writing a null Date.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("month");
            this.nullableStringAdapter.toJson(writer, value_.getMonth());
            writer.name("day");
            this.nullableStringAdapter.toJson(writer, value_.getDay());
            writer.name("time");
            this.nullableStringAdapter.toJson(writer, value_.getTime());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        String result = "GeneratedJsonAdapter(Date)";
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
