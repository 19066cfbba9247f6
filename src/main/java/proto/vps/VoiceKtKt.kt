/*
 * Entry points for the Voice DSL: voice() starts from an empty builder, and copy() starts from an
 * existing message.
 */
package proto.vps

public inline fun voice(block: VoiceKt.Dsl.() -> kotlin.Unit): proto.vps.VoiceProto.Voice =
  proto.vps.VoiceKt.Dsl._create(proto.vps.VoiceProto.Voice.newBuilder()).apply { block() }._build()
/**
 * Builds a new Voice from toBuilder(), and the receiver stays as it was.
 */
public inline fun proto.vps.VoiceProto.Voice.copy(block: proto.vps.VoiceKt.Dsl.() -> kotlin.Unit): proto.vps.VoiceProto.Voice =
  proto.vps.VoiceKt.Dsl._create(this.toBuilder()).apply { block() }._build()
