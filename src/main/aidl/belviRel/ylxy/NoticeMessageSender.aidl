package belviRel.ylxy;

import belviRel.ylxy.Service.NoticeEvent;
import belviRel.ylxy.INoticeAidlInterface;

interface NoticeMessageSender {
    void sendMessage(in NoticeEvent event);
    void registerReceiveListener(INoticeAidlInterface listener);
    void unregisterReceiveListener(INoticeAidlInterface listener);
}
