/*
 * Lets a DSL block fill in a Device message through eleven string properties. Each property
 * forwards directly to the same-named getter, setter and clear method of one wrapped builder.
 * Nothing is cached in the Dsl, so a read after an assignment returns the new value and a read
 * after a clear returns the field's default. Instances come only from _create and are finished by
 * _build. @PublishedApi lets public inline callers reach these internal members.
 */
package proto.vps

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object DeviceKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: proto.vps.DeviceProto.Device.Builder
  ) {
    /**
     * _create is the only way to construct a Dsl because the constructor is private. JvmSynthetic
     * hides it from Java callers.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: proto.vps.DeviceProto.Device.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns a message built from every assignment made so far. Later setter calls on this Dsl
     * change the builder, not a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): proto.vps.DeviceProto.Device = _builder.build()

    /**
     * The JvmName pairs pin the Java-visible accessor names to getDeviceId and setDeviceId,
     * matching the builder methods they forward to.
     */
    var deviceId: kotlin.String
      @JvmName("getDeviceId")
      get() = _builder.getDeviceId()
      @JvmName("setDeviceId")
      set(value) {
        _builder.setDeviceId(value)
      }
    /**
     * Each clear method resets only its own field and leaves the other ten untouched.
     */
    fun clearDeviceId() {
      _builder.clearDeviceId()
    }

    var deviceModel: kotlin.String
      @JvmName("getDeviceModel")
      get() = _builder.getDeviceModel()
      @JvmName("setDeviceModel")
      set(value) {
        _builder.setDeviceModel(value)
      }
    fun clearDeviceModel() {
      _builder.clearDeviceModel()
    }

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

    var additionalInfo: kotlin.String
      @JvmName("getAdditionalInfo")
      get() = _builder.getAdditionalInfo()
      @JvmName("setAdditionalInfo")
      set(value) {
        _builder.setAdditionalInfo(value)
      }
    fun clearAdditionalInfo() {
      _builder.clearAdditionalInfo()
    }

    var capabilities: kotlin.String
      @JvmName("getCapabilities")
      get() = _builder.getCapabilities()
      @JvmName("setCapabilities")
      set(value) {
        _builder.setCapabilities(value)
      }
    fun clearCapabilities() {
      _builder.clearCapabilities()
    }

    var features: kotlin.String
      @JvmName("getFeatures")
      get() = _builder.getFeatures()
      @JvmName("setFeatures")
      set(value) {
        _builder.setFeatures(value)
      }
    fun clearFeatures() {
      _builder.clearFeatures()
    }

    var tenant: kotlin.String
      @JvmName("getTenant")
      get() = _builder.getTenant()
      @JvmName("setTenant")
      set(value) {
        _builder.setTenant(value)
      }
    fun clearTenant() {
      _builder.clearTenant()
    }

    var surface: kotlin.String
      @JvmName("getSurface")
      get() = _builder.getSurface()
      @JvmName("setSurface")
      set(value) {
        _builder.setSurface(value)
      }
    fun clearSurface() {
      _builder.clearSurface()
    }

    /**
     * Every property has the non-null String type, so Kotlin callers cannot pass null to these
     * setters.
     */
    var deviceManufacturer: kotlin.String
      @JvmName("getDeviceManufacturer")
      get() = _builder.getDeviceManufacturer()
      @JvmName("setDeviceManufacturer")
      set(value) {
        _builder.setDeviceManufacturer(value)
      }
    fun clearDeviceManufacturer() {
      _builder.clearDeviceManufacturer()
    }

    var platformType: kotlin.String
      @JvmName("getPlatformType")
      get() = _builder.getPlatformType()
      @JvmName("setPlatformType")
      set(value) {
        _builder.setPlatformType(value)
      }
    fun clearPlatformType() {
      _builder.clearPlatformType()
    }

    var surfaceVersion: kotlin.String
      @JvmName("getSurfaceVersion")
      get() = _builder.getSurfaceVersion()
      @JvmName("setSurfaceVersion")
      set(value) {
        _builder.setSurfaceVersion(value)
      }
    fun clearSurfaceVersion() {
      _builder.clearSurfaceVersion()
    }
  }
}
