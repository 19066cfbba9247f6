package proto.vps;

public final class MessageProto {
  private MessageProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface MessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.lang.String getUserId();
    com.google.protobuf.ByteString
        getUserIdBytes();

    long getMessageId();

    int getLast();

    java.lang.String getToken();
    com.google.protobuf.ByteString
        getTokenBytes();

    boolean hasVoice();
    VoiceProto.Voice getVoice();

    boolean hasText();
    TextProto.Text getText();

    boolean hasSystemMessage();
    SystemMessageProto.SystemMessage getSystemMessage();

    boolean hasLegacyDevice();
    LegacyDeviceProto.LegacyDevice getLegacyDevice();

    boolean hasSettings();
    SettingsProto.Settings getSettings();

    boolean hasStatus();
    StatusProto.Status getStatus();

    java.lang.String getUserChannel();
    com.google.protobuf.ByteString
        getUserChannelBytes();

    java.lang.String getMessageName();
    com.google.protobuf.ByteString
        getMessageNameBytes();

    int getVersion();

    boolean hasDevice();
    DeviceProto.Device getDevice();

    boolean hasBytes();
    BytesProto.Bytes getBytes();

    boolean hasInitialSettings();
    InitialSettingsProto.InitialSettings getInitialSettings();

    long getTimestamp();

