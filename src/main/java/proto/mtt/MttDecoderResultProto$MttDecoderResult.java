package proto.mtt;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MttDecoderResultProto$MttDecoderResult extends GeneratedMessageLite<MttDecoderResultProto$MttDecoderResult, MttDecoderResultProto$MttDecoderResult.MttDecoderResultBuilder> implements MessageLiteOrBuilder {
    private static final MttDecoderResultProto$MttDecoderResult DEFAULT_INSTANCE = new MttDecoderResultProto$MttDecoderResult();
    public static final int IS_FINAL_FIELD_NUMBER = 3;
    public static final int IS_MUSIC_FOUND_FIELD_NUMBER = 2;
    private static volatile Parser<MttDecoderResultProto$MttDecoderResult> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 1;
    private boolean isFinal_;
    private boolean isMusicFound_;
    private String result_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MttDecoderResultProto$MttDecoderResult.class, DEFAULT_INSTANCE);
    }

    private MttDecoderResultProto$MttDecoderResult() {
    }

    private void clearIsFinal() {
        this.isFinal_ = false;
    }

    private void clearIsMusicFound() {
        this.isMusicFound_ = false;
    }

    private void clearResult() {
        this.result_ = getDefaultInstance().getResult();
    }

    public static MttDecoderResultProto$MttDecoderResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MttDecoderResultBuilder newBuilder() {
        return (MttDecoderResultBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MttDecoderResultBuilder newBuilder(MttDecoderResultProto$MttDecoderResult mttDecoderResultProto$MttDecoderResult) {
        return (MttDecoderResultBuilder) DEFAULT_INSTANCE.createBuilder(mttDecoderResultProto$MttDecoderResult);
    }

    public static MttDecoderResultProto$MttDecoderResult parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MttDecoderResultProto$MttDecoderResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MttDecoderResultProto$MttDecoderResult parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<MttDecoderResultProto$MttDecoderResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setIsFinal(boolean z) {
        this.isFinal_ = z;
    }

    private void setIsMusicFound(boolean z) {
        this.isMusicFound_ = z;
    }

    private void setResult(String str) {
        str.getClass();
        this.result_ = str;
    }

    private void setResultBytes(ByteString byteString) {
        GeneratedMessageLite.checkByteStringIsUtf8(byteString);
        this.result_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MttDecoderResultProto$MttDecoderResult();
            case NEW_BUILDER:
                return new MttDecoderResultBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\u0007\u0003\u0007", new Object[]{"result_", "isMusicFound_", "isFinal_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MttDecoderResultProto$MttDecoderResult> parser = PARSER;
                if (parser == null) {
                    synchronized (MttDecoderResultProto$MttDecoderResult.class) {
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

    public boolean getIsFinal() {
        return this.isFinal_;
    }

    public boolean getIsMusicFound() {
        return this.isMusicFound_;
    }

    public String getResult() {
        return this.result_;
    }

    public ByteString getResultBytes() {
        return ByteString.copyFromUtf8(this.result_);
    }

    public static final class MttDecoderResultBuilder extends GeneratedMessageLite.Builder<MttDecoderResultProto$MttDecoderResult, MttDecoderResultBuilder> implements MessageLiteOrBuilder {
        private MttDecoderResultBuilder() {
            super(MttDecoderResultProto$MttDecoderResult.DEFAULT_INSTANCE);
        }
    }
}
