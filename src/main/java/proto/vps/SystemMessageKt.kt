/*
 * Wraps a SystemMessageProto.SystemMessage.Builder in a Kotlin builder DSL with one string
 * property, and sends its get, set and clear to that builder.
 */
package proto.vps

public object SystemMessageKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: SystemMessageProto.SystemMessage.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: SystemMessageProto.SystemMessage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): SystemMessageProto.SystemMessage = _builder.build()

    /**
     * Reads as the empty string when unset or after clearData, with no has method to tell the two
     * apart.
     */
    public var `data`: kotlin.String
      @JvmName("getData")
      get() = _builder.getData()
      @JvmName("setData")
      set(value) {
        _builder.setData(value)
      }
    public fun clearData() {
      _builder.clearData()
    }
  }
}
