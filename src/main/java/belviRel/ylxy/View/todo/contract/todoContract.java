/*
 * Defines the to-do screen's contract: the presenter turns five request strings into a call, the
 * model subscribes the resulting observable under a lifecycle provider, and the view gets Start,
 * End, Error, toast and result callbacks carrying raw JSON text.
 */
package belviRel.ylxy.View.todo.contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.http.observer.HttpRxObserver;

/**
 *待办
 */

public interface todoContract {
    interface Presenter{
        void gettodo(String code, String info, String sNum,String yhnm,String ipdz);//待办已办
        void refreshtodo(String code, String info, String sNum,String yhnm,String ipdz);
        void loadmoreodo(String code, String info, String sNum,String yhnm,String ipdz);
        /**
         * Fetches the text at url and hands it to the listener, not to the view.
         */
        void gettoken(String url, OnResultListener onResultListener);
    }

    interface View{
        void Start();

        void showToast(String str);

        void End();
        void Error(String errStr);

        /**
         * Each list call reports to its own success method: gettodo to Success, refreshtodo to
         * refreshSuccess, loadmoreodo to loadMoreSuccess.
         */
        void Success(String jsonStr);

        void refreshSuccess(String jsonStr);

        void loadMoreSuccess(String jsonStr);
    }

    interface Model{
        <T> void gettodo(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver);
        <T> void refreshtodo(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver);
        <T> void loadmoreodo(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver);
        void getdata(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver);
    }
}
