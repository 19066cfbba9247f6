/*
 * Wraps a Voice builder in a DSL scope whose data property holds raw bytes as a ByteString. The
 * top-level voice() and copy() functions create the scope with _create, run the caller's block,
 * then call _build.
 */
package proto.vps

public object VoiceKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: proto.vps.VoiceProto.Voice.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder:
      proto.vps.VoiceProto.Voice.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): proto.vps.VoiceProto.Voice = _builder.build()

    /**
     * Reads and writes go straight through to the builder.
     */
    public var data: com.google.protobuf.ByteString
      @JvmName("getData")
      get() = _builder.getData()
      @JvmName("setData")
      set(value) {
        _builder.setData(value)
      }

    /**
     * Restores data to the field's proto default.
     */
    public fun clearData() {
      _builder.clearData()
    }
  }
}
