package com.lanletra.jobs.data.network.responsebody;

import com.lanletra.jobs.data.entities.Job;
import com.lanletra.jobs.data.entities.JobCategory;
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem;
import com.lanletra.jobs.data.entities.LocationCity;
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

/**
 * Reads and writes DashboardResponse, with six nullable keys. Each key maps to one bit of mask0.
 */
public final class DashboardResponseJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter<List<Job>> nullableListOfJobAdapter;
    private final JsonAdapter<List<JobCategory>> nullableListOfJobCategoryAdapter;
    private final JsonAdapter<List<LocationCity>> nullableListOfLocationCityAdapter;
    private final JsonAdapter<List<LocalityFilterArrayItem>> nullableListOfLocalityFilterArrayItemAdapter;
    private final JsonAdapter<JobFairData> nullableJobFairDataAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private volatile Constructor<DashboardResponse> constructorRef;

    public DashboardResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here fixes the selectName indexes 0–5 and the mask bits 0–5. Reordering
        // requires updating the switch, the masks and the constructor argument order together.
        this.options = JsonReader.Options.of("location_jobs", "category_wise_job", "city_wise_job", "locality_jobs", "job_fair_data", "jobs_available_in_city");
        ParameterizedType listType = Types.newParameterizedType(List.class, Job.class);
        this.nullableListOfJobAdapter = moshi.adapter(listType, EmptySet.INSTANCE, "locationJobs");
        listType = Types.newParameterizedType(List.class, JobCategory.class);
        this.nullableListOfJobCategoryAdapter = moshi.adapter(listType, EmptySet.INSTANCE, "categoryWiseJobs");
        listType = Types.newParameterizedType(List.class, LocationCity.class);
        this.nullableListOfLocationCityAdapter = moshi.adapter(listType, EmptySet.INSTANCE, "cityWiseJobs");
        listType = Types.newParameterizedType(List.class, LocalityFilterArrayItem.class);
        this.nullableListOfLocalityFilterArrayItemAdapter = moshi.adapter(listType, EmptySet.INSTANCE, "localityJobs");
        this.nullableJobFairDataAdapter = moshi.adapter(JobFairData.class, EmptySet.INSTANCE, "jobFairData");
        // Boolean.class rather than Boolean.TYPE is used, so an explicit null is accepted for this
        // key.
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "jobsAvailableInCity");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Bits are cleared as keys are read: -2, -3, -5, -9, -17 and -33 clear bits 0 through
            // 5. With all six read, -1 becomes -64, meaning the low six bits are zero.
            int mask0 = -1;
            List<Job> locationJobs = null;
            List<JobCategory> categoryWiseJobs = null;
            List<LocationCity> cityWiseJobs = null;
            List<LocalityFilterArrayItem> localityJobs = null;
            JobFairData jobFairData = null;
            Boolean jobsAvailableInCity = null;
            reader.beginObject();

            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    // Keys not in the option list are skipped with their whole value, nested
                    // arrays and objects included.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // An explicit null counts as present, so the field is null rather than
                        // defaulted. The same holds for every case below.
                        locationJobs = (List<Job>)this.nullableListOfJobAdapter.fromJson(reader);
                        mask0 &= -2;
                        break;
                    case 1:
                        categoryWiseJobs = (List<JobCategory>)this.nullableListOfJobCategoryAdapter.fromJson(reader);
                        mask0 &= -3;
                        break;
                    case 2:
                        cityWiseJobs = (List<LocationCity>)this.nullableListOfLocationCityAdapter.fromJson(reader);
                        mask0 &= -5;
                        break;
                    case 3:
                        localityJobs = (List<LocalityFilterArrayItem>)this.nullableListOfLocalityFilterArrayItemAdapter.fromJson(reader);
                        mask0 &= -9;
                        break;
                    case 4:
                        jobFairData = (JobFairData)this.nullableJobFairDataAdapter.fromJson(reader);
                        mask0 &= -17;
                        break;
                    case 5:
                        jobsAvailableInCity = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
                        mask0 &= -33;
                }
            }

            reader.endObject();
            DashboardResponse localInstance;
            // -64 means every key was seen. Example: missing only job_fair_data leaves bit 4 set,
            // giving -64 | 16 = -48, which takes the default path.
            if (mask0 == -64) {
                localInstance = new DashboardResponse(locationJobs, categoryWiseJobs, cityWiseJobs, localityJobs, jobFairData, jobsAvailableInCity);
            } else {
                // Some fields are missing: use the synthetic constructor that applies Kotlin defaults
                Constructor<DashboardResponse> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Parameter types must list the six fields in constructor order, then the int
                    // mask and the marker. A field change in DashboardResponse requires updating
                    // this list.
                    localConstructor = DashboardResponse.class.getDeclaredConstructor(List.class, List.class, List.class, List.class, JobFairData.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "DashboardResponse::class…his.constructorRef = it }");
                }

                // The unread fields hold null here. The constructor replaces them with defaults
                // for every bit still set in mask0.
                localInstance = (DashboardResponse)localConstructor.newInstance(locationJobs, categoryWiseJobs, cityWiseJobs, localityJobs, jobFairData, jobsAvailableInCity, mask0, null);
                Intrinsics.checkNotNullExpressionValue(localInstance, "localConstructor.newInst…torMarker */ null\n      )");
            }

            return localInstance;
        } catch (Throwable throwable) {
            // Reflection and adapter exceptions are rethrown unchanged, without wrapping or a
            // checked declaration.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        DashboardResponse value_ = (DashboardResponse) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // Null is refused. Wrapping the adapter in nullSafe() lets a null response be written.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            // All six names are written every time. Whether a null value appears depends on the
            // writer's serializeNulls setting.
            writer.name("location_jobs");
            this.nullableListOfJobAdapter.toJson(writer, value_.getLocationJobs());
            writer.name("category_wise_job");
            this.nullableListOfJobCategoryAdapter.toJson(writer, value_.getCategoryWiseJobs());
            writer.name("city_wise_job");
            this.nullableListOfLocationCityAdapter.toJson(writer, value_.getCityWiseJobs());
            writer.name("locality_jobs");
            this.nullableListOfLocalityFilterArrayItemAdapter.toJson(writer, value_.getLocalityJobs());
            writer.name("job_fair_data");
            this.nullableJobFairDataAdapter.toJson(writer, value_.getJobFairData());
            writer.name("jobs_available_in_city");
            this.nullableBooleanAdapter.toJson(writer, value_.getJobsAvailableInCity());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        String result = "GeneratedJsonAdapter(DashboardResponse)";
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
