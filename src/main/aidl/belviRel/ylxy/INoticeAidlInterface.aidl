package belviRel.ylxy;

import belviRel.ylxy.Service.NoticeEvent;

interface INoticeAidlInterface {
    void callNotice(in NoticeEvent event);
}
