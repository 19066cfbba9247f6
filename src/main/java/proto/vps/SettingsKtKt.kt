/*
 * settings builds from a new builder. copy starts from toBuilder, so the receiver stays unchanged
 * and only fields assigned in the block differ.
 */
package proto.vps

public inline fun SettingsProto.Settings.copy(block: proto.vps.SettingsKt.Dsl.() -> kotlin.Unit):
    SettingsProto.Settings =
  SettingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public inline fun settings(block: proto.vps.SettingsKt.Dsl.() -> kotlin.Unit): SettingsProto.Settings =
  proto.vps.SettingsKt.Dsl._create(SettingsProto.Settings.newBuilder()).apply { block() }._build()
