/*
 * Wraps a MessageProto.Message.Builder in a Kotlin builder DSL, so callers fill a Message by
 * assigning properties inside a block. Each get, set, clear and has call goes straight to the one
 * private builder, so the Dsl keeps no state of its own. The inline message and copy functions
 * reach _create and _build: they wrap a builder, run the caller's block on it, then build an
 * immutable Message. The meta map is edited through extension functions on DslMap, which also
 * write to the builder.
 */
package proto.vps

public object MessageKt {
  /**
   * The constructor is private, so instances come only from _create. ProtoDslMarker stops a nested
   * DSL block from implicitly calling this Dsl's members, so an inner block cannot set fields of
   * the outer message by mistake.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: MessageProto.Message.Builder
  ) {
    public companion object {
      /**
       * _create and _build are internal but PublishedApi, so the public inline functions can call
       * them once they are inlined into other modules. JvmSynthetic hides them from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: MessageProto.Message.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): MessageProto.Message = _builder.build()

    /**
     * An unset message field such as text reads as its default instance, not null, so hasText is
     * the way to tell unset from set. Text is immutable, so changing one of its fields means
     * building a new Text and assigning it here.
     */
    public var text: proto.vps.TextProto.Text
      @JvmName("getText")
      get() = _builder.getText()
      @JvmName("setText")
      set(value) {
        _builder.setText(value)
      }
    /**
     * After clearing, hasText is false and the getter again returns the default instance.
     */
    public fun clearText() {
      _builder.clearText()
    }
    /**
     * @return Whether the text field is set.
     */
    public fun hasText(): kotlin.Boolean {
      return _builder.hasText()
    }

    public var bytes: proto.vps.BytesProto.Bytes
      @JvmName("getBytes")
      get() = _builder.getBytes()
      @JvmName("setBytes")
      set(value) {
        _builder.setBytes(value)
      }
    public fun clearBytes() {
      _builder.clearBytes()
    }
    /**
     * @return Whether the bytes field is set.
     */
    public fun hasBytes(): kotlin.Boolean {
      return _builder.hasBytes()
    }

