package proto.vps;

public final class InitialSettingsProto {
  private InitialSettingsProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type <code>InitialSettings</code>
   */
  public static final class InitialSettings extends
      com.google.protobuf.GeneratedMessageLite<
          InitialSettings, InitialSettings.Builder> implements
      // @@protoc_insertion_point(message_implements:InitialSettings)
      InitialSettingsOrBuilder {
    private InitialSettings() {
      userId_ = "";
      userChannel_ = "";
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private String userId_;
    /**
     * <code>string userId = 1;</code>
     * @return The userId.
     */
    @Override
    public String getUserId() {
      return userId_;
    }
    /**
     * <code>string userId = 1;</code>
     * @return The bytes for userId.
     */
    @Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string userId = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(
        String value) {
      value.getClass();
  
      userId_ = value;
    }
    /**
     * <code>string userId = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string userId = 1;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();
    }
  
    public static final int USER_CHANNEL_FIELD_NUMBER = 2;
    private String userChannel_;
    /**
     * <code>string userChannel = 2;</code>
     * @return The userChannel.
     */
    @Override
    public String getUserChannel() {
      return userChannel_;
    }
    /**
     * <code>string userChannel = 2;</code>
     * @return The bytes for userChannel.
     */
    @Override
    public com.google.protobuf.ByteString
        getUserChannelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userChannel_);
    }
    /**
     * <code>string userChannel = 2;</code>
     * @param value The userChannel to set.
     */
    private void setUserChannel(
        String value) {
      value.getClass();
  
      userChannel_ = value;
    }
    /**
     * <code>string userChannel = 2;</code>
     */
    private void clearUserChannel() {
      
      userChannel_ = getDefaultInstance().getUserChannel();
    }
    /**
     * <code>string userChannel = 2;</code>
     * @param value The bytes for userChannel to set.
     */
    private void setUserChannelBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      userChannel_ = value.toStringUtf8();
    }
  
    public static final int DEVICE_FIELD_NUMBER = 3;
    private DeviceProto.Device device_;
    /**
     * <code>.Device device = 3;</code>
     */
    @Override
    public boolean hasDevice() {
      return device_ != null;
    }
    /**
     * <code>.Device device = 3;</code>
     */
    @Override
    public DeviceProto.Device getDevice() {
      return device_ == null ? DeviceProto.Device.getDefaultInstance() : device_;
    }
    /**
     * <code>.Device device = 3;</code>
     */
    private void setDevice(DeviceProto.Device value) {
      value.getClass();
    device_ = value;
      }
    /**
     * <code>.Device device = 3;</code>
     */
    private void mergeDevice(DeviceProto.Device value) {
      value.getClass();
  if (device_ != null &&
          device_ != DeviceProto.Device.getDefaultInstance()) {
        device_ =
          DeviceProto.Device.newBuilder(device_).mergeFrom(value).buildPartial();
      } else {
        device_ = value;
      }
      }
    /**
     * <code>.Device device = 3;</code>
     */
    private void clearDevice() {  device_ = null;
    }
  
    public static final int SETTINGS_FIELD_NUMBER = 4;
    private SettingsProto.Settings settings_;
    /**
     * <code>.Settings settings = 4;</code>
     */
    @Override
    public boolean hasSettings() {
      return settings_ != null;
    }
    /**
     * <code>.Settings settings = 4;</code>
     */
    @Override
    public SettingsProto.Settings getSettings() {
      return settings_ == null ? SettingsProto.Settings.getDefaultInstance() : settings_;
    }
    /**
     * <code>.Settings settings = 4;</code>
     */
    private void setSettings(SettingsProto.Settings value) {
      value.getClass();
    settings_ = value;
      }
    /**
     * <code>.Settings settings = 4;</code>
     */
    private void mergeSettings(SettingsProto.Settings value) {
      value.getClass();
  if (settings_ != null &&
          settings_ != SettingsProto.Settings.getDefaultInstance()) {
        settings_ =
          SettingsProto.Settings.newBuilder(settings_).mergeFrom(value).buildPartial();
      } else {
        settings_ = value;
      }
      }
    /**
     * <code>.Settings settings = 4;</code>
     */
    private void clearSettings() {  settings_ = null;
    }
  
    public static InitialSettings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InitialSettings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitialSettings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InitialSettings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitialSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InitialSettings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitialSettings parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InitialSettings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InitialSettings parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InitialSettings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InitialSettings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InitialSettings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(InitialSettings prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type <code>InitialSettings</code>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          InitialSettings, Builder> implements
        // @@protoc_insertion_point(builder_implements:InitialSettings)
        InitialSettingsOrBuilder {
      // Construct using proto.vps.InitialSettingsProto.InitialSettings.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>string userId = 1;</code>
       * @return The userId.
       */
      @Override
      public String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string userId = 1;</code>
       * @return The bytes for userId.
       */
      @Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string userId = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(
          String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string userId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string userId = 1;</code>
       * @param value The bytes for userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }
  
      /**
       * <code>string userChannel = 2;</code>
       * @return The userChannel.
       */
      @Override
      public String getUserChannel() {
        return instance.getUserChannel();
      }
      /**
       * <code>string userChannel = 2;</code>
       * @return The bytes for userChannel.
       */
      @Override
      public com.google.protobuf.ByteString
          getUserChannelBytes() {
        return instance.getUserChannelBytes();
      }
      /**
       * <code>string userChannel = 2;</code>
       * @param value The userChannel to set.
       * @return This builder for chaining.
       */
      public Builder setUserChannel(
          String value) {
        copyOnWrite();
        instance.setUserChannel(value);
        return this;
      }
      /**
       * <code>string userChannel = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserChannel() {
        copyOnWrite();
        instance.clearUserChannel();
        return this;
      }
      /**
       * <code>string userChannel = 2;</code>
       * @param value The bytes for userChannel to set.
       * @return This builder for chaining.
       */
      public Builder setUserChannelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserChannelBytes(value);
        return this;
      }
  
      /**
       * <code>.Device device = 3;</code>
       */
      @Override
      public boolean hasDevice() {
        return instance.hasDevice();
      }
      /**
       * <code>.Device device = 3;</code>
       */
      @Override
      public DeviceProto.Device getDevice() {
        return instance.getDevice();
      }
      /**
       * <code>.Device device = 3;</code>
       */
      public Builder setDevice(DeviceProto.Device value) {
        copyOnWrite();
        instance.setDevice(value);
        return this;
      }
      /**
       * <code>.Device device = 3;</code>
       */
      public Builder setDevice(
          DeviceProto.Device.Builder builderForValue) {
        copyOnWrite();
        instance.setDevice(builderForValue.build());
        return this;
      }
      /**
       * <code>.Device device = 3;</code>
       */
      public Builder mergeDevice(DeviceProto.Device value) {
        copyOnWrite();
        instance.mergeDevice(value);
        return this;
      }
      /**
       * <code>.Device device = 3;</code>
       */
      public Builder clearDevice() {  copyOnWrite();
        instance.clearDevice();
        return this;
      }
  
      /**
       * <code>.Settings settings = 4;</code>
       */
      @Override
      public boolean hasSettings() {
        return instance.hasSettings();
      }
      /**
       * <code>.Settings settings = 4;</code>
       */
      @Override
      public SettingsProto.Settings getSettings() {
        return instance.getSettings();
      }
      /**
       * <code>.Settings settings = 4;</code>
       */
      public Builder setSettings(SettingsProto.Settings value) {
        copyOnWrite();
        instance.setSettings(value);
        return this;
      }
      /**
       * <code>.Settings settings = 4;</code>
       */
      public Builder setSettings(
          SettingsProto.Settings.Builder builderForValue) {
        copyOnWrite();
        instance.setSettings(builderForValue.build());
        return this;
      }
      /**
       * <code>.Settings settings = 4;</code>
       */
      public Builder mergeSettings(SettingsProto.Settings value) {
        copyOnWrite();
        instance.mergeSettings(value);
        return this;
      }
      /**
       * <code>.Settings settings = 4;</code>
       */
      public Builder clearSettings() {  copyOnWrite();
        instance.clearSettings();
        return this;
      }
  
      // @@protoc_insertion_point(builder_scope:InitialSettings)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new InitialSettings();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "userChannel_",
              "device_",
              "settings_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\t\u0004\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<InitialSettings> parser = PARSER;
          if (parser == null) {
            synchronized (InitialSettings.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<InitialSettings>(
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
  
  
    // @@protoc_insertion_point(class_scope:InitialSettings)
    private static final InitialSettings DEFAULT_INSTANCE;
    static {
      InitialSettings defaultInstance = new InitialSettings();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        InitialSettings.class, defaultInstance);
    }
  
    public static InitialSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<InitialSettings> PARSER;
  
    public static com.google.protobuf.Parser<InitialSettings> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface InitialSettingsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:InitialSettings)
      com.google.protobuf.MessageLiteOrBuilder {

    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    /**
     * <code>string userId = 1;</code>
     * @return The userId.
     */
    String getUserId();
    /**
     * <code>string userId = 1;</code>
     * @return The bytes for userId.
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>string userChannel = 2;</code>
     * @return The userChannel.
     */
    String getUserChannel();
    /**
     * <code>string userChannel = 2;</code>
     * @return The bytes for userChannel.
     */
    com.google.protobuf.ByteString
        getUserChannelBytes();

    /**
     * <code>.Device device = 3;</code>
     */
    boolean hasDevice();
    /**
     * <code>.Device device = 3;</code>
     */
    DeviceProto.Device getDevice();

    /**
     * <code>.Settings settings = 4;</code>
     */
    boolean hasSettings();
    /**
     * <code>.Settings settings = 4;</code>
     */
    SettingsProto.Settings getSettings();

    @Override
    boolean isInitialized();
  }
}
