/*
 * Exposes an InitialSettings builder to a DSL block. userId and userChannel are plain string
 * pass-throughs, while device and settings are nested messages, each with a has flag, a clear
 * method and a property. All access goes straight to the one wrapped builder.
 */
package proto.vps

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object InitialSettingsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: proto.vps.InitialSettingsProto.InitialSettings.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: proto.vps.InitialSettingsProto.InitialSettings.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): proto.vps.InitialSettingsProto.InitialSettings = _builder.build()

    var userId: kotlin.String
      @JvmName("getUserId")
      get() = _builder.getUserId()
      @JvmName("setUserId")
      set(value) {
        _builder.setUserId(value)
      }
    fun clearUserId() {
      _builder.clearUserId()
    }

    var userChannel: kotlin.String
      @JvmName("getUserChannel")
      get() = _builder.getUserChannel()
      @JvmName("setUserChannel")
      set(value) {
        _builder.setUserChannel(value)
      }
    fun clearUserChannel() {
      _builder.clearUserChannel()
    }

    /**
     * @return Whether the device field is set.
     */
    val hasDevice: kotlin.Boolean
      /**
       * The JvmName makes the Java getter hasDevice instead of getHasDevice, matching the builder
       * method it forwards to.
       */
      @JvmName("hasDevice")
      get() = _builder.hasDevice()

    /**
     * Clears the value of the 'device' field.
     */
    fun clearDevice() {
      _builder.clearDevice()
    }
    /**
     * When device is unset, reading it yields the Device default instance rather than null, so use
     * hasDevice to tell an absent device from an empty one. Assigning replaces the whole nested
     * message.
     */
    var device: proto.vps.DeviceProto.Device
      @JvmName("getDevice")
      get() = _builder.getDevice()
      @JvmName("setDevice")
      set(value) {
        _builder.setDevice(value)
      }

    /**
     * @return Whether the settings field is set.
     */
    val hasSettings: kotlin.Boolean
      @JvmName("hasSettings")
      get() = _builder.hasSettings()

    /**
     * Clears the value of the 'settings' field.
     */
    fun clearSettings() {
      _builder.clearSettings()
    }
    /**
     * settings follows the same rules as device: when unset it reads as its default instance. The
     * returned message is immutable, so changing one inner field means building a new Settings and
     * assigning it.
     */
    var settings: proto.vps.SettingsProto.Settings
      @JvmName("getSettings")
      get() = _builder.getSettings()
      @JvmName("setSettings")
      set(value) {
        _builder.setSettings(value)
      }
  }
}
