package jmdb.util;

/**
 * The type of a notification system the main window can be given
 * (JMDBMain.setAppNotificationSystem); JMDB calls none of its members.
 */
public interface NotificationWrapper {
}
