/*
 * Wraps a StatusProto.Status.Builder in a Kotlin builder DSL that sends each property get, set and
 * clear to that builder. The inline status and copy functions create the Dsl, run the caller's
 * block on it, then build an immutable Status.
 */
package proto.vps

public object StatusKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: StatusProto.Status.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: StatusProto.Status.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): StatusProto.Status = _builder.build()

    /**
     * code reads 0 when unset or after clearCode, so a Status built without assigning code carries
     * 0.
     */
    public var code: kotlin.Int
      @JvmName("getCode")
      get() = _builder.getCode()
      @JvmName("setCode")
      set(value) {
        _builder.setCode(value)
      }
    public fun clearCode() {
      _builder.clearCode()
    }

    /**
     * description and technicalDescription read as the empty string when unset or cleared, and
     * have no has method.
     */
    public var description: kotlin.String
      @JvmName("getDescription")
      get() = _builder.getDescription()
      @JvmName("setDescription")
      set(value) {
        _builder.setDescription(value)
      }
    public fun clearDescription() {
      _builder.clearDescription()
    }

    public var technicalDescription: kotlin.String
      @JvmName("getTechnicalDescription")
      get() = _builder.getTechnicalDescription()
      @JvmName("setTechnicalDescription")
      set(value) {
        _builder.setTechnicalDescription(value)
      }
    public fun clearTechnicalDescription() {
      _builder.clearTechnicalDescription()
    }
  }
}
