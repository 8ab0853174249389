package app.proto;

import com.google.protobuf.d1_2;
import com.google.protobuf.r2_2;

public abstract class FieldInfoDefaults {
  public static final d1_2 stringFieldInfo;

  static {
    r2_2 fieldType = r2_2.STRING;
    stringFieldInfo = new d1_2(fieldType, fieldType, "");
  }
}
