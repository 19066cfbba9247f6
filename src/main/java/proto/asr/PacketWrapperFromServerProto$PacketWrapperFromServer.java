package proto.asr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PacketWrapperFromServerProto$PacketWrapperFromServer extends GeneratedMessageLite<PacketWrapperFromServerProto$PacketWrapperFromServer, PacketWrapperFromServerProto$PacketWrapperFromServer.Builder> implements MessageLiteOrBuilder {
    private static final PacketWrapperFromServerProto$PacketWrapperFromServer DEFAULT_INSTANCE;
    public static final int DECODER_RESULT_FIELD_FIELD_NUMBER = 4;
    private static volatile Parser<PacketWrapperFromServerProto$PacketWrapperFromServer> PARSER;
    private int messageTypeCase_ = 0;
    private Object messageType_;

    public enum MessageTypeCase {
        DECODER_RESULT_FIELD(4),
        MESSAGETYPE_NOT_SET(0);
        
        private final int value;

        MessageTypeCase(int i) {
            this.value = i;
        }

        public static MessageTypeCase forNumber(int i) {
            if (i == 0) {
                return MESSAGETYPE_NOT_SET;
            }
            if (i != 4) {
                return null;
            }
            return DECODER_RESULT_FIELD;
        }
    }

    private PacketWrapperFromServerProto$PacketWrapperFromServer() {
    }

    private void clearDecoderResultField() {
        if (this.messageTypeCase_ == 4) {
            this.messageTypeCase_ = 0;
            this.messageType_ = null;
        }
    }

    private void clearMessageType() {
        this.messageTypeCase_ = 0;
        this.messageType_ = null;
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeDecoderResultField(DecoderResultProto$DecoderResult decoderResultProto$DecoderResult) {
        decoderResultProto$DecoderResult.getClass();
        if (this.messageTypeCase_ != 4 || this.messageType_ == DecoderResultProto$DecoderResult.getDefaultInstance()) {
            this.messageType_ = decoderResultProto$DecoderResult;
        } else {
            this.messageType_ = ((DecoderResultProto$DecoderResult.DecoderResultBuilder) DecoderResultProto$DecoderResult.newBuilder((DecoderResultProto$DecoderResult) this.messageType_).mergeFrom(decoderResultProto$DecoderResult)).buildPartial();
        }
        this.messageTypeCase_ = 4;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PacketWrapperFromServerProto$PacketWrapperFromServer packetWrapperFromServerProto$PacketWrapperFromServer) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(packetWrapperFromServerProto$PacketWrapperFromServer);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PacketWrapperFromServerProto$PacketWrapperFromServer parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<PacketWrapperFromServerProto$PacketWrapperFromServer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDecoderResultField(DecoderResultProto$DecoderResult decoderResultProto$DecoderResult) {
        decoderResultProto$DecoderResult.getClass();
        this.messageType_ = decoderResultProto$DecoderResult;
        this.messageTypeCase_ = 4;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PacketWrapperFromServerProto$PacketWrapperFromServer();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0001\u0000\u0004\u0004\u0001\u0000\u0000\u0000\u0004<\u0000", new Object[]{"messageType_", "messageTypeCase_", DecoderResultProto$DecoderResult.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PacketWrapperFromServerProto$PacketWrapperFromServer> parser = PARSER;
                if (parser == null) {
                    synchronized (PacketWrapperFromServerProto$PacketWrapperFromServer.class) {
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

    public DecoderResultProto$DecoderResult getDecoderResultField() {
        if (this.messageTypeCase_ == 4) {
            return (DecoderResultProto$DecoderResult) this.messageType_;
        }
        return DecoderResultProto$DecoderResult.getDefaultInstance();
    }

    public MessageTypeCase getMessageTypeCase() {
        return MessageTypeCase.forNumber(this.messageTypeCase_);
    }

    public boolean hasDecoderResultField() {
        return this.messageTypeCase_ == 4;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PacketWrapperFromServerProto$PacketWrapperFromServer, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(PacketWrapperFromServerProto$PacketWrapperFromServer.DEFAULT_INSTANCE);
        }
    }

    static {
        PacketWrapperFromServerProto$PacketWrapperFromServer packetWrapperFromServerProto$PacketWrapperFromServer = new PacketWrapperFromServerProto$PacketWrapperFromServer();
        DEFAULT_INSTANCE = packetWrapperFromServerProto$PacketWrapperFromServer;
        GeneratedMessageLite.registerDefaultInstance(PacketWrapperFromServerProto$PacketWrapperFromServer.class, packetWrapperFromServerProto$PacketWrapperFromServer);
    }
}
