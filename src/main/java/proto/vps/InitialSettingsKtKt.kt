/*
 * initialSettings starts from an empty builder. copy starts from the receiver's builder, so fields
 * the block does not assign keep their values, including the nested device and settings, and the
 * receiver itself is not modified.
 */
@file:JvmName("InitialSettingsKtKt")

package proto.vps

/**
 * Constructs a [InitialSettingsProto.InitialSettings] using the [Dsl] function.
 */
inline fun initialSettings(block: proto.vps.InitialSettingsKt.Dsl.() -> kotlin.Unit): InitialSettingsProto.InitialSettings =
  proto.vps.InitialSettingsKt.Dsl._create(InitialSettingsProto.InitialSettings.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
inline fun proto.vps.InitialSettingsProto.InitialSettings.copy(block: proto.vps.InitialSettingsKt.Dsl.() -> kotlin.Unit): proto.vps.InitialSettingsProto.InitialSettings =
  proto.vps.InitialSettingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
