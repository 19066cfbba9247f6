/*
 * Entry points for the Text DSL: text() starts from an empty builder, and copy() starts from an
 * existing message.
 */
package proto.vps

public inline fun text(block: TextKt.Dsl.() -> kotlin.Unit): proto.vps.TextProto.Text =
  proto.vps.TextKt.Dsl._create(proto.vps.TextProto.Text.newBuilder()).apply { block() }._build()
/**
 * Leaves the receiver unchanged; the edits go to a builder from toBuilder().
 */
public inline fun proto.vps.TextProto.Text.copy(block: proto.vps.TextKt.Dsl.() -> kotlin.Unit): proto.vps.TextProto.Text =
  proto.vps.TextKt.Dsl._create(this.toBuilder()).apply { block() }._build()
