/*
 * Builder that starts from the PerfAttributes default message instance.
 */
package app.proto;

public final class ProtoMessageTwo extends com.google.protobuf.GeneratedMessageLite.Builder {
  public ProtoMessageTwo(){
    super(PerfAttributes.getDefaultInstance());
  }
}
