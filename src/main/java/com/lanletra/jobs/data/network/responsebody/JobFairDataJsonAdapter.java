/*
 * Converts JobFairData to and from a JSON object with keys job_count, has_applied and date,
 * handing each value to an adapter Moshi supplies for its type. fromJson records which keys
 * appeared in a bitmask. When a key is missing, it builds the object through a reflectively found
 * constructor that takes the mask, cached in constructorRef. toJson writes all three keys in fixed
 * order from the getters.
 */
package com.lanletra.jobs.data.network.responsebody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link JobFairData}.
 *
 */
public final class JobFairDataJsonAdapter extends JsonAdapter<JobFairData> {
  /**
   * The index order here (job_count 0, has_applied 1, date 2) must match the switch cases in
   * fromJson, or values land in the wrong variables.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  private final JsonAdapter<Date> nullableDateAdapter;

  /**
   * Filled on first use by fromJson; if two threads race, both do the same lookup and either
   * result is stored.
   */
  private volatile Constructor<JobFairData> constructorRef;

  public JobFairDataJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("job_count", "has_applied", "date");
    EmptySet noAnnotations = EmptySet.INSTANCE;
    this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "job_count");
    this.nullableBooleanAdapter = moshi.adapter(Boolean.class, noAnnotations, "hasApplied");
    this.nullableDateAdapter = moshi.adapter(Date.class, noAnnotations, "date");
  }

  @Override
  public JobFairData fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer job_count = null;
      Boolean hasApplied = null;
      // Bit n stays set while key n is absent; reading a key clears its bit.
      int mask0 = -1;
      Date date = null;
      while (reader.hasNext()) {
        int index = reader.selectName(this.options);
        switch(index) {
          case -1:
            // selectName returns -1 without consuming an unknown name, so both the name and its
            // value must be skipped before the next key.
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            job_count = nullableIntAdapter.fromJson(reader);
            // 4294967294L casts to int -2, clearing bit 0; an explicit JSON null also clears it,
            // so the value read replaces any default.
            mask0 = mask0 & ((int)4294967294L);
            break;
          case 1:
            hasApplied = nullableBooleanAdapter.fromJson(reader);
            mask0 = mask0 & ((int)4294967293L);
            break;
          case 2:
            date = nullableDateAdapter.fromJson(reader);
            mask0 = mask0 & ((int)4294967291L);
            break;
          default:
            break;
        }
      }
      JobFairData jobFairData;
      reader.endObject();
      // With all keys read, -1 & -2 & -3 & -5 gives -8, which is 4294967288L cast to int. A
      // missing date leaves -4 and takes the else branch.
      if (mask0 == ((int)4294967288L)) {
        jobFairData = new JobFairData(job_count, hasApplied ,date);
      }
      else {
        Constructor<JobFairData> localConstructor= this.constructorRef;
        if (localConstructor == null) {
          // Under Kotlin's default-argument convention, each parameter whose mask bit is still set
          // gets its declared default; the marker argument is passed null.
          localConstructor = JobFairData.class.getDeclaredConstructor(Integer.class,Boolean.class,Date.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = localConstructor;
          Intrinsics.checkNotNullExpressionValue(localConstructor, "JobFairData::class.java.…his.constructorRef = it }");
        }
        Object obj = localConstructor.newInstance(job_count, hasApplied, date,mask0,null);
        Intrinsics.checkNotNullExpressionValue(obj, "localConstructor.newInst…torMarker */ null\n      )");
        jobFairData = (JobFairData)obj;
      }
      return jobFairData;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, JobFairData value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null root value throws NullPointerException here instead of being written as JSON null.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("job_count");
    nullableIntAdapter.toJson(writer, value_.getJob_count());
    writer.name("has_applied");
    nullableBooleanAdapter.toJson(writer, value_.getHasApplied());
    writer.name("date");
    nullableDateAdapter.toJson(writer, value_.getDate());
    writer.endObject();
  }

  @Override
  public String toString() {
    String name = "GeneratedJsonAdapter(JobFairData)";
    Intrinsics.checkNotNullExpressionValue(name, "StringBuilder(capacity).…builderAction).toString()");
    return name;
  }

  // Rethrows checked reflection exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
