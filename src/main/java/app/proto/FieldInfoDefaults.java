/*
 * Holds one shared d1_2 built from the protobuf STRING field type, passed twice, and an empty
 * string.
 */
package app.proto;

import com.google.protobuf.d1_2;
import com.google.protobuf.WireFormat;

public abstract class FieldInfoDefaults {
  public static final d1_2 stringFieldInfo;

  static {
    WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
    stringFieldInfo = new d1_2(fieldType, fieldType, "");
  }
}
