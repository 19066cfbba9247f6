/*
 * Empty subclass that inherits all of NotificationReceiver's behaviour under a separate class
 * name.
 */
package ru.selranex.dgismobile;

public class NotificationReceiverUpdateService extends NotificationReceiver {}
