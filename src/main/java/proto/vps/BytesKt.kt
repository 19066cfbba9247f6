/*
 * Wraps one Bytes builder so a DSL block can read, assign and clear its data and desc fields. Each
 * property forwards straight to the builder, so every assignment takes effect at once. _create is
 * the only way to get a Dsl and _build turns the builder's current state into the immutable
 * message.
 */
package proto.vps

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object BytesKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: proto.vps.BytesProto.Bytes.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: proto.vps.BytesProto.Bytes.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): proto.vps.BytesProto.Bytes = _builder.build()

    var data: com.google.protobuf.ByteString
      @JvmName("getData")
      get() = _builder.getData()
      @JvmName("setData")
      set(value) {
        _builder.setData(value)
      }
    /**
     * Resets data to its field default, so a later read returns that default and not the last
     * bytes assigned.
     */
    fun clearData() {
      _builder.clearData()
    }

    var desc: kotlin.String
      @JvmName("getDesc")
      get() = _builder.getDesc()
      @JvmName("setDesc")
      set(value) {
        _builder.setDesc(value)
      }
    fun clearDesc() {
      _builder.clearDesc()
    }
  }
}
