/*
 * status builds from a fresh builder. copy applies the block to the receiver's toBuilder and
 * returns a new Status.
 */
package proto.vps

public inline fun StatusProto.Status.copy(block: proto.vps.StatusKt.Dsl.() -> kotlin.Unit):
    StatusProto.Status =
  StatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public inline fun status(block: proto.vps.StatusKt.Dsl.() -> kotlin.Unit): StatusProto.Status =
  proto.vps.StatusKt.Dsl._create(StatusProto.Status.newBuilder()).apply { block() }._build()
