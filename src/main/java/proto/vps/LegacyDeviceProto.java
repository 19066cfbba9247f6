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

public final class LegacyDeviceProto {
  private LegacyDeviceProto() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * 智能设备上报
   */
  public interface LegacyDeviceOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string clientType = 1 [json_name = "clientType"];</code>
     */
    String getClientType();
    /**
     * <code>string clientType = 1 [json_name = "clientType"];</code>
     */
    ByteString
        getClientTypeBytes();

    /**
     * <code>string channel = 2 [json_name = "channel"];</code>
     */
    String getChannel();
    /**
     * <code>string channel = 2 [json_name = "channel"];</code>
     */
    ByteString
        getChannelBytes();

    /**
     * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
     */
    String getChannelVersion();
    /**
     * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
     */
    ByteString
        getChannelVersionBytes();

    /**
     * <pre>
     * 操作系统名称
     * </pre>
     *
     * <code>string platformName = 4 [json_name = "platformName"];</code>
     */
    String getPlatformName();
    /**
     * <pre>
     * 操作系统名称
     * </pre>
     *
     * <code>string platformName = 4 [json_name = "platformName"];</code>
     */
    ByteString
        getPlatformNameBytes();

    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
     */
    String getPlatformVersion();
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
     */
    ByteString
        getPlatformVersionBytes();

    /**
     * <pre>
     * sdk版本
     * </pre>
     *
     * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
     */
    String getSdkVersion();
    /**
     * <pre>
     * sdk版本
     * </pre>
     *
     * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
     */
    ByteString
        getSdkVersionBytes();

