package belviRel.ylxy.Service;

parcelable NoticeEvent;
