/*
 * Shared ids for notification channels and notifications; NoticeService posts and cancels its
 * notice under NOTICE_OFFICE_ID on the channel named here.
 */
package belviRel.ylxy.Service;

public class NotificationManagerHelper {
    public static String NOTIFICATION_CHANNEL_ID = "id";
    public static String NOTIFICATION_CHANNEL_NAME = "通知";
    public static int NOTICE_OFFICE_ID = 1;

    public static String NOTIFICATION_PUSH_ID = "IM";
    public static String NOTIFICATION_PUSH_NAME = "消息";
    public static int NOTICE_PUSH_ID = 2;
}
