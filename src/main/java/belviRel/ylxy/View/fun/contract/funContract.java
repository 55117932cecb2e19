/*
 * Declares the three roles of the list screen's model-view-presenter split. The Model subscribes a
 * request Observable under a lifecycle provider, the Presenter turns five request strings or a URL
 * into calls, and the View receives start, end and error signals plus result strings for a first
 * load, a refresh or a further page.
 */
package belviRel.ylxy.View.fun.contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.http.observer.HttpRxObserver;

public interface funContract {
    interface Model {

        <T> void postData(Observable observable, LifecycleProvider provider, HttpRxObserver observer);

        void getdata(Observable observable, LifecycleProvider provider, HttpRxObserver observer);
    }

    interface Presenter {
        void getdata(String code, String info, String sNum, String yhnm, String ipdz);

        void refresh(String code, String info, String sNum, String yhnm, String ipdz);

        void loadMore(String code, String info, String sNum, String yhnm, String ipdz);
        /**
         * Reports the fetched text to the listener instead of to the View.
         */
        void gettoken(String url, OnResultListener onResultListener);
    }

    interface View {
        void Success(String data);

        void End();

        void Error(String msg);

        void Start();

        void refreshSuccess(String data);

        void loadMoreSuccess(String data);
        void showToast(String text);
    }
}
