/*
 * Marker interface with no members; SdkStage implements it to type stage values.
 */
package modern.payments.clientBle.api

interface Stage
