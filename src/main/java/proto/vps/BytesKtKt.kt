/*
 * bytes builds from an empty builder and copy from an existing message's fields, so a copy block
 * changes only what it assigns and leaves the receiver unchanged.
 */
@file:JvmName("BytesKtKt")

package proto.vps

/**
 * Constructs a [BytesProto.Bytes] using the [Dsl] function.
 */
inline fun bytes(block: proto.vps.BytesKt.Dsl.() -> kotlin.Unit): BytesProto.Bytes =
  proto.vps.BytesKt.Dsl._create(BytesProto.Bytes.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
inline fun proto.vps.BytesProto.Bytes.copy(block: proto.vps.BytesKt.Dsl.() -> kotlin.Unit): proto.vps.BytesProto.Bytes =
  proto.vps.BytesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
