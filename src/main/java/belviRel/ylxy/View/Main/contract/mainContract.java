package belviRel.ylxy.View.Main.contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.http.observer.HttpRxObserver;

public interface mainContract {


    interface Model {
        public <T> void getdata(Observable observable, LifecycleProvider activity, HttpRxObserver observer);
        public <T> void getmail(Observable observable, LifecycleProvider activity, HttpRxObserver observer);
    }


    /**
     * mainPresenter calls these only while getView() is non-null, and on failure calls End before
     * Error.
     */
    interface View {
        void End();

        void Start();

        void Error(String mag);

        void Success(String result);

        void showToast(String msg);

    }

    interface Presenter{
        void getdata(String methodname, String systemname, String servicename, String token, String param);

        /**
         * Sends the same request as above, but every callback goes to listener instead of the
         * view.
         */
        void getdata(String methodname, String systemname, String servicename, String token, String param, OnDataListener listener);

        void getmailtoken(String url, String imei, String model, String release, String bizcontent, String serialnumber, OnDataListener listener);

        void getLocationsKey(String detail, OnDataListener listener);

        void getWeather(String key, OnDataListener listener);

    }
}
