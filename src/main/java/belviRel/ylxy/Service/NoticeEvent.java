/*
 * Parcelable wrapper around one int code, so the event can travel inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order.
 */
package belviRel.ylxy.Service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 更新通知事件
 */

public class NoticeEvent implements Parcelable {
    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public int info;//0 首页, 1待办,2已办,3在线, 4待阅,5已阅

    /**
     * Required by Parcelable to rebuild instances; newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<NoticeEvent> CREATOR = new Parcelable.Creator<NoticeEvent>() {
        @Override
        public NoticeEvent createFromParcel(Parcel source) {
            return new NoticeEvent(source);
        }

        @Override
        public NoticeEvent[] newArray(int size) {
            return new NoticeEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.info);
    }

    public NoticeEvent() {
    }

    protected NoticeEvent(Parcel in) {
        this.info = in.readInt();
    }
}
