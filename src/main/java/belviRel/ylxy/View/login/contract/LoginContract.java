package belviRel.ylxy.View.login.contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.http.observer.HttpRxObserver;

/**
 * MVP contract for login. The view receives callbacks, the model runs the request, and the
 * presenter starts it.
 */
public interface LoginContract {
    interface View{
        void Start();
        void Success(String json);
        void Error(String msg);
        void End();
        void showToast(String content);

    }
    interface Model{
        <T> void postLogin(Observable observable, LifecycleProvider lifecycleProvider,
                            HttpRxObserver httpRxObserver);
    }
    interface Presenter{
        /**
         * code names the server function, info is the request body, and sNum, yhnm and ipdz are
         * passed along with it.
         */
        void login(String code,String info,String sNum,String yhnm,String ipdz);
    }
}
