/*
 * Shared verifier that accepts a wire number only when ProtoEnum.forNumber maps it to a constant.
 */
package app.proto;

public final class ProtoEnumVerifier implements com.google.protobuf.Internal.EnumVerifier {
  public static final ProtoEnumVerifier INSTANCE = new ProtoEnumVerifier();

  @Override // com.google.protobuf.Internal.EnumVerifier
  public final boolean isInRange(int number) {
    return ProtoEnum.forNumber(number) != null;
  }
}