    int getMetaCount();
    boolean containsMeta(
        java.lang.String key);
    /**
     * Use {@link #getMetaMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, java.lang.String>
    getMeta();
    java.util.Map<java.lang.String, java.lang.String>
    getMetaMap();

    java.lang.String getMetaOrDefault(
        java.lang.String key,
        java.lang.String defaultValue);

    java.lang.String getMetaOrThrow(
        java.lang.String key);

    boolean hasCancel();
    Cancel getCancel();

    public Message.ContentCase getContentCase();
  }
  public static final class Message extends
      com.google.protobuf.GeneratedMessageLite<
          Message, Message.Builder> implements
      MessageOrBuilder {
    private Message() {
      userId_ = "";
      token_ = "";
      userChannel_ = "";
      messageName_ = "";
    }
    private int contentCase_ = 0;
    private java.lang.Object content_;
    public enum ContentCase {
      VOICE(5),
      TEXT(6),
      SYSTEM_MESSAGE(7),
      LEGACY_DEVICE(8),
      SETTINGS(9),
      STATUS(10),
      DEVICE(16),
      BYTES(17),
      INITIAL_SETTINGS(18),
      CANCEL(21),
      CONTENT_NOT_SET(0);
      private final int value;
      private ContentCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static ContentCase valueOf(int value) {
        return forNumber(value);
      }

      public static ContentCase forNumber(int value) {
        switch (value) {
          case 5: return VOICE;
          case 6: return TEXT;
          case 7: return SYSTEM_MESSAGE;
          case 8: return LEGACY_DEVICE;
          case 9: return SETTINGS;
          case 10: return STATUS;
          case 16: return DEVICE;
          case 17: return BYTES;
          case 18: return INITIAL_SETTINGS;
          case 21: return CANCEL;
          case 0: return CONTENT_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    public ContentCase
    getContentCase() {
      return ContentCase.forNumber(
          contentCase_);
    }

    private void clearContent() {
      contentCase_ = 0;
      content_ = null;
    }

    public static final int USER_ID_FIELD_NUMBER = 1;
    private java.lang.String userId_;
    @java.lang.Override
    public java.lang.String getUserId() {
      return userId_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    private void setUserId(
        java.lang.String value) {
      value.getClass();

      userId_ = value;
    }
    private void clearUserId() {

      userId_ = getDefaultInstance().getUserId();
    }
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();

    }

    public static final int MESSAGE_ID_FIELD_NUMBER = 2;
    private long messageId_;
    @java.lang.Override
    public long getMessageId() {
      return messageId_;
    }
    private void setMessageId(long value) {

      messageId_ = value;
    }
    private void clearMessageId() {

      messageId_ = 0L;
    }

    public static final int LAST_FIELD_NUMBER = 3;
    private int last_;
    @java.lang.Override
    public int getLast() {
      return last_;
    }
    private void setLast(int value) {

      last_ = value;
    }
    private void clearLast() {

      last_ = 0;
    }

    public static final int TOKEN_FIELD_NUMBER = 4;
    private java.lang.String token_;
    @java.lang.Override
    public java.lang.String getToken() {
      return token_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }
    private void setToken(
        java.lang.String value) {
      value.getClass();

      token_ = value;
    }
    private void clearToken() {

      token_ = getDefaultInstance().getToken();
    }
    private void setTokenBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();

    }

    public static final int VOICE_FIELD_NUMBER = 5;
    @java.lang.Override
    public boolean hasVoice() {
      return contentCase_ == 5;
    }
    @java.lang.Override
    public VoiceProto.Voice getVoice() {
      if (contentCase_ == 5) {
         return (VoiceProto.Voice) content_;
      }
      return VoiceProto.Voice.getDefaultInstance();
    }
    private void setVoice(VoiceProto.Voice value) {
      value.getClass();
  content_ = value;
      contentCase_ = 5;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeVoice(VoiceProto.Voice value) {
      value.getClass();
    if (contentCase_ == 5 &&
        content_ != VoiceProto.Voice.getDefaultInstance()) {
      content_ = VoiceProto.Voice.newBuilder((VoiceProto.Voice) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 5;
    }
    private void clearVoice() {
      if (contentCase_ == 5) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int TEXT_FIELD_NUMBER = 6;
    @java.lang.Override
    public boolean hasText() {
      return contentCase_ == 6;
    }
    @java.lang.Override
    public TextProto.Text getText() {
      if (contentCase_ == 6) {
         return (TextProto.Text) content_;
      }
      return TextProto.Text.getDefaultInstance();
    }
    private void setText(TextProto.Text value) {
      value.getClass();
  content_ = value;
      contentCase_ = 6;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeText(TextProto.Text value) {
      value.getClass();
    if (contentCase_ == 6 &&
        content_ != TextProto.Text.getDefaultInstance()) {
      content_ = TextProto.Text.newBuilder((TextProto.Text) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 6;
    }
    private void clearText() {
      if (contentCase_ == 6) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int SYSTEM_MESSAGE_FIELD_NUMBER = 7;
    @java.lang.Override
    public boolean hasSystemMessage() {
      return contentCase_ == 7;
    }
    @java.lang.Override
    public SystemMessageProto.SystemMessage getSystemMessage() {
      if (contentCase_ == 7) {
         return (SystemMessageProto.SystemMessage) content_;
      }
      return SystemMessageProto.SystemMessage.getDefaultInstance();
    }
    private void setSystemMessage(SystemMessageProto.SystemMessage value) {
      value.getClass();
  content_ = value;
      contentCase_ = 7;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeSystemMessage(SystemMessageProto.SystemMessage value) {
      value.getClass();
    if (contentCase_ == 7 &&
        content_ != SystemMessageProto.SystemMessage.getDefaultInstance()) {
      content_ = SystemMessageProto.SystemMessage.newBuilder((SystemMessageProto.SystemMessage) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 7;
    }
    private void clearSystemMessage() {
      if (contentCase_ == 7) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int LEGACY_DEVICE_FIELD_NUMBER = 8;
    @java.lang.Override
    public boolean hasLegacyDevice() {
      return contentCase_ == 8;
    }
    @java.lang.Override
    public LegacyDeviceProto.LegacyDevice getLegacyDevice() {
      if (contentCase_ == 8) {
         return (LegacyDeviceProto.LegacyDevice) content_;
      }
      return LegacyDeviceProto.LegacyDevice.getDefaultInstance();
    }
    private void setLegacyDevice(LegacyDeviceProto.LegacyDevice value) {
      value.getClass();
  content_ = value;
      contentCase_ = 8;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeLegacyDevice(LegacyDeviceProto.LegacyDevice value) {
      value.getClass();
    if (contentCase_ == 8 &&
        content_ != LegacyDeviceProto.LegacyDevice.getDefaultInstance()) {
      content_ = LegacyDeviceProto.LegacyDevice.newBuilder((LegacyDeviceProto.LegacyDevice) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 8;
    }
    private void clearLegacyDevice() {
      if (contentCase_ == 8) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int SETTINGS_FIELD_NUMBER = 9;
    @java.lang.Override
    public boolean hasSettings() {
      return contentCase_ == 9;
    }
    @java.lang.Override
    public SettingsProto.Settings getSettings() {
      if (contentCase_ == 9) {
         return (SettingsProto.Settings) content_;
      }
      return SettingsProto.Settings.getDefaultInstance();
    }
    private void setSettings(SettingsProto.Settings value) {
      value.getClass();
  content_ = value;
      contentCase_ = 9;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeSettings(SettingsProto.Settings value) {
      value.getClass();
    if (contentCase_ == 9 &&
        content_ != SettingsProto.Settings.getDefaultInstance()) {
      content_ = SettingsProto.Settings.newBuilder((SettingsProto.Settings) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 9;
    }
    private void clearSettings() {
      if (contentCase_ == 9) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int STATUS_FIELD_NUMBER = 10;
    @java.lang.Override
    public boolean hasStatus() {
      return contentCase_ == 10;
    }
    @java.lang.Override
    public StatusProto.Status getStatus() {
      if (contentCase_ == 10) {
         return (StatusProto.Status) content_;
      }
      return StatusProto.Status.getDefaultInstance();
    }
    private void setStatus(StatusProto.Status value) {
      value.getClass();
  content_ = value;
      contentCase_ = 10;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeStatus(StatusProto.Status value) {
      value.getClass();
    if (contentCase_ == 10 &&
        content_ != StatusProto.Status.getDefaultInstance()) {
      content_ = StatusProto.Status.newBuilder((StatusProto.Status) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 10;
    }
    private void clearStatus() {
      if (contentCase_ == 10) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int USER_CHANNEL_FIELD_NUMBER = 11;
    private java.lang.String userChannel_;
    @java.lang.Override
    public java.lang.String getUserChannel() {
      return userChannel_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserChannelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userChannel_);
    }
    private void setUserChannel(
        java.lang.String value) {
      value.getClass();

      userChannel_ = value;
    }
    private void clearUserChannel() {

      userChannel_ = getDefaultInstance().getUserChannel();
    }
    private void setUserChannelBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userChannel_ = value.toStringUtf8();

    }

    public static final int MESSAGE_NAME_FIELD_NUMBER = 14;
    private java.lang.String messageName_;
    @java.lang.Override
    public java.lang.String getMessageName() {
      return messageName_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMessageNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(messageName_);
    }
    private void setMessageName(
        java.lang.String value) {
      value.getClass();

      messageName_ = value;
    }
    private void clearMessageName() {

      messageName_ = getDefaultInstance().getMessageName();
    }
    private void setMessageNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      messageName_ = value.toStringUtf8();

    }

    public static final int VERSION_FIELD_NUMBER = 15;
    private int version_;
    @java.lang.Override
    public int getVersion() {
      return version_;
    }
    private void setVersion(int value) {

      version_ = value;
    }
    private void clearVersion() {

      version_ = 0;
    }

    public static final int DEVICE_FIELD_NUMBER = 16;
    @java.lang.Override
    public boolean hasDevice() {
      return contentCase_ == 16;
    }
    @java.lang.Override
    public DeviceProto.Device getDevice() {
      if (contentCase_ == 16) {
         return (DeviceProto.Device) content_;
      }
      return DeviceProto.Device.getDefaultInstance();
    }
    private void setDevice(DeviceProto.Device value) {
      value.getClass();
  content_ = value;
      contentCase_ = 16;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeDevice(DeviceProto.Device value) {
      value.getClass();
    if (contentCase_ == 16 &&
        content_ != DeviceProto.Device.getDefaultInstance()) {
      content_ = DeviceProto.Device.newBuilder((DeviceProto.Device) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 16;
    }
    private void clearDevice() {
      if (contentCase_ == 16) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int BYTES_FIELD_NUMBER = 17;
    @java.lang.Override
    public boolean hasBytes() {
      return contentCase_ == 17;
    }
    @java.lang.Override
    public BytesProto.Bytes getBytes() {
      if (contentCase_ == 17) {
         return (BytesProto.Bytes) content_;
      }
      return BytesProto.Bytes.getDefaultInstance();
    }
    private void setBytes(BytesProto.Bytes value) {
      value.getClass();
  content_ = value;
      contentCase_ = 17;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeBytes(BytesProto.Bytes value) {
      value.getClass();
    if (contentCase_ == 17 &&
        content_ != BytesProto.Bytes.getDefaultInstance()) {
      content_ = BytesProto.Bytes.newBuilder((BytesProto.Bytes) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 17;
    }
    private void clearBytes() {
      if (contentCase_ == 17) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int INITIAL_SETTINGS_FIELD_NUMBER = 18;
    @java.lang.Override
    public boolean hasInitialSettings() {
      return contentCase_ == 18;
    }
    @java.lang.Override
    public InitialSettingsProto.InitialSettings getInitialSettings() {
      if (contentCase_ == 18) {
         return (InitialSettingsProto.InitialSettings) content_;
      }
      return InitialSettingsProto.InitialSettings.getDefaultInstance();
    }
    private void setInitialSettings(InitialSettingsProto.InitialSettings value) {
      value.getClass();
  content_ = value;
      contentCase_ = 18;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeInitialSettings(InitialSettingsProto.InitialSettings value) {
      value.getClass();
    if (contentCase_ == 18 &&
        content_ != InitialSettingsProto.InitialSettings.getDefaultInstance()) {
      content_ = InitialSettingsProto.InitialSettings.newBuilder((InitialSettingsProto.InitialSettings) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 18;
    }
    private void clearInitialSettings() {
      if (contentCase_ == 18) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 19;
    private long timestamp_;
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0L;
    }

    public static final int META_FIELD_NUMBER = 20;
    private static final class MetaEntryDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          java.lang.String, java.lang.String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<java.lang.String, java.lang.String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");
    }
    private com.google.protobuf.MapFieldLite<
        java.lang.String, java.lang.String> meta_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
    internalGetMeta() {
      return meta_;
    }
    private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
    internalGetMutableMeta() {
      if (!meta_.isMutable()) {
        meta_ = meta_.mutableCopy();
      }
      return meta_;
    }
    @java.lang.Override

    public int getMetaCount() {
      return internalGetMeta().size();
    }
    @java.lang.Override

    public boolean containsMeta(
        java.lang.String key) {
      key.getClass();

      return internalGetMeta().containsKey(key);
    }
    /**
     * Use {@link #getMetaMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getMeta() {
      return getMetaMap();
    }
    @java.lang.Override

    public java.util.Map<java.lang.String, java.lang.String> getMetaMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetMeta());
    }
    @java.lang.Override

    public java.lang.String getMetaOrDefault(
        java.lang.String key,
        java.lang.String defaultValue) {
      key.getClass();

      java.util.Map<java.lang.String, java.lang.String> map =
          internalGetMeta();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @java.lang.Override

    public java.lang.String getMetaOrThrow(
        java.lang.String key) {
      key.getClass();

      java.util.Map<java.lang.String, java.lang.String> map =
          internalGetMeta();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    private java.util.Map<java.lang.String, java.lang.String>
    getMutableMetaMap() {
      return internalGetMutableMeta();
    }

    public static final int CANCEL_FIELD_NUMBER = 21;
    @java.lang.Override
    public boolean hasCancel() {
      return contentCase_ == 21;
    }
    @java.lang.Override
    public Cancel getCancel() {
      if (contentCase_ == 21) {
         return (Cancel) content_;
      }
      return Cancel.getDefaultInstance();
    }
    private void setCancel(Cancel value) {
      value.getClass();
  content_ = value;
      contentCase_ = 21;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeCancel(Cancel value) {
      value.getClass();
    if (contentCase_ == 21 &&
        content_ != Cancel.getDefaultInstance()) {
      content_ = Cancel.newBuilder((Cancel) content_)
          .mergeFrom(value).buildPartial();
    } else {
      content_ = value;
    }

      contentCase_ = 21;
    }
    private void clearCancel() {
      if (contentCase_ == 21) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static Message parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Message parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Message parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Message parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Message parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Message parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Message parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Message parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Message parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Message parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Message parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Message parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Message prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Message, Builder> implements
        MessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      @java.lang.Override

      public ContentCase
          getContentCase() {
        return instance.getContentCase();
      }

      public Builder clearContent() {
        copyOnWrite();
        instance.clearContent();
        return this;
      }


      @java.lang.Override
      public java.lang.String getUserId() {
        return instance.getUserId();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      public Builder setUserId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      @java.lang.Override
      public long getMessageId() {
        return instance.getMessageId();
      }
      public Builder setMessageId(long value) {
        copyOnWrite();
        instance.setMessageId(value);
        return this;
      }
      public Builder clearMessageId() {
        copyOnWrite();
        instance.clearMessageId();
        return this;
      }

      @java.lang.Override
      public int getLast() {
        return instance.getLast();
      }
      public Builder setLast(int value) {
        copyOnWrite();
        instance.setLast(value);
        return this;
      }
      public Builder clearLast() {
        copyOnWrite();
        instance.clearLast();
        return this;
      }

      @java.lang.Override
      public java.lang.String getToken() {
        return instance.getToken();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      public Builder setToken(
          java.lang.String value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasVoice() {
        return instance.hasVoice();
      }
      @java.lang.Override
      public VoiceProto.Voice getVoice() {
        return instance.getVoice();
      }
      public Builder setVoice(VoiceProto.Voice value) {
        copyOnWrite();
        instance.setVoice(value);
        return this;
        }
      public Builder setVoice(
          VoiceProto.Voice.Builder builderForValue) {
        copyOnWrite();
        instance.setVoice(builderForValue.build());
        return this;
      }
      public Builder mergeVoice(VoiceProto.Voice value) {
        copyOnWrite();
        instance.mergeVoice(value);
        return this;
      }
      public Builder clearVoice() {
        copyOnWrite();
        instance.clearVoice();
        return this;
      }

      @java.lang.Override
      public boolean hasText() {
        return instance.hasText();
      }
      @java.lang.Override
      public TextProto.Text getText() {
        return instance.getText();
      }
      public Builder setText(TextProto.Text value) {
        copyOnWrite();
        instance.setText(value);
        return this;
        }
      public Builder setText(
          TextProto.Text.Builder builderForValue) {
        copyOnWrite();
        instance.setText(builderForValue.build());
        return this;
      }
      public Builder mergeText(TextProto.Text value) {
        copyOnWrite();
        instance.mergeText(value);
        return this;
      }
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }

      @java.lang.Override
      public boolean hasSystemMessage() {
        return instance.hasSystemMessage();
      }
      @java.lang.Override
      public SystemMessageProto.SystemMessage getSystemMessage() {
        return instance.getSystemMessage();
      }
      public Builder setSystemMessage(SystemMessageProto.SystemMessage value) {
        copyOnWrite();
        instance.setSystemMessage(value);
        return this;
        }
      public Builder setSystemMessage(
          SystemMessageProto.SystemMessage.Builder builderForValue) {
        copyOnWrite();
        instance.setSystemMessage(builderForValue.build());
        return this;
      }
      public Builder mergeSystemMessage(SystemMessageProto.SystemMessage value) {
        copyOnWrite();
        instance.mergeSystemMessage(value);
        return this;
      }
      public Builder clearSystemMessage() {
        copyOnWrite();
        instance.clearSystemMessage();
        return this;
      }

      @java.lang.Override
      public boolean hasLegacyDevice() {
        return instance.hasLegacyDevice();
      }
      @java.lang.Override
      public LegacyDeviceProto.LegacyDevice getLegacyDevice() {
        return instance.getLegacyDevice();
      }
      public Builder setLegacyDevice(LegacyDeviceProto.LegacyDevice value) {
        copyOnWrite();
        instance.setLegacyDevice(value);
        return this;
        }
      public Builder setLegacyDevice(
          LegacyDeviceProto.LegacyDevice.Builder builderForValue) {
        copyOnWrite();
        instance.setLegacyDevice(builderForValue.build());
        return this;
      }
      public Builder mergeLegacyDevice(LegacyDeviceProto.LegacyDevice value) {
        copyOnWrite();
        instance.mergeLegacyDevice(value);
        return this;
      }
      public Builder clearLegacyDevice() {
        copyOnWrite();
        instance.clearLegacyDevice();
        return this;
      }

      @java.lang.Override
      public boolean hasSettings() {
        return instance.hasSettings();
      }
      @java.lang.Override
      public SettingsProto.Settings getSettings() {
        return instance.getSettings();
      }
      public Builder setSettings(SettingsProto.Settings value) {
        copyOnWrite();
        instance.setSettings(value);
        return this;
        }
      public Builder setSettings(
          SettingsProto.Settings.Builder builderForValue) {
        copyOnWrite();
        instance.setSettings(builderForValue.build());
        return this;
      }
      public Builder mergeSettings(SettingsProto.Settings value) {
        copyOnWrite();
        instance.mergeSettings(value);
        return this;
      }
      public Builder clearSettings() {
        copyOnWrite();
        instance.clearSettings();
        return this;
      }

      @java.lang.Override
      public boolean hasStatus() {
        return instance.hasStatus();
      }
      @java.lang.Override
      public StatusProto.Status getStatus() {
        return instance.getStatus();
      }
      public Builder setStatus(StatusProto.Status value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
        }
      public Builder setStatus(
          StatusProto.Status.Builder builderForValue) {
        copyOnWrite();
        instance.setStatus(builderForValue.build());
        return this;
      }
      public Builder mergeStatus(StatusProto.Status value) {
        copyOnWrite();
        instance.mergeStatus(value);
        return this;
      }
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      @java.lang.Override
      public java.lang.String getUserChannel() {
        return instance.getUserChannel();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserChannelBytes() {
        return instance.getUserChannelBytes();
      }
      public Builder setUserChannel(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserChannel(value);
        return this;
      }
      public Builder clearUserChannel() {
        copyOnWrite();
        instance.clearUserChannel();
        return this;
      }
      public Builder setUserChannelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserChannelBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getMessageName() {
        return instance.getMessageName();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMessageNameBytes() {
        return instance.getMessageNameBytes();
      }
      public Builder setMessageName(
          java.lang.String value) {
        copyOnWrite();
        instance.setMessageName(value);
        return this;
      }
      public Builder clearMessageName() {
        copyOnWrite();
        instance.clearMessageName();
        return this;
      }
      public Builder setMessageNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMessageNameBytes(value);
        return this;
      }

      @java.lang.Override
      public int getVersion() {
        return instance.getVersion();
      }
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      @java.lang.Override
      public boolean hasDevice() {
        return instance.hasDevice();
      }
      @java.lang.Override
      public DeviceProto.Device getDevice() {
        return instance.getDevice();
      }
      public Builder setDevice(DeviceProto.Device value) {
        copyOnWrite();
        instance.setDevice(value);
        return this;
        }
      public Builder setDevice(
          DeviceProto.Device.Builder builderForValue) {
        copyOnWrite();
        instance.setDevice(builderForValue.build());
        return this;
      }
      public Builder mergeDevice(DeviceProto.Device value) {
        copyOnWrite();
        instance.mergeDevice(value);
        return this;
      }
      public Builder clearDevice() {
        copyOnWrite();
        instance.clearDevice();
        return this;
      }

      @java.lang.Override
      public boolean hasBytes() {
        return instance.hasBytes();
      }
      @java.lang.Override
      public BytesProto.Bytes getBytes() {
        return instance.getBytes();
      }
      public Builder setBytes(BytesProto.Bytes value) {
        copyOnWrite();
        instance.setBytes(value);
        return this;
        }
      public Builder setBytes(
          BytesProto.Bytes.Builder builderForValue) {
        copyOnWrite();
        instance.setBytes(builderForValue.build());
        return this;
      }
      public Builder mergeBytes(BytesProto.Bytes value) {
        copyOnWrite();
        instance.mergeBytes(value);
        return this;
      }
      public Builder clearBytes() {
        copyOnWrite();
        instance.clearBytes();
        return this;
      }

      @java.lang.Override
      public boolean hasInitialSettings() {
        return instance.hasInitialSettings();
      }
      @java.lang.Override
      public InitialSettingsProto.InitialSettings getInitialSettings() {
        return instance.getInitialSettings();
      }
      public Builder setInitialSettings(InitialSettingsProto.InitialSettings value) {
        copyOnWrite();
        instance.setInitialSettings(value);
        return this;
        }
      public Builder setInitialSettings(
          InitialSettingsProto.InitialSettings.Builder builderForValue) {
        copyOnWrite();
        instance.setInitialSettings(builderForValue.build());
        return this;
      }
      public Builder mergeInitialSettings(InitialSettingsProto.InitialSettings value) {
        copyOnWrite();
        instance.mergeInitialSettings(value);
        return this;
      }
      public Builder clearInitialSettings() {
        copyOnWrite();
        instance.clearInitialSettings();
        return this;
      }

      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @java.lang.Override

      public int getMetaCount() {
        return instance.getMetaMap().size();
      }
      @java.lang.Override
      public boolean containsMeta(
          java.lang.String key) {
        key.getClass();

        return instance.getMetaMap().containsKey(key);
      }

      public Builder clearMeta() {
        copyOnWrite();
        instance.getMutableMetaMap().clear();
        return this;
      }

      public Builder removeMeta(
          java.lang.String key) {
        key.getClass();

        copyOnWrite();
        instance.getMutableMetaMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getMetaMap()} instead.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public java.util.Map<java.lang.String, java.lang.String> getMeta() {
        return getMetaMap();
      }
      @java.lang.Override

      public java.util.Map<java.lang.String, java.lang.String> getMetaMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getMetaMap());
      }
      @java.lang.Override

      public java.lang.String getMetaOrDefault(
          java.lang.String key,
          java.lang.String defaultValue) {
        key.getClass();

        java.util.Map<java.lang.String, java.lang.String> map =
            instance.getMetaMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @java.lang.Override
      public java.lang.String getMetaOrThrow(
          java.lang.String key) {
        key.getClass();

        java.util.Map<java.lang.String, java.lang.String> map =
            instance.getMetaMap();
        if (!map.containsKey(key)) {
          throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putMeta(
          java.lang.String key,
          java.lang.String value) {
        key.getClass();
        value.getClass();

        copyOnWrite();
        instance.getMutableMetaMap().put(key, value);
        return this;
      }
      public Builder putAllMeta(
          java.util.Map<java.lang.String, java.lang.String> values) {
        copyOnWrite();
        instance.getMutableMetaMap().putAll(values);
        return this;
      }

      @java.lang.Override
      public boolean hasCancel() {
        return instance.hasCancel();
      }
      @java.lang.Override
      public Cancel getCancel() {
        return instance.getCancel();
      }
      public Builder setCancel(Cancel value) {
        copyOnWrite();
        instance.setCancel(value);
        return this;
        }
      public Builder setCancel(
          Cancel.Builder builderForValue) {
        copyOnWrite();
        instance.setCancel(builderForValue.build());
        return this;
      }
      public Builder mergeCancel(Cancel value) {
        copyOnWrite();
        instance.mergeCancel(value);
        return this;
      }
      public Builder clearCancel() {
        copyOnWrite();
        instance.clearCancel();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Message();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "content_",
              "contentCase_",
              "userId_",
              "messageId_",
              "last_",
              "token_",
              VoiceProto.Voice.class,
              TextProto.Text.class,
              SystemMessageProto.SystemMessage.class,
              LegacyDeviceProto.LegacyDevice.class,
              SettingsProto.Settings.class,
              StatusProto.Status.class,
              "userChannel_",
              "messageName_",
              "version_",
              DeviceProto.Device.class,
              BytesProto.Bytes.class,
              InitialSettingsProto.InitialSettings.class,
              "timestamp_",
              "meta_",
              MetaEntryDefaultEntryHolder.defaultEntry,
              Cancel.class,
            };
            // Encoded field layout read by the lite runtime, matching the objects above
            java.lang.String info =
                "\u0000\u0013\u0001\u0000\u0001\u0015\u0013\u0001\u0000\u0000\u0001\u0208\u0002\u0002" +
                "\u0003\u0004\u0004\u0208\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000" +
                "\n<\u0000\u000b\u0208\u000e\u0208\u000f\u0004\u0010<\u0000\u0011<\u0000\u0012<\u0000\u0013" +
                "\u0002\u00142\u0015<\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Message> parser = PARSER;
          if (parser == null) {
            synchronized (Message.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Message>(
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


    private static final Message DEFAULT_INSTANCE;
    static {
      Message defaultInstance = new Message();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Message.class, defaultInstance);
    }

    public static Message getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Message> PARSER;

    public static com.google.protobuf.Parser<Message> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CancelOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Cancel extends
      com.google.protobuf.GeneratedMessageLite<
          Cancel, Cancel.Builder> implements
      CancelOrBuilder {
    private Cancel() {
    }

    public static Cancel parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Cancel parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Cancel parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Cancel parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Cancel parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Cancel parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Cancel parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Cancel parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Cancel parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Cancel parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Cancel parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Cancel parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Cancel prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Cancel, Builder> implements
        CancelOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Cancel();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = null;
            java.lang.String info =
                "\u0000\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Cancel> parser = PARSER;
          if (parser == null) {
            synchronized (Cancel.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Cancel>(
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


    private static final Cancel DEFAULT_INSTANCE;
    static {
      Cancel defaultInstance = new Cancel();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Cancel.class, defaultInstance);
    }

    public static Cancel getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Cancel> PARSER;

    public static com.google.protobuf.Parser<Cancel> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
