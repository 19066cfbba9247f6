package proto.vps;

public final class SettingsProto {
  private SettingsProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface SettingsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 echo = 2;</code>
     * @return The echo.
     */
    int getEcho();

    /**
     * <code>string asr_engine = 4;</code>
     * @return The asrEngine.
     */
    String getAsrEngine();
    /**
     * <code>string asr_engine = 4;</code>
     * @return The bytes for asrEngine.
     */
    com.google.protobuf.ByteString
        getAsrEngineBytes();

    /**
     * <code>string tts_engine = 3;</code>
     * @return The ttsEngine.
     */
    String getTtsEngine();
    /**
     * <code>string tts_engine = 3;</code>
     * @return The bytes for ttsEngine.
     */
    com.google.protobuf.ByteString
        getTtsEngineBytes();

    /**
     * <code>int32 dubbing = 1;</code>
     * @return The dubbing.
     */
    int getDubbing();

    /**
     * <code>int32 asr_auto_stop = 5;</code>
     * @return The asrAutoStop.
     */
    int getAsrAutoStop();

    /**
     * <code>string auth_connector = 7;</code>
     * @return The authConnector.
     */
    String getAuthConnector();
    /**
     * <code>string auth_connector = 7;</code>
     * @return The bytes for authConnector.
     */
    com.google.protobuf.ByteString
        getAuthConnectorBytes();
  }
  /**
   * Protobuf type {@code proto.vps.Settings}
   */
  public static final class Settings extends
      com.google.protobuf.GeneratedMessageLite<
          Settings, Settings.Builder> implements
      SettingsOrBuilder {
    private Settings() {
      ttsEngine_ = "";
      asrEngine_ = "";
      authConnector_ = "";
    }
    public static final int ECHO_FIELD_NUMBER = 2;
    private int echo_;
    /**
     * <code>int32 echo = 2;</code>
     * @return The echo.
     */
    @Override
    public int getEcho() {
      return echo_;
    }
    /**
     * <code>int32 echo = 2;</code>
     * @param value The echo to set.
     */
    private void setEcho(int value) {
      
      echo_ = value;
    }
    /**
     * <code>int32 echo = 2;</code>
     */
    private void clearEcho() {
      
      echo_ = 0;
    }

    public static final int ASR_ENGINE_FIELD_NUMBER = 4;
    private String asrEngine_;
    /**
     * <code>string asr_engine = 4;</code>
     * @return The asrEngine.
     */
    @Override
    public String getAsrEngine() {
      return asrEngine_;
    }
    /**
     * <code>string asr_engine = 4;</code>
     * @return The bytes for asrEngine.
     */
    @Override
    public com.google.protobuf.ByteString
        getAsrEngineBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(asrEngine_);
    }
    /**
     * <code>string asr_engine = 4;</code>
     * @param value The asrEngine to set.
     */
    private void setAsrEngine(
        String value) {
      value.getClass();
  
      asrEngine_ = value;
    }
    /**
     * <code>string asr_engine = 4;</code>
     */
    private void clearAsrEngine() {
      

      asrEngine_ = getDefaultInstance().getAsrEngine();
    }
    /**
     * <code>string asr_engine = 4;</code>
     * @param value The bytes for asrEngine to set.
     */
    private void setAsrEngineBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      
      asrEngine_ = value.toStringUtf8();
    }

    public static final int TTS_ENGINE_FIELD_NUMBER = 3;
    private String ttsEngine_;
    /**
     * <code>string tts_engine = 3;</code>
     * @return The ttsEngine.
     */
    @Override
    public String getTtsEngine() {
      return ttsEngine_;
    }
    /**
     * <code>string tts_engine = 3;</code>
     * @return The bytes for ttsEngine.
     */
    @Override
    public com.google.protobuf.ByteString
        getTtsEngineBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ttsEngine_);
    }
    /**
     * <code>string tts_engine = 3;</code>
     * @param value The ttsEngine to set.
     */
    private void setTtsEngine(
        String value) {
      value.getClass();
  
      ttsEngine_ = value;
    }
    /**
     * <code>string tts_engine = 3;</code>
     */
    private void clearTtsEngine() {
      

      ttsEngine_ = getDefaultInstance().getTtsEngine();
    }
    /**
     * <code>string tts_engine = 3;</code>
     * @param value The bytes for ttsEngine to set.
     */
    private void setTtsEngineBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      
      ttsEngine_ = value.toStringUtf8();
    }

    public static final int DUBBING_FIELD_NUMBER = 1;
    private int dubbing_;
    /**
     * <code>int32 dubbing = 1;</code>
     * @return The dubbing.
     */
    @Override
    public int getDubbing() {
      return dubbing_;
    }
    /**
     * <code>int32 dubbing = 1;</code>
     * @param value The dubbing to set.
     */
    private void setDubbing(int value) {
      
      dubbing_ = value;
    }
    /**
     * <code>int32 dubbing = 1;</code>
     */
    private void clearDubbing() {
      
      dubbing_ = 0;
    }

    public static final int ASR_AUTO_STOP_FIELD_NUMBER = 5;
    private int asrAutoStop_;
    /**
     * <code>int32 asr_auto_stop = 5;</code>
     * @return The asrAutoStop.
     */
    @Override
    public int getAsrAutoStop() {
      return asrAutoStop_;
    }
    /**
     * <code>int32 asr_auto_stop = 5;</code>
     * @param value The asrAutoStop to set.
     */
    private void setAsrAutoStop(int value) {
      
      asrAutoStop_ = value;
    }
    /**
     * <code>int32 asr_auto_stop = 5;</code>
     */
    private void clearAsrAutoStop() {
      
      asrAutoStop_ = 0;
    }

    public static final int AUTH_CONNECTOR_FIELD_NUMBER = 7;
    private String authConnector_;
    /**
     * <code>string auth_connector = 7;</code>
     * @return The authConnector.
     */
    @Override
    public String getAuthConnector() {
      return authConnector_;
    }
    /**
     * <code>string auth_connector = 7;</code>
     * @return The bytes for authConnector.
     */
    @Override
    public com.google.protobuf.ByteString
        getAuthConnectorBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(authConnector_);
    }
    /**
     * <code>string auth_connector = 7;</code>
     * @param value The authConnector to set.
     */
    private void setAuthConnector(
        String value) {
      value.getClass();
  
      authConnector_ = value;
    }
    /**
     * <code>string auth_connector = 7;</code>
     */
    private void clearAuthConnector() {
      

      authConnector_ = getDefaultInstance().getAuthConnector();
    }
    /**
     * <code>string auth_connector = 7;</code>
     * @param value The bytes for authConnector to set.
     */
    private void setAuthConnectorBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      
      authConnector_ = value.toStringUtf8();
    }

    public static Settings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Settings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Settings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Settings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Settings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Settings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Settings parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Settings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Settings parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Settings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Settings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Settings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Settings prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code proto.vps.Settings}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Settings, Builder> implements
        SettingsOrBuilder {
      // Construct using proto.vps.SettingsProto.Settings.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 echo = 2;</code>
       * @return The echo.
       */
      @Override
      public int getEcho() {
        return instance.getEcho();
      }
      /**
       * <code>int32 echo = 2;</code>
       * @param value The echo to set.
       * @return This builder for chaining.
       */
      public Builder setEcho(int value) {
        copyOnWrite();
        instance.setEcho(value);
        return this;
      }
      /**
       * <code>int32 echo = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearEcho() {
        copyOnWrite();
        instance.clearEcho();
        return this;
      }

      /**
       * <code>string asr_engine = 4;</code>
       * @return The asrEngine.
       */
      @Override
      public String getAsrEngine() {
        return instance.getAsrEngine();
      }
      /**
       * <code>string asr_engine = 4;</code>
       * @return The bytes for asrEngine.
       */
      @Override
      public com.google.protobuf.ByteString
          getAsrEngineBytes() {
        return instance.getAsrEngineBytes();
      }
      /**
       * <code>string asr_engine = 4;</code>
       * @param value The asrEngine to set.
       * @return This builder for chaining.
       */
      public Builder setAsrEngine(
          String value) {
        copyOnWrite();
        instance.setAsrEngine(value);
        return this;
      }
      /**
       * <code>string asr_engine = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearAsrEngine() {
        copyOnWrite();
        instance.clearAsrEngine();
        return this;
      }
      /**
       * <code>string asr_engine = 4;</code>
       * @param value The bytes for asrEngine to set.
       * @return This builder for chaining.
       */
      public Builder setAsrEngineBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAsrEngineBytes(value);
        return this;
      }

      /**
       * <code>string tts_engine = 3;</code>
       * @return The ttsEngine.
       */
      @Override
      public String getTtsEngine() {
        return instance.getTtsEngine();
      }
      /**
       * <code>string tts_engine = 3;</code>
       * @return The bytes for ttsEngine.
       */
      @Override
      public com.google.protobuf.ByteString
          getTtsEngineBytes() {
        return instance.getTtsEngineBytes();
      }
      /**
       * <code>string tts_engine = 3;</code>
       * @param value The ttsEngine to set.
       * @return This builder for chaining.
       */
      public Builder setTtsEngine(
          String value) {
        copyOnWrite();
        instance.setTtsEngine(value);
        return this;
      }
      /**
       * <code>string tts_engine = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTtsEngine() {
        copyOnWrite();
        instance.clearTtsEngine();
        return this;
      }
      /**
       * <code>string tts_engine = 3;</code>
       * @param value The bytes for ttsEngine to set.
       * @return This builder for chaining.
       */
      public Builder setTtsEngineBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTtsEngineBytes(value);
        return this;
      }

      /**
       * <code>int32 dubbing = 1;</code>
       * @return The dubbing.
       */
      @Override
      public int getDubbing() {
        return instance.getDubbing();
      }
      /**
       * <code>int32 dubbing = 1;</code>
       * @param value The dubbing to set.
       * @return This builder for chaining.
       */
      public Builder setDubbing(int value) {
        copyOnWrite();
        instance.setDubbing(value);
        return this;
      }
      /**
       * <code>int32 dubbing = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDubbing() {
        copyOnWrite();
        instance.clearDubbing();
        return this;
      }

      /**
       * <code>int32 asr_auto_stop = 5;</code>
       * @return The asrAutoStop.
       */
      @Override
      public int getAsrAutoStop() {
        return instance.getAsrAutoStop();
      }
      /**
       * <code>int32 asr_auto_stop = 5;</code>
       * @param value The asrAutoStop to set.
       * @return This builder for chaining.
       */
      public Builder setAsrAutoStop(int value) {
        copyOnWrite();
        instance.setAsrAutoStop(value);
        return this;
      }
      /**
       * <code>int32 asr_auto_stop = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearAsrAutoStop() {
        copyOnWrite();
        instance.clearAsrAutoStop();
        return this;
      }

      /**
       * <code>string auth_connector = 7;</code>
       * @return The authConnector.
       */
      @Override
      public String getAuthConnector() {
        return instance.getAuthConnector();
      }
      /**
       * <code>string auth_connector = 7;</code>
       * @return The bytes for authConnector.
       */
      @Override
      public com.google.protobuf.ByteString
          getAuthConnectorBytes() {
        return instance.getAuthConnectorBytes();
      }
      /**
       * <code>string auth_connector = 7;</code>
       * @param value The authConnector to set.
       * @return This builder for chaining.
       */
      public Builder setAuthConnector(
          String value) {
        copyOnWrite();
        instance.setAuthConnector(value);
        return this;
      }
      /**
       * <code>string auth_connector = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearAuthConnector() {
        copyOnWrite();
        instance.clearAuthConnector();
        return this;
      }
      /**
       * <code>string auth_connector = 7;</code>
       * @param value The bytes for authConnector to set.
       * @return This builder for chaining.
       */
      public Builder setAuthConnectorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAuthConnectorBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Settings();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "dubbing_",
              "echo_",
              "ttsEngine_",
              "asrEngine_",
              "asrAutoStop_",
              "authConnector_",
            };
            String info =
                "\u0000\u0006\u0000\u0000\u0001\u0007\u0006\u0000\u0000\u0000\u0001\u0004\u0002" +
                "\u0004\u0003\u0208\u0004\u0208\u0005\u0004\u0007\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Settings> parser = PARSER;
          if (parser == null) {
            synchronized (Settings.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Settings>(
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


    private static final Settings DEFAULT_INSTANCE;
    static {
      Settings defaultInstance = new Settings();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Settings.class, defaultInstance);
    }

    public static Settings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Settings> PARSER;

    public static com.google.protobuf.Parser<Settings> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
