package proto.asr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class VariablesProto$Variables extends GeneratedMessageLite<VariablesProto$Variables, VariablesProto$Variables.VariablesBuilder> implements MessageLiteOrBuilder {
    private static final VariablesProto$Variables DEFAULT_INSTANCE = new VariablesProto$Variables();
    private static volatile Parser<VariablesProto$Variables> PARSER = null;
    public static final int VARIABLES_FIELD_NUMBER = 1;
    private MapFieldLite<String, String> variables_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(VariablesProto$Variables.class, DEFAULT_INSTANCE);
    }

    private VariablesProto$Variables() {
    }

    public static VariablesProto$Variables getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, String> getMutableVariablesMap() {
        return internalGetMutableVariables();
    }

    private MapFieldLite<String, String> internalGetMutableVariables() {
        if (!this.variables_.isMutable()) {
            this.variables_ = this.variables_.mutableCopy();
        }
        return this.variables_;
    }

    private MapFieldLite<String, String> internalGetVariables() {
        return this.variables_;
    }

    public static VariablesBuilder newBuilder() {
        return (VariablesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VariablesBuilder newBuilder(VariablesProto$Variables variablesProto$Variables) {
        return (VariablesBuilder) DEFAULT_INSTANCE.createBuilder(variablesProto$Variables);
    }

    public static VariablesProto$Variables parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VariablesProto$Variables parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static VariablesProto$Variables parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static VariablesProto$Variables parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static VariablesProto$Variables parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static VariablesProto$Variables parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static VariablesProto$Variables parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VariablesProto$Variables parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static VariablesProto$Variables parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static VariablesProto$Variables parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static VariablesProto$Variables parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static VariablesProto$Variables parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<VariablesProto$Variables> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public boolean containsVariables(String key) {
        key.getClass();
        return internalGetVariables().containsKey(key);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VariablesProto$Variables();
            case NEW_BUILDER:
                return new VariablesBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"variables_", VariablesDefaultEntry.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VariablesProto$Variables> parser = PARSER;
                if (parser == null) {
                    synchronized (VariablesProto$Variables.class) {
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

    @Deprecated
    public Map<String, String> getVariables() {
        return getVariablesMap();
    }

    public int getVariablesCount() {
        return internalGetVariables().size();
    }

    public Map<String, String> getVariablesMap() {
        return Collections.unmodifiableMap(internalGetVariables());
    }

    public String getVariablesOrDefault(String key, String defaultValue) {
        key.getClass();
        MapFieldLite<String, String> internalGetVariables = internalGetVariables();
        return internalGetVariables.containsKey(key) ? internalGetVariables.get(key) : defaultValue;
    }

    public String getVariablesOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, String> internalGetVariables = internalGetVariables();
        if (internalGetVariables.containsKey(key)) {
            return internalGetVariables.get(key);
        }
        throw new IllegalArgumentException();
    }

    public static final class VariablesBuilder extends GeneratedMessageLite.Builder<VariablesProto$Variables, VariablesBuilder> implements MessageLiteOrBuilder {
        private VariablesBuilder() {
            super(VariablesProto$Variables.DEFAULT_INSTANCE);
        }

        public VariablesBuilder putVariable(String key, String value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            this.instance.getMutableVariablesMap().put(key, value);
            return this;
        }
    }

    private static final class VariablesDefaultEntry {
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }
}
