package proto.asr;

public final class PacketWrapperToServerProto$PacketWrapperToServer extends
        com.google.protobuf.GeneratedMessageLite<
                PacketWrapperToServerProto$PacketWrapperToServer, PacketWrapperToServerProto$PacketWrapperToServer.Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    private PacketWrapperToServerProto$PacketWrapperToServer() {
    }
    private int messageTypeCase_ = 0;
    private java.lang.Object messageType_;
    public enum MessageTypeCase {
        SPEECH_CONTEXTS_FIELD(8),
        CLIENT_VARIABLES(15),
        MESSAGETYPE_NOT_SET(0);
        private final int value;
        private MessageTypeCase(int value) {
            this.value = value;
        }

        public static MessageTypeCase forNumber(int value) {
            switch (value) {
                case 8: return SPEECH_CONTEXTS_FIELD;
                case 15: return CLIENT_VARIABLES;
                case 0: return MESSAGETYPE_NOT_SET;
                default: return null;
            }
        }
    };

    public MessageTypeCase
    getMessageTypeCase() {
        return MessageTypeCase.forNumber(
                messageTypeCase_);
    }

    private void clearMessageType() {
        messageTypeCase_ = 0;
        messageType_ = null;
    }

    public static final int SPEECH_CONTEXTS_FIELD_FIELD_NUMBER = 8;
    /**
     * <code>.SpeechContexts speech_contexts_field = 8;</code>
     * @return Whether the speechContextsField field is set.
     */
    public boolean hasSpeechContextsField() {
        return messageTypeCase_ == 8;
    }
    /**
     * <code>.SpeechContexts speech_contexts_field = 8;</code>
     * @return The speechContextsField.
     */
    public SpeechContextsProto$SpeechContexts getSpeechContextsField() {
        if (messageTypeCase_ == 8) {
            return (SpeechContextsProto$SpeechContexts) messageType_;
        }
        return SpeechContextsProto$SpeechContexts.getDefaultInstance();
    }
    /**
     * <code>.SpeechContexts speech_contexts_field = 8;</code>
     */
    private void setSpeechContextsField(SpeechContextsProto$SpeechContexts value) {
        value.getClass();
        messageType_ = value;
        messageTypeCase_ = 8;
    }
    /**
     * <code>.SpeechContexts speech_contexts_field = 8;</code>
     */
    private void clearSpeechContextsField() {
        if (messageTypeCase_ == 8) {
            messageTypeCase_ = 0;
            messageType_ = null;
        }
    }
    /**
     * <code>.SpeechContexts speech_contexts_field = 8;</code>
     */

    private void mergeSpeechContextsField(SpeechContextsProto$SpeechContexts value) {
        value.getClass();
        if (messageTypeCase_ == 8
                && messageType_ != SpeechContextsProto$SpeechContexts.getDefaultInstance()) {
            messageType_ = SpeechContextsProto$SpeechContexts.newBuilder((SpeechContextsProto$SpeechContexts) messageType_)
                    .mergeFrom(value).buildPartial();
        } else {
            messageType_ = value;
        }
        messageTypeCase_ = 8;
    }

    public static final int CLIENT_VARIABLES_FIELD_NUMBER = 15;
    /**
     * <code>.Variables client_variables = 15;</code>
     * @return Whether the clientVariables field is set.
     */
    public boolean hasClientVariables() {
        return messageTypeCase_ == 15;
    }
    /**
     * <code>.Variables client_variables = 15;</code>
     * @return The clientVariables.
     */
    public VariablesProto$Variables getClientVariables() {
        if (messageTypeCase_ == 15) {
            return (VariablesProto$Variables) messageType_;
        }
        return VariablesProto$Variables.getDefaultInstance();
    }
    /**
     * <code>.Variables client_variables = 15;</code>
     */
    private void setClientVariables(VariablesProto$Variables value) {
        value.getClass();
        messageType_ = value;
        messageTypeCase_ = 15;
    }
    /**
     * <code>.Variables client_variables = 15;</code>
     */
    private void clearClientVariables() {
        if (messageTypeCase_ == 15) {
            messageTypeCase_ = 0;
            messageType_ = null;
        }
    }
    /**
     * <code>.Variables client_variables = 15;</code>
     */

    private void mergeClientVariables(VariablesProto$Variables value) {
        value.getClass();
        if (messageTypeCase_ == 15
                && messageType_ != VariablesProto$Variables.getDefaultInstance()) {
            messageType_ = VariablesProto$Variables.newBuilder((VariablesProto$Variables) messageType_)
                    .mergeFrom(value).buildPartial();
        } else {
            messageType_ = value;
        }
        messageTypeCase_ = 15;
    }

    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PacketWrapperToServerProto$PacketWrapperToServer parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PacketWrapperToServerProto$PacketWrapperToServer prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PacketWrapperToServerProto$PacketWrapperToServer, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        // Construct using PacketWrapperToServerProto$PacketWrapperToServer.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.SpeechContexts speech_contexts_field = 8;</code>
         */
        public Builder setSpeechContextsField(
                SpeechContextsProto$SpeechContexts.Builder builderForValue) {
            copyOnWrite();
            ((PacketWrapperToServerProto$PacketWrapperToServer) instance).setSpeechContextsField(builderForValue.build());
            return this;
        }

        /**
         * <code>.Variables client_variables = 15;</code>
         */
        public Builder setClientVariables(
                VariablesProto$Variables.VariablesBuilder builderForValue) {
            copyOnWrite();
            ((PacketWrapperToServerProto$PacketWrapperToServer) instance).setClientVariables(builderForValue.build());
            return this;
        }
    }
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PacketWrapperToServerProto$PacketWrapperToServer();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "messageType_",
                        "messageTypeCase_",
                        SpeechContextsProto$SpeechContexts.class,
                        VariablesProto$Variables.class,
                };
                String info =
                        "\0\u0002\u0001\0\b\u000f\u0002\0\0\0\b<\0\u000f<\0";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PacketWrapperToServerProto$PacketWrapperToServer> parser = PARSER;
                if (parser == null) {
                    synchronized (PacketWrapperToServerProto$PacketWrapperToServer.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PacketWrapperToServerProto$PacketWrapperToServer>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final PacketWrapperToServerProto$PacketWrapperToServer DEFAULT_INSTANCE;
    static {
        PacketWrapperToServerProto$PacketWrapperToServer defaultInstance = new PacketWrapperToServerProto$PacketWrapperToServer();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                PacketWrapperToServerProto$PacketWrapperToServer.class, defaultInstance);
    }

    public static PacketWrapperToServerProto$PacketWrapperToServer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PacketWrapperToServerProto$PacketWrapperToServer> PARSER;

    public static com.google.protobuf.Parser<PacketWrapperToServerProto$PacketWrapperToServer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
