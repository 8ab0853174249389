package app.proto;

public final class ProtoEnumVerifier implements com.google.protobuf.m0_2 {
  public static final ProtoEnumVerifier INSTANCE = new ProtoEnumVerifier();

  @Override // com.google.protobuf.m0_2
  public final boolean a(int number) {
    return ProtoEnum.forNumber(number) != null;
  }
}