    /**
     * <pre>
     * 协议版本
     * </pre>
     *
     * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
     */
    String getProtocolVersion();
    /**
     * <pre>
     * 协议版本
     * </pre>
     *
     * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
     */
    ByteString
        getProtocolVersionBytes();
  }
  /**
   * <pre>
   * 智能设备上报
   * </pre>
   *
   * Protobuf type {@code LegacyDevice}
   */
  public static final class LegacyDevice extends
      GeneratedMessageLite<
          LegacyDevice, LegacyDevice.Builder> implements
      // @@protoc_insertion_point(message_implements:LegacyDevice)
      LegacyDeviceOrBuilder {
    private LegacyDevice() {
      clientType_ = "";
      channel_ = "";
      channelVersion_ = "";
      platformName_ = "";
      platformVersion_ = "";
      sdkVersion_ = "";
      protocolVersion_ = "";
    }
    public static final int CLIENT_TYPE_FIELD_NUMBER = 1;
    private String clientType_;
    /**
     * <code>string clientType = 1 [json_name = "clientType"];</code>
     */
    public String getClientType() {
      return clientType_;
    }
    /**
     * <code>string clientType = 1 [json_name = "clientType"];</code>
     */
    public ByteString
        getClientTypeBytes() {
      return ByteString.copyFromUtf8(clientType_);
    }
    /**
     * <code>string clientType = 1 [json_name = "clientType"];</code>
     */
    private void setClientType(
        String value) {
      value.getClass();
    clientType_ = value;
    }
    /**
     * <code>string clientType = 1 [json_name = "clientType"];</code>
     */
    private void clearClientType() {

      clientType_ = getDefaultInstance().getClientType();
    }
    /**
     * <code>string clientType = 1 [json_name = "clientType"];</code>
     */
    private void setClientTypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      clientType_ = value.toStringUtf8();

    }

    public static final int CHANNEL_FIELD_NUMBER = 2;
    private String channel_;
    /**
     * <code>string channel = 2 [json_name = "channel"];</code>
     */
    public String getChannel() {
      return channel_;
    }
    /**
     * <code>string channel = 2 [json_name = "channel"];</code>
     */
    public ByteString
        getChannelBytes() {
      return ByteString.copyFromUtf8(channel_);
    }
    /**
     * <code>string channel = 2 [json_name = "channel"];</code>
     */
    private void setChannel(
        String value) {
      value.getClass();
    channel_ = value;
    }
    /**
     * <code>string channel = 2 [json_name = "channel"];</code>
     */
    private void clearChannel() {

      channel_ = getDefaultInstance().getChannel();
    }
    /**
     * <code>string channel = 2 [json_name = "channel"];</code>
     */
    private void setChannelBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      channel_ = value.toStringUtf8();

    }

    public static final int CHANNEL_VERSION_FIELD_NUMBER = 3;
    private String channelVersion_;
    /**
     * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
     */
    public String getChannelVersion() {
      return channelVersion_;
    }
    /**
     * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
     */
    public ByteString
        getChannelVersionBytes() {
      return ByteString.copyFromUtf8(channelVersion_);
    }
    /**
     * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
     */
    private void setChannelVersion(
        String value) {
      value.getClass();
    channelVersion_ = value;
    }
    /**
     * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
     */
    private void clearChannelVersion() {

      channelVersion_ = getDefaultInstance().getChannelVersion();
    }
    /**
     * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
     */
    private void setChannelVersionBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      channelVersion_ = value.toStringUtf8();

    }

    public static final int PLATFORM_NAME_FIELD_NUMBER = 4;
    private String platformName_;
    /**
     * <pre>
     * 操作系统名称
     * </pre>
     *
     * <code>string platformName = 4 [json_name = "platformName"];</code>
     */
    public String getPlatformName() {
      return platformName_;
    }
    /**
     * <pre>
     * 操作系统名称
     * </pre>
     *
     * <code>string platformName = 4 [json_name = "platformName"];</code>
     */
    public ByteString
        getPlatformNameBytes() {
      return ByteString.copyFromUtf8(platformName_);
    }
    /**
     * <pre>
     * 操作系统名称
     * </pre>
     *
     * <code>string platformName = 4 [json_name = "platformName"];</code>
     */
    private void setPlatformName(
        String value) {
      value.getClass();
    platformName_ = value;
    }
    /**
     * <pre>
     * 操作系统名称
     * </pre>
     *
     * <code>string platformName = 4 [json_name = "platformName"];</code>
     */
    private void clearPlatformName() {

      platformName_ = getDefaultInstance().getPlatformName();
    }
    /**
     * <pre>
     * 操作系统名称
     * </pre>
     *
     * <code>string platformName = 4 [json_name = "platformName"];</code>
     */
    private void setPlatformNameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      platformName_ = value.toStringUtf8();

    }

    public static final int PLATFORM_VERSION_FIELD_NUMBER = 5;
    private String platformVersion_;
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
     */
    public String getPlatformVersion() {
      return platformVersion_;
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
     */
    public ByteString
        getPlatformVersionBytes() {
      return ByteString.copyFromUtf8(platformVersion_);
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
     */
    private void setPlatformVersion(
        String value) {
      value.getClass();
    platformVersion_ = value;
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
     */
    private void clearPlatformVersion() {

      platformVersion_ = getDefaultInstance().getPlatformVersion();
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
     */
    private void setPlatformVersionBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      platformVersion_ = value.toStringUtf8();

    }

    public static final int SDK_VERSION_FIELD_NUMBER = 6;
    private String sdkVersion_;
    /**
     * <pre>
     * sdk版本
     * </pre>
     *
     * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
     */
    public String getSdkVersion() {
      return sdkVersion_;
    }
    /**
     * <pre>
     * sdk版本
     * </pre>
     *
     * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
     */
    public ByteString
        getSdkVersionBytes() {
      return ByteString.copyFromUtf8(sdkVersion_);
    }
    /**
     * <pre>
     * sdk版本
     * </pre>
     *
     * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
     */
    private void setSdkVersion(
        String value) {
      value.getClass();
    sdkVersion_ = value;
    }
    /**
     * <pre>
     * sdk版本
     * </pre>
     *
     * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
     */
    private void clearSdkVersion() {

      sdkVersion_ = getDefaultInstance().getSdkVersion();
    }
    /**
     * <pre>
     * sdk版本
     * </pre>
     *
     * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
     */
    private void setSdkVersionBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      sdkVersion_ = value.toStringUtf8();

    }

    public static final int PROTOCOL_VERSION_FIELD_NUMBER = 7;
    private String protocolVersion_;
    /**
     * <pre>
     * 协议版本
     * </pre>
     *
     * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
     */
    public String getProtocolVersion() {
      return protocolVersion_;
    }
    /**
     * <pre>
     * 协议版本
     * </pre>
     *
     * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
     */
    public ByteString
        getProtocolVersionBytes() {
      return ByteString.copyFromUtf8(protocolVersion_);
    }
    /**
     * <pre>
     * 协议版本
     * </pre>
     *
     * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
     */
    private void setProtocolVersion(
        String value) {
      value.getClass();
    protocolVersion_ = value;
    }
    /**
     * <pre>
     * 协议版本
     * </pre>
     *
     * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
     */
    private void clearProtocolVersion() {

      protocolVersion_ = getDefaultInstance().getProtocolVersion();
    }
    /**
     * <pre>
     * 协议版本
     * </pre>
     *
     * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
     */
    private void setProtocolVersionBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      protocolVersion_ = value.toStringUtf8();

    }

    public static LegacyDevice parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LegacyDevice parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LegacyDevice parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LegacyDevice parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LegacyDevice parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LegacyDevice parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LegacyDevice parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LegacyDevice parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LegacyDevice parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LegacyDevice parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LegacyDevice parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LegacyDevice parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LegacyDevice prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 智能设备上报
     * </pre>
     *
     * Protobuf type {@code LegacyDevice}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          LegacyDevice, Builder> implements
        // @@protoc_insertion_point(builder_implements:LegacyDevice)
        LegacyDeviceOrBuilder {
      // Construct using LegacyDeviceProto.LegacyDevice.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string clientType = 1 [json_name = "clientType"];</code>
       */
      public String getClientType() {
        return instance.getClientType();
      }
      /**
       * <code>string clientType = 1 [json_name = "clientType"];</code>
       */
      public ByteString
          getClientTypeBytes() {
        return instance.getClientTypeBytes();
      }
      /**
       * <code>string clientType = 1 [json_name = "clientType"];</code>
       */
      public Builder setClientType(
          String value) {
        copyOnWrite();
        instance.setClientType(value);
        return this;
      }
      /**
       * <code>string clientType = 1 [json_name = "clientType"];</code>
       */
      public Builder clearClientType() {
        copyOnWrite();
        instance.clearClientType();
        return this;
      }
      /**
       * <code>string clientType = 1 [json_name = "clientType"];</code>
       */
      public Builder setClientTypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setClientTypeBytes(value);
        return this;
      }

      /**
       * <code>string channel = 2 [json_name = "channel"];</code>
       */
      public String getChannel() {
        return instance.getChannel();
      }
      /**
       * <code>string channel = 2 [json_name = "channel"];</code>
       */
      public ByteString
          getChannelBytes() {
        return instance.getChannelBytes();
      }
      /**
       * <code>string channel = 2 [json_name = "channel"];</code>
       */
      public Builder setChannel(
          String value) {
        copyOnWrite();
        instance.setChannel(value);
        return this;
      }
      /**
       * <code>string channel = 2 [json_name = "channel"];</code>
       */
      public Builder clearChannel() {
        copyOnWrite();
        instance.clearChannel();
        return this;
      }
      /**
       * <code>string channel = 2 [json_name = "channel"];</code>
       */
      public Builder setChannelBytes(
          ByteString value) {
        copyOnWrite();
        instance.setChannelBytes(value);
        return this;
      }

      /**
       * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
       */
      public String getChannelVersion() {
        return instance.getChannelVersion();
      }
      /**
       * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
       */
      public ByteString
          getChannelVersionBytes() {
        return instance.getChannelVersionBytes();
      }
      /**
       * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
       */
      public Builder setChannelVersion(
          String value) {
        copyOnWrite();
        instance.setChannelVersion(value);
        return this;
      }
      /**
       * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
       */
      public Builder clearChannelVersion() {
        copyOnWrite();
        instance.clearChannelVersion();
        return this;
      }
      /**
       * <code>string channelVersion = 3 [json_name = "channelVersion"];</code>
       */
      public Builder setChannelVersionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setChannelVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * 操作系统名称
       * </pre>
       *
       * <code>string platformName = 4 [json_name = "platformName"];</code>
       */
      public String getPlatformName() {
        return instance.getPlatformName();
      }
      /**
       * <pre>
       * 操作系统名称
       * </pre>
       *
       * <code>string platformName = 4 [json_name = "platformName"];</code>
       */
      public ByteString
          getPlatformNameBytes() {
        return instance.getPlatformNameBytes();
      }
      /**
       * <pre>
       * 操作系统名称
       * </pre>
       *
       * <code>string platformName = 4 [json_name = "platformName"];</code>
       */
      public Builder setPlatformName(
          String value) {
        copyOnWrite();
        instance.setPlatformName(value);
        return this;
      }
      /**
       * <pre>
       * 操作系统名称
       * </pre>
       *
       * <code>string platformName = 4 [json_name = "platformName"];</code>
       */
      public Builder clearPlatformName() {
        copyOnWrite();
        instance.clearPlatformName();
        return this;
      }
      /**
       * <pre>
       * 操作系统名称
       * </pre>
       *
       * <code>string platformName = 4 [json_name = "platformName"];</code>
       */
      public Builder setPlatformNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPlatformNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
       */
      public String getPlatformVersion() {
        return instance.getPlatformVersion();
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
       */
      public ByteString
          getPlatformVersionBytes() {
        return instance.getPlatformVersionBytes();
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
       */
      public Builder setPlatformVersion(
          String value) {
        copyOnWrite();
        instance.setPlatformVersion(value);
        return this;
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
       */
      public Builder clearPlatformVersion() {
        copyOnWrite();
        instance.clearPlatformVersion();
        return this;
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string platformVersion = 5 [json_name = "platformVersion"];</code>
       */
      public Builder setPlatformVersionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPlatformVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * sdk版本
       * </pre>
       *
       * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
       */
      public String getSdkVersion() {
        return instance.getSdkVersion();
      }
      /**
       * <pre>
       * sdk版本
       * </pre>
       *
       * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
       */
      public ByteString
          getSdkVersionBytes() {
        return instance.getSdkVersionBytes();
      }
      /**
       * <pre>
       * sdk版本
       * </pre>
       *
       * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
       */
      public Builder setSdkVersion(
          String value) {
        copyOnWrite();
        instance.setSdkVersion(value);
        return this;
      }
      /**
       * <pre>
       * sdk版本
       * </pre>
       *
       * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
       */
      public Builder clearSdkVersion() {
        copyOnWrite();
        instance.clearSdkVersion();
        return this;
      }
      /**
       * <pre>
       * sdk版本
       * </pre>
       *
       * <code>string sdkVersion = 6 [json_name = "sdkVersion"];</code>
       */
      public Builder setSdkVersionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSdkVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * 协议版本
       * </pre>
       *
       * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
       */
      public String getProtocolVersion() {
        return instance.getProtocolVersion();
      }
      /**
       * <pre>
       * 协议版本
       * </pre>
       *
       * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
       */
      public ByteString
          getProtocolVersionBytes() {
        return instance.getProtocolVersionBytes();
      }
      /**
       * <pre>
       * 协议版本
       * </pre>
       *
       * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
       */
      public Builder setProtocolVersion(
          String value) {
        copyOnWrite();
        instance.setProtocolVersion(value);
        return this;
      }
      /**
       * <pre>
       * 协议版本
       * </pre>
       *
       * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
       */
      public Builder clearProtocolVersion() {
        copyOnWrite();
        instance.clearProtocolVersion();
        return this;
      }
      /**
       * <pre>
       * 协议版本
       * </pre>
       *
       * <code>string protocolVersion = 7 [json_name = "protocolVersion"];</code>
       */
      public Builder setProtocolVersionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setProtocolVersionBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:LegacyDevice)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LegacyDevice();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "clientType_",
              "channel_",
              "channelVersion_",
              "platformName_",
              "platformVersion_",
              "sdkVersion_",
              "protocolVersion_",
            };
            String info =
                "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<LegacyDevice> parser = PARSER;
          if (parser == null) {
            synchronized (LegacyDevice.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LegacyDevice>(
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


    // @@protoc_insertion_point(class_scope:LegacyDevice)
    private static final LegacyDevice DEFAULT_INSTANCE;
    static {
      LegacyDevice defaultInstance = new LegacyDevice();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        LegacyDevice.class, defaultInstance);
    }

    public static LegacyDevice getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LegacyDevice> PARSER;

    public static Parser<LegacyDevice> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
