package app.proto;

public final class ProtoMessageTwo extends com.google.protobuf.f0_2 {
  public ProtoMessageTwo(){
    super(PerfAttributes.getDefaultInstance());
  }
}
