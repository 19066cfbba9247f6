package proto.asr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ContextProto$Context extends GeneratedMessageLite<ContextProto$Context, ContextProto$Context.ContextBuilder> implements ContextProto$ContextOrBuilder {
    public static final int CONTEXT_TYPE_FIELD_NUMBER = 2;
    private static final ContextProto$Context DEFAULT_INSTANCE = new ContextProto$Context();
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<ContextProto$Context> PARSER = null;
    public static final int PREFIXES_FIELD_NUMBER = 3;
    public static final int VALUES_FIELD_NUMBER = 4;
    private int contextType_;
    private String id_ = "";
    private Internal.ProtobufList<String> prefixes_;
    private Internal.ProtobufList<String> values_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ContextProto$Context.class, DEFAULT_INSTANCE);
    }

    private ContextProto$Context() {
        this.prefixes_ = emptyProtobufList();
        this.values_ = emptyProtobufList();
    }

    private void addAllPrefixes(Iterable<String> iterable) {
        ensurePrefixesIsMutable();
        AbstractMessageLite.addAll(iterable, this.prefixes_);
    }

    private void addAllValues(Iterable<String> iterable) {
        ensureValuesIsMutable();
        AbstractMessageLite.addAll(iterable, this.values_);
    }

    private void addPrefixes(String str) {
        if (str != null) {
            ensurePrefixesIsMutable();
            this.prefixes_.add(str);
            return;
        }
        throw new NullPointerException();
    }

    private void addPrefixesBytes(ByteString byteString) {
        if (byteString != null) {
            checkByteStringIsUtf8(byteString);
            ensurePrefixesIsMutable();
            this.prefixes_.add(byteString.toStringUtf8());
            return;
        }
        throw new NullPointerException();
    }

    private void addValues(String str) {
        if (str != null) {
            ensureValuesIsMutable();
            this.values_.add(str);
            return;
        }
        throw new NullPointerException();
    }

    private void addValuesBytes(ByteString byteString) {
        if (byteString != null) {
            checkByteStringIsUtf8(byteString);
            ensureValuesIsMutable();
            this.values_.add(byteString.toStringUtf8());
            return;
        }
        throw new NullPointerException();
    }

    private void clearContextType() {
        this.contextType_ = 0;
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearPrefixes() {
        this.prefixes_ = emptyProtobufList();
    }

    private void clearValues() {
        this.values_ = emptyProtobufList();
    }

    private void ensurePrefixesIsMutable() {
        if (!this.prefixes_.isModifiable()) {
            this.prefixes_ = mutableCopy(this.prefixes_);
        }
    }

    private void ensureValuesIsMutable() {
        if (!this.values_.isModifiable()) {
            this.values_ = mutableCopy(this.values_);
        }
    }

    public static ContextProto$Context getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContextBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ContextBuilder newBuilder(ContextProto$Context contextProto$Context) {
        return DEFAULT_INSTANCE.createBuilder(contextProto$Context);
    }

    public static ContextProto$Context parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContextProto$Context parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContextProto$Context parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ContextProto$Context parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ContextProto$Context parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ContextProto$Context parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ContextProto$Context parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContextProto$Context parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContextProto$Context parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ContextProto$Context parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ContextProto$Context parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ContextProto$Context parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<ContextProto$Context> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setContextType(ContextType contextType) {
        if (contextType != null) {
            this.contextType_ = contextType.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setContextTypeValue(int i) {
        this.contextType_ = i;
    }

    private void setId(String str) {
        if (str != null) {
            this.id_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setIdBytes(ByteString byteString) {
        if (byteString != null) {
            checkByteStringIsUtf8(byteString);
            this.id_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setPrefixes(int index, String value) {
        if (value != null) {
            ensurePrefixesIsMutable();
            this.prefixes_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void setValues(int index, String value) {
        if (value != null) {
            ensureValuesIsMutable();
            this.values_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ContextProto$Context();
            case NEW_BUILDER:
                return new ContextBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0002\0\u0001\u0208\u0002\f\u0003\u021a\u0004\u021a", new Object[]{"id_", "contextType_", "prefixes_", "values_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContextProto$Context> parser = PARSER;
                if (parser == null) {
                    synchronized (ContextProto$Context.class) {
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

    public ContextType getContextType() {
        ContextType forNumber = ContextType.forNumber(this.contextType_);
        return forNumber == null ? ContextType.UNRECOGNIZED : forNumber;
    }

    public int getContextTypeValue() {
        return this.contextType_;
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public String getPrefixes(int i) {
        return this.prefixes_.get(i);
    }

    public ByteString getPrefixesBytes(int i) {
        return ByteString.copyFromUtf8(this.prefixes_.get(i));
    }

    public int getPrefixesCount() {
        return this.prefixes_.size();
    }

    public List<String> getPrefixesList() {
        return this.prefixes_;
    }

    public String getValues(int i) {
        return this.values_.get(i);
    }

    public ByteString getValuesBytes(int i) {
        return ByteString.copyFromUtf8(this.values_.get(i));
    }

    public int getValuesCount() {
        return this.values_.size();
    }

    public List<String> getValuesList() {
        return this.values_;
    }

    public enum ContextType implements Internal.EnumLite {
        GENERAL(0),
        ADDRESSBOOK(1),
        UNRECOGNIZED(-1);
        
        private static final Internal.EnumLiteMap<ContextType> internalValueMap = new Internal.EnumLiteMap<ContextType>() {
            @Override
            public ContextType findValueByNumber(int i) {
                return ContextType.forNumber(i);
            }
        };
        private final int number;

        private ContextType(int i) {
            this.number = i;
        }

        public static ContextType forNumber(int i) {
            if (i == 0) {
                return GENERAL;
            }
            if (i != 1) {
                return null;
            }
            return ADDRESSBOOK;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.number;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public static final class ContextBuilder extends GeneratedMessageLite.Builder<ContextProto$Context, ContextBuilder> implements ContextProto$ContextOrBuilder {
        private ContextBuilder() {
            super(ContextProto$Context.DEFAULT_INSTANCE);
        }

        public ContextBuilder addAllValues(Iterable<String> iterable) {
            copyOnWrite();
            this.instance.addAllValues(iterable);
            return this;
        }

        public ContextBuilder setContextType(ContextType contextType) {
            copyOnWrite();
            this.instance.setContextType(contextType);
            return this;
        }

        public ContextBuilder setId(String str) {
            copyOnWrite();
            this.instance.setId(str);
            return this;
        }
    }
}
