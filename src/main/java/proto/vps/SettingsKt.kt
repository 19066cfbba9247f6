/*
 * Wraps a SettingsProto.Settings.Builder in a Kotlin builder DSL whose properties send each get,
 * set and clear straight to that one builder. The inline settings and copy functions reach _create
 * and _build: they wrap a builder, run the caller's block, then build an immutable Settings.
 */
package proto.vps

public object SettingsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: SettingsProto.Settings.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: SettingsProto.Settings.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): SettingsProto.Settings = _builder.build()

    /**
     * String fields such as ttsEngine, asrEngine and authConnector read as empty when unset or
     * cleared. They have no has method, so empty and unset cannot be told apart here.
     */
    public var ttsEngine: kotlin.String
      @JvmName("getTtsEngine")
      get() = _builder.getTtsEngine()
      @JvmName("setTtsEngine")
      set(value) {
        _builder.setTtsEngine(value)
      }
    public fun clearTtsEngine() {
      _builder.clearTtsEngine()
    }

    public var asrEngine: kotlin.String
      @JvmName("getAsrEngine")
      get() = _builder.getAsrEngine()
      @JvmName("setAsrEngine")
      set(value) {
        _builder.setAsrEngine(value)
      }
    public fun clearAsrEngine() {
      _builder.clearAsrEngine()
    }

    public var authConnector: kotlin.String
      @JvmName("getAuthConnector")
      get() = _builder.getAuthConnector()
      @JvmName("setAuthConnector")
      set(value) {
        _builder.setAuthConnector(value)
      }
    public fun clearAuthConnector() {
      _builder.clearAuthConnector()
    }

    /**
     * Int fields such as asrAutoStop, echo and dubbing read 0 when unset or cleared. The Dsl
     * stores any Int as given, with no range check.
     */
    public var asrAutoStop: kotlin.Int
      @JvmName("getAsrAutoStop")
      get() = _builder.getAsrAutoStop()
      @JvmName("setAsrAutoStop")
      set(value) {
        _builder.setAsrAutoStop(value)
      }
    public fun clearAsrAutoStop() {
      _builder.clearAsrAutoStop()
    }

    public var echo: kotlin.Int
      @JvmName("getEcho")
      get() = _builder.getEcho()
      @JvmName("setEcho")
      set(value) {
        _builder.setEcho(value)
      }
    public fun clearEcho() {
      _builder.clearEcho()
    }

    public var dubbing: kotlin.Int
      @JvmName("getDubbing")
      get() = _builder.getDubbing()
      @JvmName("setDubbing")
      set(value) {
        _builder.setDubbing(value)
      }
    public fun clearDubbing() {
      _builder.clearDubbing()
    }
  }
}