    /**
     * status, systemMessage, settings, device, voice, legacyDevice, initialSettings and cancel
     * follow the same pattern as text.
     */
    public var status: proto.vps.StatusProto.Status
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        _builder.setStatus(value)
      }
    public fun clearStatus() {
      _builder.clearStatus()
    }
    /**
     * @return Whether the status field is set.
     */
    public fun hasStatus(): kotlin.Boolean {
      return _builder.hasStatus()
    }

    public var systemMessage: proto.vps.SystemMessageProto.SystemMessage
      @JvmName("getSystemMessage")
      get() = _builder.getSystemMessage()
      @JvmName("setSystemMessage")
      set(value) {
        _builder.setSystemMessage(value)
      }
    public fun clearSystemMessage() {
      _builder.clearSystemMessage()
    }
    /**
     * @return Whether the systemMessage field is set.
     */
    public fun hasSystemMessage(): kotlin.Boolean {
      return _builder.hasSystemMessage()
    }

    public var settings: proto.vps.SettingsProto.Settings
      @JvmName("getSettings")
      get() = _builder.getSettings()
      @JvmName("setSettings")
      set(value) {
        _builder.setSettings(value)
      }
    public fun clearSettings() {
      _builder.clearSettings()
    }
    /**
     * @return Whether the settings field is set.
     */
    public fun hasSettings(): kotlin.Boolean {
      return _builder.hasSettings()
    }

    public var device: proto.vps.DeviceProto.Device
      @JvmName("getDevice")
      get() = _builder.getDevice()
      @JvmName("setDevice")
      set(value) {
        _builder.setDevice(value)
      }
    public fun clearDevice() {
      _builder.clearDevice()
    }
    /**
     * @return Whether the device field is set.
     */
    public fun hasDevice(): kotlin.Boolean {
      return _builder.hasDevice()
    }

    public var voice: proto.vps.VoiceProto.Voice
      @JvmName("getVoice")
      get() = _builder.getVoice()
      @JvmName("setVoice")
      set(value) {
        _builder.setVoice(value)
      }
    public fun clearVoice() {
      _builder.clearVoice()
    }
    /**
     * @return Whether the voice field is set.
     */
    public fun hasVoice(): kotlin.Boolean {
      return _builder.hasVoice()
    }

    public var legacyDevice: proto.vps.LegacyDeviceProto.LegacyDevice
      @JvmName("getLegacyDevice")
      get() = _builder.getLegacyDevice()
      @JvmName("setLegacyDevice")
      set(value) {
        _builder.setLegacyDevice(value)
      }
    public fun clearLegacyDevice() {
      _builder.clearLegacyDevice()
    }
    /**
     * @return Whether the legacyDevice field is set.
     */
    public fun hasLegacyDevice(): kotlin.Boolean {
      return _builder.hasLegacyDevice()
    }

    public var initialSettings: proto.vps.InitialSettingsProto.InitialSettings
      @JvmName("getInitialSettings")
      get() = _builder.getInitialSettings()
      @JvmName("setInitialSettings")
      set(value) {
        _builder.setInitialSettings(value)
      }
    public fun clearInitialSettings() {
      _builder.clearInitialSettings()
    }
    /**
     * @return Whether the initialSettings field is set.
     */
    public fun hasInitialSettings(): kotlin.Boolean {
      return _builder.hasInitialSettings()
    }

    public var cancel: proto.vps.MessageProto.Cancel
      @JvmName("getCancel")
      get() = _builder.getCancel()
      @JvmName("setCancel")
      set(value) {
        _builder.setCancel(value)
      }
    public fun clearCancel() {
      _builder.clearCancel()
    }
    /**
     * @return Whether the cancel field is set.
     */
    public fun hasCancel(): kotlin.Boolean {
      return _builder.hasCancel()
    }

    /**
     * String fields such as userId have no has method. Unset reads as the empty string, and
     * clearUserId returns it to that value, so empty and unset look the same here.
     */
    public var userId: kotlin.String
      @JvmName("getUserId")
      get() = _builder.getUserId()
      @JvmName("setUserId")
      set(value) {
        _builder.setUserId(value)
      }
    public fun clearUserId() {
      _builder.clearUserId()
    }

    public var token: kotlin.String
      @JvmName("getToken")
      get() = _builder.getToken()
      @JvmName("setToken")
      set(value) {
        _builder.setToken(value)
      }
    public fun clearToken() {
      _builder.clearToken()
    }

    public var userChannel: kotlin.String
      @JvmName("getUserChannel")
      get() = _builder.getUserChannel()
      @JvmName("setUserChannel")
      set(value) {
        _builder.setUserChannel(value)
      }
    public fun clearUserChannel() {
      _builder.clearUserChannel()
    }

    /**
     * Int fields read 0 when unset or cleared. For example, message {} with no assignment gives
     * version == 0.
     */
    public var version: kotlin.Int
      @JvmName("getVersion")
      get() = _builder.getVersion()
      @JvmName("setVersion")
      set(value) {
        _builder.setVersion(value)
      }
    public fun clearVersion() {
      _builder.clearVersion()
    }

    public var last: kotlin.Int
      @JvmName("getLast")
      get() = _builder.getLast()
      @JvmName("setLast")
      set(value) {
        _builder.setLast(value)
      }
    public fun clearLast() {
      _builder.clearLast()
    }

    /**
     * messageId and timestamp read 0L when unset or cleared, and any Long is stored as given.
     */
    public var messageId: kotlin.Long
      @JvmName("getMessageId")
      get() = _builder.getMessageId()
      @JvmName("setMessageId")
      set(value) {
        _builder.setMessageId(value)
      }
    public fun clearMessageId() {
      _builder.clearMessageId()
    }

    public var timestamp: kotlin.Long
      @JvmName("getTimestamp")
      get() = _builder.getTimestamp()
      @JvmName("setTimestamp")
      set(value) {
        _builder.setTimestamp(value)
      }
    public fun clearTimestamp() {
      _builder.clearTimestamp()
    }

    public var messageName: kotlin.String
      @JvmName("getMessageName")
      get() = _builder.getMessageName()
      @JvmName("setMessageName")
      set(value) {
        _builder.setMessageName(value)
      }
    public fun clearMessageName() {
      _builder.clearMessageName()
    }

    /**
     * Map view of the meta entries; edits go through the extensions below.
     */
    public val meta: com.google.protobuf.kotlin.DslMap<
      kotlin.String,
      kotlin.String,
      MetaProxy
    >
      /**
       * Each read asks the builder for its map at that moment, so reading meta after a put in the
       * same block shows the new entry.
       */
      @JvmName("getMetaMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getMetaMap()
      )
     /**
      * Adds the entry, or replaces it if the key exists: put("a","1") then put("a","2") leaves a
      * -> 2. These extensions are Dsl members, so they work only inside a message or copy block.
      */
     @JvmName("putMeta")
    public fun com.google.protobuf.kotlin.DslMap<
      kotlin.String,
      kotlin.String,
      MetaProxy
    >.put(key: kotlin.String, value: kotlin.String) {
       _builder.putMeta(key, value)
      }
       /**
        * Operator form of put, so meta["k"] = "v" follows the same overwrite rule.
        */
       @kotlin.jvm.JvmSynthetic
       @JvmName("setMeta")
      public operator fun com.google.protobuf.kotlin.DslMap<
      kotlin.String,
      kotlin.String,
      MetaProxy
    >.set(key: kotlin.String, value: kotlin.String) {
         put(key, value)
       }
       /**
        * Drops the one entry for key and leaves the other entries as they are.
        */
       @kotlin.jvm.JvmSynthetic
       @JvmName("removeMeta")
      public fun com.google.protobuf.kotlin.DslMap<
      kotlin.String,
      kotlin.String,
      MetaProxy
    >.remove(key: kotlin.String) {
       _builder.removeMeta(key)
      }
       /**
        * Copies every entry in, overwriting keys that repeat and keeping the rest: {a:1,b:2} then
        * putAll {b:3} gives {a:1,b:3}.
        */
       @kotlin.jvm.JvmSynthetic
       @JvmName("putAllMeta")
      public fun com.google.protobuf.kotlin.DslMap<
      kotlin.String,
      kotlin.String,
      MetaProxy
    >.putAll(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
       _builder.putAllMeta(map)
      }
       @kotlin.jvm.JvmSynthetic
       @JvmName("clearMeta")
      public fun com.google.protobuf.kotlin.DslMap<
      kotlin.String,
      kotlin.String,
      MetaProxy
    >.clear() {
       _builder.clearMeta()
      }
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class MetaProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

    /**
     * Reports which member of the content oneof the builder currently holds, or the not-set case
     * if it holds none.
     */
    public val contentCase: MessageProto.Message.ContentCase
      @JvmName("getContentCase")
      get() = _builder.getContentCase()

    /**
     * Clears whichever content member is set, after which contentCase reads as not set. Fields
     * outside the oneof keep their values.
     */
    public fun clearContent() {
      _builder.clearContent()
    }
  }
}
