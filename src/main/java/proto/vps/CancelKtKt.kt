/*
 * cancel wraps a fresh builder, so a block can run code but set no fields. copy rebuilds from the
 * receiver's builder and keeps whatever that message already held.
 */
@file:JvmName("CancelKtKt")

package proto.vps

/**
 * Constructs a [MessageProto.Cancel] using the [Dsl] function.
 */
inline fun cancel(block: proto.vps.CancelKt.Dsl.() -> kotlin.Unit): MessageProto.Cancel =
  proto.vps.CancelKt.Dsl._create(MessageProto.Cancel.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
inline fun proto.vps.MessageProto.Cancel.copy(block: proto.vps.CancelKt.Dsl.() -> kotlin.Unit): proto.vps.MessageProto.Cancel =
  proto.vps.CancelKt.Dsl._create(this.toBuilder()).apply { block() }._build()
