/*
 * legacyDevice builds from a new builder and copy from the receiver's builder. In both, the block
 * runs with the Dsl as receiver before _build, and copy leaves the original message unchanged.
 */
@file:JvmName("LegacyDeviceKtKt")

package proto.vps

/**
 * Constructs a [LegacyDeviceProto.LegacyDevice] using the [Dsl] function.
 */
inline fun legacyDevice(block: proto.vps.LegacyDeviceKt.Dsl.() -> kotlin.Unit): LegacyDeviceProto.LegacyDevice =
  proto.vps.LegacyDeviceKt.Dsl._create(LegacyDeviceProto.LegacyDevice.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
inline fun proto.vps.LegacyDeviceProto.LegacyDevice.copy(block: proto.vps.LegacyDeviceKt.Dsl.() -> kotlin.Unit): proto.vps.LegacyDeviceProto.LegacyDevice =
  proto.vps.LegacyDeviceKt.Dsl._create(this.toBuilder()).apply { block() }._build()
