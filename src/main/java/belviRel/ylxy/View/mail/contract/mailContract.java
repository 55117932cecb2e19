/*
 * Ties the mail screens to their request code in three roles. Presenter methods each take the same
 * five strings and build one request, Model subscribes an observer to the resulting Observable,
 * and View receives the outcome.
 */
package belviRel.ylxy.View.mail.contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.http.observer.HttpRxObserver;

/**
 * Presenter 和  Model 向  View 层回调需要实现接口，不然无法更新UI
 **/

public interface mailContract {
    interface View {
        void Start();

        void End();

        void Success(String result);

        void Error(String error);

        void showToast(String msg);

        void pagesizeSuccess(String datas);

        void refreshSuccess(String result);

        void loadMoreSuccess(String result);

        void downloadFile(String filePath);
    }

    /**
     * All five methods take code, info, sNum, yhnm and ipdz in that order. In mailPresenter they
     * differ only in which View callback receives the reply.
     */
    interface Presenter {
        void getpagesizedata(String code, String info, String sNum, String yhnm, String ipdz);

        void getdata(String code, String info, String sNum, String yhnm, String ipdz);

        void refresh(String code, String info, String sNum, String yhnm, String ipdz);

        void loadMore(String code, String info, String sNum, String yhnm, String ipdz);

        void getfile(String code, String info, String sNum, String yhnm, String ipdz);
    }

    interface Model {
        void getdata(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver observer);
    }
}
