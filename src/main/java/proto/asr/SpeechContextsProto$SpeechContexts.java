package proto.asr;

public final class SpeechContextsProto$SpeechContexts extends
        com.google.protobuf.GeneratedMessageLite<
                SpeechContextsProto$SpeechContexts, SpeechContextsProto$SpeechContexts.Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    private SpeechContextsProto$SpeechContexts() {
        contexts_ = emptyProtobufList();
        asrHints_ = "";
    }
    public static final int CONTEXTS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<ContextProto$Context> contexts_;
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    public java.util.List<ContextProto$Context> getContextsList() {
        return contexts_;
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    public java.util.List<? extends ContextProto$ContextOrBuilder>
    getContextsOrBuilderList() {
        return contexts_;
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    public int getContextsCount() {
        return contexts_.size();
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    public ContextProto$Context getContexts(int index) {
        return contexts_.get(index);
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    public ContextProto$ContextOrBuilder getContextsOrBuilder(
            int index) {
        return contexts_.get(index);
    }
    private void ensureContextsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<ContextProto$Context> tmp = contexts_;
        if (!tmp.isModifiable()) {
            contexts_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    private void setContexts(
            int index, ContextProto$Context value) {
        value.getClass();
        ensureContextsIsMutable();
        contexts_.set(index, value);
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */

    private void addContexts(ContextProto$Context value) {
        value.getClass();
        ensureContextsIsMutable();
        contexts_.add(value);
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    private void addContexts(
            int index, ContextProto$Context value) {
        value.getClass();
        ensureContextsIsMutable();
        contexts_.add(index, value);
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    private void addAllContexts(
            java.lang.Iterable<? extends ContextProto$Context> values) {
        ensureContextsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, contexts_);
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    private void clearContexts() {
        contexts_ = emptyProtobufList();
    }
    /**
     * <code>repeated .Context contexts = 1;</code>
     */
    private void removeContexts(int index) {
        ensureContextsIsMutable();
        contexts_.remove(index);
    }

    public static final int ASR_HINTS_FIELD_NUMBER = 2;
    private java.lang.String asrHints_;
    /**
     * <code>string asr_hints = 2;</code>
     * @return The asrHints.
     */
    public java.lang.String getAsrHints() {
        return asrHints_;
    }
    /**
     * <code>string asr_hints = 2;</code>
     * @return The bytes for asrHints.
     */
    public com.google.protobuf.ByteString
    getAsrHintsBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(asrHints_);
    }
    /**
     * <code>string asr_hints = 2;</code>
     * @param value The asrHints to set.
     */
    private void setAsrHints(
            java.lang.String value) {
        value.getClass();
        asrHints_ = value;
    }
    /**
     * <code>string asr_hints = 2;</code>
     */
    private void clearAsrHints() {

        asrHints_ = getDefaultInstance().getAsrHints();
    }
    /**
     * <code>string asr_hints = 2;</code>
     * @param value The bytes for asrHints to set.
     */
    private void setAsrHintsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        asrHints_ = value.toStringUtf8();
    }

    public static SpeechContextsProto$SpeechContexts parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SpeechContextsProto$SpeechContexts parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SpeechContextsProto$SpeechContexts parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SpeechContextsProto$SpeechContexts parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SpeechContextsProto$SpeechContexts prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SpeechContextsProto$SpeechContexts, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        // Construct using SpeechContextsProto$SpeechContexts.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string asr_hints = 2;</code>
         */
        public Builder setAsrHints(
                java.lang.String value) {
            copyOnWrite();
            ((SpeechContextsProto$SpeechContexts) instance).setAsrHints(value);
            return this;
        }

        /**
         * <code>repeated .Context contexts = 1;</code>
         */
        public Builder addContexts(
                ContextProto$Context.ContextBuilder builderForValue) {
            copyOnWrite();
            ((SpeechContextsProto$SpeechContexts) instance).addContexts(builderForValue.build());
            return this;
        }
    }
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SpeechContextsProto$SpeechContexts();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "contexts_",
                        ContextProto$Context.class,
                        "asrHints_",
                };
                String info =
                        "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u001b\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SpeechContextsProto$SpeechContexts> parser = PARSER;
                if (parser == null) {
                    synchronized (SpeechContextsProto$SpeechContexts.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SpeechContextsProto$SpeechContexts>(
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


    private static final SpeechContextsProto$SpeechContexts DEFAULT_INSTANCE;
    static {
        SpeechContextsProto$SpeechContexts defaultInstance = new SpeechContextsProto$SpeechContexts();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                SpeechContextsProto$SpeechContexts.class, defaultInstance);
    }

    public static SpeechContextsProto$SpeechContexts getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SpeechContextsProto$SpeechContexts> PARSER;

    public static com.google.protobuf.Parser<SpeechContextsProto$SpeechContexts> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
