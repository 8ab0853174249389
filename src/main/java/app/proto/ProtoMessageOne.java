/*
 * Builder that starts from the ProtoOneDefaults default message instance.
 */
package app.proto;

public final class ProtoMessageOne extends com.google.protobuf.GeneratedMessageLite.Builder {
  public ProtoMessageOne(){
    super(ProtoOneDefaults.getDefaultInstance());
  }
}
