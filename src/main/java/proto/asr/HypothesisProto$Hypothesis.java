package proto.asr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HypothesisProto$Hypothesis extends GeneratedMessageLite<HypothesisProto$Hypothesis, HypothesisProto$Hypothesis.Builder> implements HypothesisOrBuilder {
    private static final HypothesisProto$Hypothesis DEFAULT_INSTANCE;
    public static final int NORMALIZED_TEXT_FIELD_NUMBER = 7;
    private static volatile Parser<HypothesisProto$Hypothesis> PARSER;
    private String normalizedText_ = "";

    private HypothesisProto$Hypothesis() {
    }

    private void clearNormalizedText() {
        this.normalizedText_ = getDefaultInstance().getNormalizedText();
    }

    public static HypothesisProto$Hypothesis getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HypothesisProto$Hypothesis hypothesisProto$Hypothesis) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(hypothesisProto$Hypothesis);
    }

    public static HypothesisProto$Hypothesis parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HypothesisProto$Hypothesis parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static HypothesisProto$Hypothesis parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static HypothesisProto$Hypothesis parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static HypothesisProto$Hypothesis parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static HypothesisProto$Hypothesis parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static HypothesisProto$Hypothesis parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HypothesisProto$Hypothesis parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static HypothesisProto$Hypothesis parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static HypothesisProto$Hypothesis parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static HypothesisProto$Hypothesis parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static HypothesisProto$Hypothesis parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<HypothesisProto$Hypothesis> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setNormalizedText(String str) {
        str.getClass();
        this.normalizedText_ = str;
    }

    private void setNormalizedTextBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.normalizedText_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new HypothesisProto$Hypothesis();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0007\u0007\u0001\u0000\u0000\u0000\u0007\u0208", new Object[]{"normalizedText_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HypothesisProto$Hypothesis> parser = PARSER;
                if (parser == null) {
                    synchronized (HypothesisProto$Hypothesis.class) {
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

    public String getNormalizedText() {
        return this.normalizedText_;
    }

    public ByteString getNormalizedTextBytes() {
        return ByteString.copyFromUtf8(this.normalizedText_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HypothesisProto$Hypothesis, Builder> implements HypothesisOrBuilder {
        private Builder() {
            super(HypothesisProto$Hypothesis.DEFAULT_INSTANCE);
        }
    }

    static {
        HypothesisProto$Hypothesis hypothesisProto$Hypothesis = new HypothesisProto$Hypothesis();
        DEFAULT_INSTANCE = hypothesisProto$Hypothesis;
        GeneratedMessageLite.registerDefaultInstance(HypothesisProto$Hypothesis.class, hypothesisProto$Hypothesis);
    }
}
