package app.proto;

public final class ProtoMessageOne extends com.google.protobuf.f0_2 {
  public ProtoMessageOne(){
    super(ProtoOneDefaults.getDefaultInstance());
  }
}
