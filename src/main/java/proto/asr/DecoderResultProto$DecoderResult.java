package proto.asr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class DecoderResultProto$DecoderResult extends GeneratedMessageLite<DecoderResultProto$DecoderResult, DecoderResultProto$DecoderResult.DecoderResultBuilder> implements MessageLiteOrBuilder {
    private static final DecoderResultProto$DecoderResult DEFAULT_INSTANCE = new DecoderResultProto$DecoderResult();
    public static final int HYPOTHESIS_FIELD_NUMBER = 1;
    private static volatile Parser<DecoderResultProto$DecoderResult> PARSER;
    private Internal.ProtobufList<HypothesisProto$Hypothesis> hypothesis_;

    static {
        GeneratedMessageLite.registerDefaultInstance(DecoderResultProto$DecoderResult.class, DEFAULT_INSTANCE);
    }

    private DecoderResultProto$DecoderResult() {
        this.hypothesis_ = emptyProtobufList();
    }

    private void addAllHypothesis(Iterable<? extends HypothesisProto$Hypothesis> iterable) {
        ensureHypothesisIsMutable();
        AbstractMessageLite.addAll(iterable, this.hypothesis_);
    }

    private void addHypothesis(int i, HypothesisProto$Hypothesis hypothesisProto$Hypothesis) {
        if (hypothesisProto$Hypothesis != null) {
            ensureHypothesisIsMutable();
            this.hypothesis_.add(i, hypothesisProto$Hypothesis);
            return;
        }
        throw new NullPointerException();
    }

    private void addHypothesis(HypothesisProto$Hypothesis hypothesisProto$Hypothesis) {
        if (hypothesisProto$Hypothesis != null) {
            ensureHypothesisIsMutable();
            this.hypothesis_.add(hypothesisProto$Hypothesis);
            return;
        }
        throw new NullPointerException();
    }

    private void clearHypothesis() {
        this.hypothesis_ = emptyProtobufList();
    }

    private void ensureHypothesisIsMutable() {
        if (!this.hypothesis_.isModifiable()) {
            this.hypothesis_ = mutableCopy(this.hypothesis_);
        }
    }

    public static DecoderResultProto$DecoderResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DecoderResultBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static DecoderResultBuilder newBuilder(DecoderResultProto$DecoderResult decoderResultProto$DecoderResult) {
        return DEFAULT_INSTANCE.createBuilder(decoderResultProto$DecoderResult);
    }

    public static DecoderResultProto$DecoderResult parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DecoderResultProto$DecoderResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DecoderResultProto$DecoderResult parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DecoderResultProto$DecoderResult parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DecoderResultProto$DecoderResult parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DecoderResultProto$DecoderResult parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static DecoderResultProto$DecoderResult parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DecoderResultProto$DecoderResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DecoderResultProto$DecoderResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DecoderResultProto$DecoderResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DecoderResultProto$DecoderResult parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DecoderResultProto$DecoderResult parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<DecoderResultProto$DecoderResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeHypothesis(int i) {
        ensureHypothesisIsMutable();
        this.hypothesis_.remove(i);
    }

    private void setHypothesis(int i, HypothesisProto$Hypothesis hypothesisProto$Hypothesis) {
        if (hypothesisProto$Hypothesis != null) {
            ensureHypothesisIsMutable();
            this.hypothesis_.set(i, hypothesisProto$Hypothesis);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DecoderResultProto$DecoderResult();
            case NEW_BUILDER:
                return new DecoderResultBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"hypothesis_", HypothesisProto$Hypothesis.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DecoderResultProto$DecoderResult> parser = PARSER;
                if (parser == null) {
                    synchronized (DecoderResultProto$DecoderResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public HypothesisProto$Hypothesis getHypothesis(int i) {
        return this.hypothesis_.get(i);
    }

    public int getHypothesisCount() {
        return this.hypothesis_.size();
    }

    public List<HypothesisProto$Hypothesis> getHypothesisList() {
        return this.hypothesis_;
    }

    public HypothesisOrBuilder getHypothesisOrBuilder(int i) {
        return this.hypothesis_.get(i);
    }

    public List<? extends HypothesisOrBuilder> getHypothesisOrBuilderList() {
        return this.hypothesis_;
    }

    public static final class DecoderResultBuilder extends GeneratedMessageLite.Builder<DecoderResultProto$DecoderResult, DecoderResultBuilder> implements MessageLiteOrBuilder {
        private DecoderResultBuilder() {
            super(DecoderResultProto$DecoderResult.DEFAULT_INSTANCE);
        }
    }
}
