/*
 * Converts JobFairResponse to and from a JSON object with keys jobs, job_count, has_applied and
 * date. Unlike the JobFairData adapter, job_count is read and written as a String here, and jobs
 * is a list of Job decoded by a parameterized List adapter. fromJson tracks the keys it saw in a
 * four-bit mask. When all four appeared it calls the plain constructor; otherwise it uses a cached
 * reflective constructor that receives the mask. toJson writes the four keys in fixed order from
 * the getters.
 */
package com.lanletra.jobs.data.network.responsebody;

import com.lanletra.jobs.data.entities.Job;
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
 * JsonAdapter for {@link JobFairResponse}.
 *
 */
public final class JobFairResponseJsonAdapter extends JsonAdapter<JobFairResponse> {
    /**
     * Positions 0 to 3 are the case labels in fromJson, so reordering names here without the cases
     * would route values to the wrong variables.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<Job>> nullableListOfJobAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    private final JsonAdapter<Date> nullableDateAdapter;

    private volatile Constructor<JobFairResponse> constructorRef;

    public JobFairResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("jobs", "job_count", "has_applied", "date");
        EmptySet noAnnotations = EmptySet.INSTANCE;
        // Types.newParameterizedType builds the List<Job> type, so Moshi returns a list adapter
        // that decodes each element with its adapter for Job.
        this.nullableListOfJobAdapter = moshi.adapter(Types.newParameterizedType(List.class, Job.class), noAnnotations, "jobs");
        // Moshi's reader returns a JSON number's text for nextString, so both "5" and 5 under
        // job_count decode to the String "5".
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "job_count");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, noAnnotations, "hasApplied");
        this.nullableDateAdapter = moshi.adapter(Date.class, noAnnotations, "date");
    }

    @Override
    public JobFairResponse fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            List<Job> list = null;
            String jobsCount = null;
            Boolean isApplied = null;
            // Four low bits start set, one per key; a bit still set at construction means that key
            // never appeared.
            int mask0 = -1;
            Date date = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch(index) {
                    case -1:
                        // An unrecognised name is not consumed by selectName, so skipName must run
                        // before skipValue.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        list = nullableListOfJobAdapter.fromJson(reader);
                        // The masks are -2 here, then -3, -5 and -9 (4294967287L as int) in the
                        // later cases, clearing bits 0 to 3 in turn.
                        mask0 = mask0 & ((int)4294967294L);
                        break;
                    case 1:
                        jobsCount = nullableStringAdapter.fromJson(reader);
                        mask0 = mask0 & ((int)4294967293L);
                        break;
                    case 2:
                        isApplied = nullableBooleanAdapter.fromJson(reader);
                        mask0 = mask0 & ((int)4294967291L);
                        break;
                    case 3:
                        date = nullableDateAdapter.fromJson(reader);
                        mask0 = mask0 & ((int)4294967287L);
                        break;
                    default:
                        break;
                }
            }
            JobFairResponse jobFairResponse;
            reader.endObject();
            // With every key seen, the mask is -16 (4294967280L as int). For example, a response
            // without has_applied leaves bit 2 set, giving -12, and takes the reflective path.
            if (mask0 == ((int)4294967280L)) {
                jobFairResponse = new JobFairResponse(list, jobsCount ,isApplied, date);
            }
            else {
                Constructor<JobFairResponse> localConstructor= this.constructorRef;
                if (localConstructor == null) {
                    // The parameter types must match the default-argument constructor exactly:
                    // four properties, the int mask and the marker type. Otherwise
                    // getDeclaredConstructor throws NoSuchMethodException.
                    localConstructor = JobFairResponse.class.getDeclaredConstructor(List.class,String.class,Boolean.class,Date.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "JobFairResponse::class.j…his.constructorRef = it }");
                }
                // The trailing null fills the marker slot; newInstance wraps a constructor failure
                // in InvocationTargetException, which sneakyThrow passes on unchanged.
                Object obj = localConstructor.newInstance(list, jobsCount, isApplied, date,mask0,null);
                Intrinsics.checkNotNullExpressionValue(obj, "localConstructor.newInst…torMarker */ null\n      )");
                jobFairResponse = (JobFairResponse)obj;
            }
            return jobFairResponse;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, JobFairResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only the root object must be non-null; null fields are handed to their adapters as they
        // are.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("jobs");
        nullableListOfJobAdapter.toJson(writer, value_.getJobs());
        writer.name("job_count");
        nullableStringAdapter.toJson(writer, value_.getJob_count());
        writer.name("has_applied");
        nullableBooleanAdapter.toJson(writer, value_.getHasApplied());
        writer.name("date");
        nullableDateAdapter.toJson(writer, value_.getDate());
        writer.endObject();
    }

    @Override
    public String toString() {
        String name = "GeneratedJsonAdapter(JobFairResponse)";
        Intrinsics.checkNotNullExpressionValue(name, "StringBuilder(capacity).…builderAction).toString()");
        return name;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
