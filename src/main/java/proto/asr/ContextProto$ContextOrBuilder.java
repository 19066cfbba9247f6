package proto.asr;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * What a Context and its builder have in common (proto.asr.Context).
 */
public interface ContextProto$ContextOrBuilder extends MessageLiteOrBuilder {
}
