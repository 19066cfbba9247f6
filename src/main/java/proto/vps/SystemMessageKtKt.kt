/*
 * Builds SystemMessage protos by running a caller's block against a wrapped builder, then building
 * the finished message.
 */
package proto.vps

public inline fun systemMessage(block: SystemMessageKt.Dsl.() -> kotlin.Unit): proto.vps.SystemMessageProto.SystemMessage =
  proto.vps.SystemMessageKt.Dsl._create(proto.vps.SystemMessageProto.SystemMessage.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so fields the block leaves alone keep this message's values.
 */
public inline fun proto.vps.SystemMessageProto.SystemMessage.copy(block: proto.vps.SystemMessageKt.Dsl.() -> kotlin.Unit): proto.vps.SystemMessageProto.SystemMessage =
  proto.vps.SystemMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
