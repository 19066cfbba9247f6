package proto.asr;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * What a Hypothesis and its builder have in common (proto.asr.Hypothesis).
 */
public interface HypothesisOrBuilder extends MessageLiteOrBuilder {
}
