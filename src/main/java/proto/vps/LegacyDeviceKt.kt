/*
 * Holds one LegacyDevice builder and lets a DSL block set seven string fields on it. Each property
 * forwards get, set and clear to the builder method of the same name. No state lives in the Dsl
 * besides that builder, so when one field is written twice the last value wins. _create wraps the
 * builder and _build turns it into the immutable message.
 */
package proto.vps

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object LegacyDeviceKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: proto.vps.LegacyDeviceProto.LegacyDevice.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: proto.vps.LegacyDeviceProto.LegacyDevice.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): proto.vps.LegacyDeviceProto.LegacyDevice = _builder.build()

    var channel: kotlin.String
      @JvmName("getChannel")
      get() = _builder.getChannel()
      @JvmName("setChannel")
      set(value) {
        _builder.setChannel(value)
      }
    fun clearChannel() {
      _builder.clearChannel()
    }

    var clientType: kotlin.String
      @JvmName("getClientType")
      get() = _builder.getClientType()
      @JvmName("setClientType")
      set(value) {
        _builder.setClientType(value)
      }
    fun clearClientType() {
      _builder.clearClientType()
    }

    var channelVersion: kotlin.String
      @JvmName("getChannelVersion")
      get() = _builder.getChannelVersion()
      @JvmName("setChannelVersion")
      set(value) {
        _builder.setChannelVersion(value)
      }
    fun clearChannelVersion() {
      _builder.clearChannelVersion()
    }

    var sdkVersion: kotlin.String
      @JvmName("getSdkVersion")
      get() = _builder.getSdkVersion()
      @JvmName("setSdkVersion")
      set(value) {
        _builder.setSdkVersion(value)
      }
    fun clearSdkVersion() {
      _builder.clearSdkVersion()
    }

    var protocolVersion: kotlin.String
      @JvmName("getProtocolVersion")
      get() = _builder.getProtocolVersion()
      @JvmName("setProtocolVersion")
      set(value) {
        _builder.setProtocolVersion(value)
      }
    fun clearProtocolVersion() {
      _builder.clearProtocolVersion()
    }

    var platformName: kotlin.String
      @JvmName("getPlatformName")
      get() = _builder.getPlatformName()
      @JvmName("setPlatformName")
      set(value) {
        _builder.setPlatformName(value)
      }
    fun clearPlatformName() {
      _builder.clearPlatformName()
    }

    /**
     * This platformVersion belongs to the LegacyDevice builder and is separate from the Device DSL
     * property of the same name.
     */
    var platformVersion: kotlin.String
      @JvmName("getPlatformVersion")
      get() = _builder.getPlatformVersion()
      @JvmName("setPlatformVersion")
      set(value) {
        _builder.setPlatformVersion(value)
      }
    fun clearPlatformVersion() {
      _builder.clearPlatformVersion()
    }
  }
}
