package proto.vps;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceProto {

    private DeviceProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public interface DeviceOrBuilder extends MessageLiteOrBuilder {
        String getAdditionalInfo();

        ByteString getAdditionalInfoBytes();

        String getCapabilities();

        ByteString getCapabilitiesBytes();

        String getDeviceId();

        ByteString getDeviceIdBytes();

        String getDeviceManufacturer();

        ByteString getDeviceManufacturerBytes();

        String getDeviceModel();

        ByteString getDeviceModelBytes();

        String getFeatures();

        ByteString getFeaturesBytes();

        String getPlatformType();

        ByteString getPlatformTypeBytes();

        String getPlatformVersion();

        ByteString getPlatformVersionBytes();

        String getSurface();

        ByteString getSurfaceBytes();

        String getSurfaceVersion();

        ByteString getSurfaceVersionBytes();

        String getTenant();

        ByteString getTenantBytes();
    }

    /**
     * Protobuf type {@code Device}
     */
    public static final class Device extends GeneratedMessageLite<Device, Device.Builder> implements DeviceOrBuilder {
        public static final int ADDITIONAL_INFO_FIELD_NUMBER = 10;
        public static final int CAPABILITIES_FIELD_NUMBER = 6;
        public static final int DEVICE_ID_FIELD_NUMBER = 7;
        public static final int DEVICE_MANUFACTURER_FIELD_NUMBER = 8;
        public static final int DEVICE_MODEL_FIELD_NUMBER = 9;
        public static final int FEATURES_FIELD_NUMBER = 5;
        private static volatile Parser<Device> PARSER;
        public static final int PLATFORM_TYPE_FIELD_NUMBER = 1;
        public static final int PLATFORM_VERSION_FIELD_NUMBER = 2;
        public static final int SURFACE_FIELD_NUMBER = 3;
        public static final int SURFACE_VERSION_FIELD_NUMBER = 4;
        public static final int TENANT_FIELD_NUMBER = 11;
        private static final Device DEFAULT_INSTANCE = new Device();
        private String additionalInfo_ = "";
        private String capabilities_ = "";
        private String deviceId_ = "";
        private String deviceManufacturer_ = "";
        private String deviceModel_ = "";
        private String features_ = "";
        private String platformType_ = "";
        private String platformVersion_ = "";
        private String surface_ = "";
        private String surfaceVersion_ = "";
        private String tenant_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(Device.class, DEFAULT_INSTANCE);
        }

        private Device() {
        }

        private void clearAdditionalInfo() {
            this.additionalInfo_ = getDefaultInstance().getAdditionalInfo();
        }

        private void clearCapabilities() {
            this.capabilities_ = getDefaultInstance().getCapabilities();
        }

        private void clearDeviceId() {
            this.deviceId_ = getDefaultInstance().getDeviceId();
        }

        private void clearDeviceManufacturer() {
            this.deviceManufacturer_ = getDefaultInstance().getDeviceManufacturer();
        }

        private void clearDeviceModel() {
            this.deviceModel_ = getDefaultInstance().getDeviceModel();
        }

        private void clearFeatures() {
            this.features_ = getDefaultInstance().getFeatures();
        }

        private void clearPlatformType() {
            this.platformType_ = getDefaultInstance().getPlatformType();
        }

        private void clearPlatformVersion() {
            this.platformVersion_ = getDefaultInstance().getPlatformVersion();
        }

        private void clearSurface() {
            this.surface_ = getDefaultInstance().getSurface();
        }

        private void clearSurfaceVersion() {
            this.surfaceVersion_ = getDefaultInstance().getSurfaceVersion();
        }

        private void clearTenant() {
            this.tenant_ = getDefaultInstance().getTenant();
        }

        public static Device getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder());
        }

        public static Builder newBuilder(Device device) {
            return (Builder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder(device));
        }

        public static Device parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Device) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Device parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Device) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Device parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Device parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Device parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Device parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Device parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Device parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Device parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Device parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static Device parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Device parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static Parser<Device> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAdditionalInfo(String str) {
            str.getClass();
            this.additionalInfo_ = str;
        }

        private void setAdditionalInfoBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.additionalInfo_ = byteString.toStringUtf8();
        }

        private void setCapabilities(String str) {
            str.getClass();
            this.capabilities_ = str;
        }

        private void setCapabilitiesBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.capabilities_ = byteString.toStringUtf8();
        }

        private void setDeviceId(String str) {
            str.getClass();
            this.deviceId_ = str;
        }

        private void setDeviceIdBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.deviceId_ = byteString.toStringUtf8();
        }

        private void setDeviceManufacturer(String str) {
            str.getClass();
            this.deviceManufacturer_ = str;
        }

        private void setDeviceManufacturerBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.deviceManufacturer_ = byteString.toStringUtf8();
        }

        private void setDeviceModel(String str) {
            str.getClass();
            this.deviceModel_ = str;
        }

        private void setDeviceModelBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.deviceModel_ = byteString.toStringUtf8();
        }

        private void setFeatures(String str) {
            str.getClass();
            this.features_ = str;
        }

        private void setFeaturesBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.features_ = byteString.toStringUtf8();
        }

        private void setPlatformType(String str) {
            str.getClass();
            this.platformType_ = str;
        }

        private void setPlatformTypeBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.platformType_ = byteString.toStringUtf8();
        }

        private void setPlatformVersion(String str) {
            str.getClass();
            this.platformVersion_ = str;
        }

        private void setPlatformVersionBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.platformVersion_ = byteString.toStringUtf8();
        }

        private void setSurface(String str) {
            str.getClass();
            this.surface_ = str;
        }

        private void setSurfaceBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.surface_ = byteString.toStringUtf8();
        }

        private void setSurfaceVersion(String str) {
            str.getClass();
            this.surfaceVersion_ = str;
        }

        private void setSurfaceVersionBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.surfaceVersion_ = byteString.toStringUtf8();
        }

        private void setTenant(String str) {
            str.getClass();
            this.tenant_ = str;
        }

        private void setTenantBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.tenant_ = byteString.toStringUtf8();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Device();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ\bȈ\tȈ\nȈ\u000bȈ", new Object[]{"platformType_", "platformVersion_", "surface_", "surfaceVersion_", "features_", "capabilities_", "deviceId_", "deviceManufacturer_", "deviceModel_", "additionalInfo_", "tenant_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Device> parser = PARSER;
                    if (parser == null) {
                        synchronized (Device.class) {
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

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getAdditionalInfo() {
            return this.additionalInfo_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getAdditionalInfoBytes() {
            return ByteString.copyFromUtf8(this.additionalInfo_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getCapabilities() {
            return this.capabilities_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getCapabilitiesBytes() {
            return ByteString.copyFromUtf8(this.capabilities_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getDeviceId() {
            return this.deviceId_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getDeviceIdBytes() {
            return ByteString.copyFromUtf8(this.deviceId_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getDeviceManufacturer() {
            return this.deviceManufacturer_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getDeviceManufacturerBytes() {
            return ByteString.copyFromUtf8(this.deviceManufacturer_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getDeviceModel() {
            return this.deviceModel_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getDeviceModelBytes() {
            return ByteString.copyFromUtf8(this.deviceModel_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getFeatures() {
            return this.features_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getFeaturesBytes() {
            return ByteString.copyFromUtf8(this.features_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getPlatformType() {
            return this.platformType_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getPlatformTypeBytes() {
            return ByteString.copyFromUtf8(this.platformType_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getPlatformVersion() {
            return this.platformVersion_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getPlatformVersionBytes() {
            return ByteString.copyFromUtf8(this.platformVersion_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getSurface() {
            return this.surface_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getSurfaceBytes() {
            return ByteString.copyFromUtf8(this.surface_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getSurfaceVersion() {
            return this.surfaceVersion_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getSurfaceVersionBytes() {
            return ByteString.copyFromUtf8(this.surfaceVersion_);
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public String getTenant() {
            return this.tenant_;
        }

        @Override // proto.vps.DeviceProto.DeviceOrBuilder
        public ByteString getTenantBytes() {
            return ByteString.copyFromUtf8(this.tenant_);
        }

        /**
         * Protobuf type {@code Device}
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Device, Builder> implements DeviceOrBuilder {
            private Builder() {
                super(Device.DEFAULT_INSTANCE);
            }

            public Builder clearAdditionalInfo() {
                copyOnWrite();
                this.instance.clearAdditionalInfo();
                return this;
            }

            public Builder clearCapabilities() {
                copyOnWrite();
                this.instance.clearCapabilities();
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                this.instance.clearDeviceId();
                return this;
            }

            public Builder clearDeviceManufacturer() {
                copyOnWrite();
                this.instance.clearDeviceManufacturer();
                return this;
            }

            public Builder clearDeviceModel() {
                copyOnWrite();
                this.instance.clearDeviceModel();
                return this;
            }

            public Builder clearFeatures() {
                copyOnWrite();
                this.instance.clearFeatures();
                return this;
            }

            public Builder clearPlatformType() {
                copyOnWrite();
                this.instance.clearPlatformType();
                return this;
            }

            public Builder clearPlatformVersion() {
                copyOnWrite();
                this.instance.clearPlatformVersion();
                return this;
            }

            public Builder clearSurface() {
                copyOnWrite();
                this.instance.clearSurface();
                return this;
            }

            public Builder clearSurfaceVersion() {
                copyOnWrite();
                this.instance.clearSurfaceVersion();
                return this;
            }

            public Builder clearTenant() {
                copyOnWrite();
                this.instance.clearTenant();
                return this;
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getAdditionalInfo() {
                return this.instance.getAdditionalInfo();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getAdditionalInfoBytes() {
                return this.instance.getAdditionalInfoBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getCapabilities() {
                return this.instance.getCapabilities();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getCapabilitiesBytes() {
                return this.instance.getCapabilitiesBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getDeviceId() {
                return this.instance.getDeviceId();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getDeviceIdBytes() {
                return this.instance.getDeviceIdBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getDeviceManufacturer() {
                return this.instance.getDeviceManufacturer();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getDeviceManufacturerBytes() {
                return this.instance.getDeviceManufacturerBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getDeviceModel() {
                return this.instance.getDeviceModel();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getDeviceModelBytes() {
                return this.instance.getDeviceModelBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getFeatures() {
                return this.instance.getFeatures();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getFeaturesBytes() {
                return this.instance.getFeaturesBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getPlatformType() {
                return this.instance.getPlatformType();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getPlatformTypeBytes() {
                return this.instance.getPlatformTypeBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getPlatformVersion() {
                return this.instance.getPlatformVersion();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getPlatformVersionBytes() {
                return this.instance.getPlatformVersionBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getSurface() {
                return this.instance.getSurface();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getSurfaceBytes() {
                return this.instance.getSurfaceBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getSurfaceVersion() {
                return this.instance.getSurfaceVersion();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getSurfaceVersionBytes() {
                return this.instance.getSurfaceVersionBytes();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public String getTenant() {
                return this.instance.getTenant();
            }

            @Override // proto.vps.DeviceProto.DeviceOrBuilder
            public ByteString getTenantBytes() {
                return this.instance.getTenantBytes();
            }

            public Builder setAdditionalInfo(String str) {
                copyOnWrite();
                this.instance.setAdditionalInfo(str);
                return this;
            }

            public Builder setAdditionalInfoBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setAdditionalInfoBytes(byteString);
                return this;
            }

            public Builder setCapabilities(String str) {
                copyOnWrite();
                this.instance.setCapabilities(str);
                return this;
            }

            public Builder setCapabilitiesBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setCapabilitiesBytes(byteString);
                return this;
            }

            public Builder setDeviceId(String str) {
                copyOnWrite();
                this.instance.setDeviceId(str);
                return this;
            }

            public Builder setDeviceIdBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setDeviceIdBytes(byteString);
                return this;
            }

            public Builder setDeviceManufacturer(String str) {
                copyOnWrite();
                this.instance.setDeviceManufacturer(str);
                return this;
            }

            public Builder setDeviceManufacturerBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setDeviceManufacturerBytes(byteString);
                return this;
            }

            public Builder setDeviceModel(String str) {
                copyOnWrite();
                this.instance.setDeviceModel(str);
                return this;
            }

            public Builder setDeviceModelBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setDeviceModelBytes(byteString);
                return this;
            }

            public Builder setFeatures(String str) {
                copyOnWrite();
                this.instance.setFeatures(str);
                return this;
            }

            public Builder setFeaturesBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setFeaturesBytes(byteString);
                return this;
            }

            public Builder setPlatformType(String str) {
                copyOnWrite();
                this.instance.setPlatformType(str);
                return this;
            }

            public Builder setPlatformTypeBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setPlatformTypeBytes(byteString);
                return this;
            }

            public Builder setPlatformVersion(String str) {
                copyOnWrite();
                this.instance.setPlatformVersion(str);
                return this;
            }

            public Builder setPlatformVersionBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setPlatformVersionBytes(byteString);
                return this;
            }

            public Builder setSurface(String str) {
                copyOnWrite();
                this.instance.setSurface(str);
                return this;
            }

            public Builder setSurfaceBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setSurfaceBytes(byteString);
                return this;
            }

            public Builder setSurfaceVersion(String str) {
                copyOnWrite();
                this.instance.setSurfaceVersion(str);
                return this;
            }

            public Builder setSurfaceVersionBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setSurfaceVersionBytes(byteString);
                return this;
            }

            public Builder setTenant(String str) {
                copyOnWrite();
                this.instance.setTenant(str);
                return this;
            }

            public Builder setTenantBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setTenantBytes(byteString);
                return this;
            }
        }
    }
}
