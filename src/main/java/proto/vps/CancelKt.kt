/*
 * Uses the same create-then-build wrapper as the other DSL objects, but no Cancel fields are
 * exposed. The DSL therefore sets nothing, and _build returns whatever the wrapped builder already
 * held.
 */
package proto.vps

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object CancelKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: proto.vps.MessageProto.Cancel.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: proto.vps.MessageProto.Cancel.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): proto.vps.MessageProto.Cancel = _builder.build()
  }
}
