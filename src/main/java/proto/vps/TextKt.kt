/*
 * Wraps a Text builder in a DSL scope whose data property reads and writes the builder directly.
 * The top-level text() and copy() functions create it with _create, run the caller's block, then
 * call _build.
 */
package proto.vps

public object TextKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: proto.vps.TextProto.Text.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder:
      proto.vps.TextProto.Text.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): proto.vps.TextProto.Text = _builder.build()

    /**
     * Both accessors forward to the builder, so the DSL keeps no copy of the value.
     */
    public var data: String
      @JvmName("getData")
      get() = _builder.getData()
      @JvmName("setData")
      set(value) {
        _builder.setData(value)
      }

    /**
     * Resets data to the field's proto default.
     */
    public fun clearData() {
      _builder.clearData()
    }
  }
}
