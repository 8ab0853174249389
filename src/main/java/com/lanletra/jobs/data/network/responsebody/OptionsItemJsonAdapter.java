/*
 * Converts OptionsItem to and from a JSON object with keys id, label and filter_id. id goes
 * through a nullable Integer adapter, and both text keys share one String adapter. fromJson reads
 * keys in any order and marks each seen key by clearing a bit in mask0. It then uses either the
 * direct constructor or a cached reflective one that takes the mask, so absent keys receive their
 * declared defaults. toJson emits id, label and filter_id in that order.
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
 * JsonAdapter for {@link OptionsItem}.
 */
public final class OptionsItemJsonAdapter extends JsonAdapter<OptionsItem> {
  /**
   * Index 0 maps to id, 1 to label and 2 to filter_id, which is read into filterId.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Stays null until the first fromJson call that lacks a key, and is reused after that.
   */
  private volatile Constructor<OptionsItem> constructorRef;

  public OptionsItemJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("id", "label", "filter_id");
    EmptySet noAnnotations = EmptySet.INSTANCE;
    this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "id");
    this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "label");
  }

  @Override
  public OptionsItem fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer id = null;
      String label = null;
      String filterId = null;
      // Bits 0, 1 and 2 correspond to id, label and filter_id.
      int mask0 = -1;
      while (reader.hasNext()) {
        int index = reader.selectName(this.options);
        switch(index) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            id = nullableIntAdapter.fromJson(reader);
            mask0 = mask0 & ((int)4294967294L);
            break;
          case 1:
            label = nullableStringAdapter.fromJson(reader);
            mask0 = mask0 & ((int)4294967293L);
            break;
          case 2:
            filterId = nullableStringAdapter.fromJson(reader);
            // 4294967291L is -5 as an int, clearing bit 2 for filter_id.
            mask0 = mask0 & ((int)4294967291L);
            break;
          default:
            break;
        }
      }
      OptionsItem optionsItem;
      reader.endObject();
      // For example, {"id":1,"label":"x"} leaves bit 2 set, giving a mask of -4, so the reflective
      // constructor supplies filterId's default.
      if (mask0 == ((int)4294967288L)) {
        optionsItem = new OptionsItem(id, label, filterId);
      }
      else {
        Constructor<OptionsItem> localConstructor = this.constructorRef;
        if (localConstructor == null) {
          localConstructor = OptionsItem.class.getDeclaredConstructor(Integer.class,String.class,String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = localConstructor;
          Intrinsics.checkNotNullExpressionValue(localConstructor, "OptionsItem::class.java.…his.constructorRef = it }");
        }
        // The mask is passed exactly as it was built while reading, and the result is cast back to
        // OptionsItem.
        Object obj = localConstructor.newInstance(id, label, filterId, mask0, null);
        Intrinsics.checkNotNullExpressionValue(obj, "localConstructor.newInst…torMarker */ null\n      )");
        optionsItem = (OptionsItem)obj;
      }
      return optionsItem;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, OptionsItem value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    nullableIntAdapter.toJson(writer, value_.getId());
    writer.name("label");
    nullableStringAdapter.toJson(writer, value_.getLabel());
    // Uses the same JSON name that fromJson maps to filterId, so written output reads back into
    // the same property.
    writer.name("filter_id");
    nullableStringAdapter.toJson(writer, value_.getFilterId());
    writer.endObject();
  }

  @Override
  public String toString() {
    String str = "GeneratedJsonAdapter(OptionsItem)";
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  // Rethrows checked reflection exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
