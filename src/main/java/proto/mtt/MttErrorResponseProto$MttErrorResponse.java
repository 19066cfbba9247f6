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

public final class MttErrorResponseProto$MttErrorResponse extends GeneratedMessageLite<MttErrorResponseProto$MttErrorResponse, MttErrorResponseProto$MttErrorResponse.MttErrorResponseBuilder> implements MessageLiteOrBuilder {
    private static final MttErrorResponseProto$MttErrorResponse DEFAULT_INSTANCE = new MttErrorResponseProto$MttErrorResponse();
    public static final int ERROR_CODE_FIELD_NUMBER = 2;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 1;
    private static volatile Parser<MttErrorResponseProto$MttErrorResponse> PARSER;
    private int errorCode_;
    private String errorMessage_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MttErrorResponseProto$MttErrorResponse.class, DEFAULT_INSTANCE);
    }

    private MttErrorResponseProto$MttErrorResponse() {
    }

    private void clearErrorCode() {
        this.errorCode_ = 0;
    }

    private void clearErrorMessage() {
        this.errorMessage_ = getDefaultInstance().getErrorMessage();
    }

    public static MttErrorResponseProto$MttErrorResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MttErrorResponseBuilder newBuilder() {
        return (MttErrorResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MttErrorResponseBuilder newBuilder(MttErrorResponseProto$MttErrorResponse mttErrorResponseProto$MttErrorResponse) {
        return (MttErrorResponseBuilder) DEFAULT_INSTANCE.createBuilder(mttErrorResponseProto$MttErrorResponse);
    }

    public static MttErrorResponseProto$MttErrorResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MttErrorResponseProto$MttErrorResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MttErrorResponseProto$MttErrorResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<MttErrorResponseProto$MttErrorResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setErrorCode(int i) {
        this.errorCode_ = i;
    }

    private void setErrorMessage(String str) {
        str.getClass();
        this.errorMessage_ = str;
    }

    private void setErrorMessageBytes(ByteString byteString) {
        GeneratedMessageLite.checkByteStringIsUtf8(byteString);
        this.errorMessage_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MttErrorResponseProto$MttErrorResponse();
            case NEW_BUILDER:
                return new MttErrorResponseBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0004", new Object[]{"errorMessage_", "errorCode_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MttErrorResponseProto$MttErrorResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (MttErrorResponseProto$MttErrorResponse.class) {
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

    public int getErrorCode() {
        return this.errorCode_;
    }

    public String getErrorMessage() {
        return this.errorMessage_;
    }

    public ByteString getErrorMessageBytes() {
        return ByteString.copyFromUtf8(this.errorMessage_);
    }

    public static final class MttErrorResponseBuilder extends GeneratedMessageLite.Builder<MttErrorResponseProto$MttErrorResponse, MttErrorResponseBuilder> implements MessageLiteOrBuilder {
        private MttErrorResponseBuilder() {
            super(MttErrorResponseProto$MttErrorResponse.DEFAULT_INSTANCE);
        }
    }
}
