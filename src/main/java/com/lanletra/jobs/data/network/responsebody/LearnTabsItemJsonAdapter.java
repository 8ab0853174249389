/*
 * Converts LearnTabsItem to and from a JSON object with keys tab_name, count and feed, where both
 * string keys share one String adapter and feed is a list of LearnFeedItem. fromJson notes each
 * key it sees in a bitmask. When all three appeared it calls the three-argument constructor
 * directly; otherwise it uses a reflective constructor that is looked up once, kept in
 * constructorRef and given the mask. toJson writes the three keys back in fixed order.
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
 * JsonAdapter for {@link LearnTabsItem}.
 */
public final class LearnTabsItemJsonAdapter extends JsonAdapter<LearnTabsItem> {
  private final JsonReader.Options options;

  /**
   * Serves both tab_name and count, since both decode to String.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<List<LearnFeedItem>> nullableListOfLearnFeedItemAdapter;

  private volatile Constructor<LearnTabsItem> constructorRef;

  public LearnTabsItemJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("tab_name", "count", "feed");
    EmptySet noAnnotations = EmptySet.INSTANCE;
    this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "tabName");
    // The element type comes from the parameterized List type, so each feed entry goes through
    // Moshi's adapter for LearnFeedItem.
    this.nullableListOfLearnFeedItemAdapter = moshi.adapter(Types.newParameterizedType(List.class, LearnFeedItem.class), noAnnotations, "feed");
  }

  @Override
  public LearnTabsItem fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String tabName = null;
      String count = null;
      List<LearnFeedItem> feed = null;
      // Starts at -1 so that any key never read keeps its bit set.
      int mask0 = -1;
      while (reader.hasNext()) {
        int index = reader.selectName(this.options);
        switch(index) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            tabName = nullableStringAdapter.fromJson(reader);
            mask0 = mask0 & ((int)4294967294L);
            break;
          case 1:
            // count clears bit 1 via 4294967293L, which is -3 as an int.
            count = nullableStringAdapter.fromJson(reader);
            mask0 = mask0 & ((int)4294967293L);
            break;
          case 2:
            feed = nullableListOfLearnFeedItemAdapter.fromJson(reader);
            mask0 = mask0 & ((int)4294967291L);
            break;
          default:
            break;
        }
      }
      LearnTabsItem learnTabsItem;
      reader.endObject();
      // For example, tab_name and feed present but count absent gives -1 & -2 & -5 = -6, not -8,
      // so count gets its constructor default through the reflective path.
      if (mask0 == ((int)4294967288L)) {
        learnTabsItem = new LearnTabsItem(tabName, count , feed);
      }
      else {
        Constructor<LearnTabsItem> localConstructor = this.constructorRef;
        if (localConstructor == null) {
          localConstructor = LearnTabsItem.class.getDeclaredConstructor(String.class,String.class,List.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = localConstructor;
          Intrinsics.checkNotNullExpressionValue(localConstructor, "LearnTabsItem::class.jav…his.constructorRef = it }");
        }
        // The arguments are the three values, then the mask, then null for the marker parameter.
        Object obj = localConstructor.newInstance(tabName, count , feed, mask0, null);
        Intrinsics.checkNotNullExpressionValue(obj, "localConstructor.newInst…torMarker */ null\n      )");
        learnTabsItem = (LearnTabsItem)obj;
      }
      return learnTabsItem;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, LearnTabsItem value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Throws NullPointerException for a null item instead of writing JSON null.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("tab_name");
    this.nullableStringAdapter.toJson(writer, value_.getTabName());
    writer.name("count");
    this.nullableStringAdapter.toJson(writer, value_.getCount());
    writer.name("feed");
    this.nullableListOfLearnFeedItemAdapter.toJson(writer, value_.getFeed());
    writer.endObject();
  }

  @Override
  public String toString() {
    String name = "GeneratedJsonAdapter(LearnTabsItem)";
    Intrinsics.checkNotNullExpressionValue(name, "StringBuilder(capacity).…builderAction).toString()");
    return name;
  }

  // Rethrows checked reflection exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
