/*
 * message builds a Message from a fresh builder. copy starts from toBuilder, so the receiver stays
 * unchanged.
 */
package proto.vps

public inline fun MessageProto.Message.copy(block: proto.vps.MessageKt.Dsl.() -> kotlin.Unit): MessageProto.Message =
    MessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public inline fun message(block: proto.vps.MessageKt.Dsl.() -> kotlin.Unit): MessageProto.Message =
    proto.vps.MessageKt.Dsl._create(MessageProto.Message.newBuilder()).apply { block() }._build()
