/*
 * Groups the View, Model and Presenter interfaces of the main screen's request flow. The presenter
 * builds each request, the Model subscribes an HttpRxObserver to its Observable under a
 * LifecycleProvider, and results return through View callbacks or a per-call OnDataListener.
 */
package belviRel.ylxy.View.Main.contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.http.observer.HttpRxObserver;

public interface mainContract {


    interface Model {
        public <T> void getdata(Observable observable, LifecycleProvider activity, HttpRxObserver observer);
        public <T> void getmail(Observable observable, LifecycleProvider activity, HttpRxObserver observer);
    }


    interface View {
        void End();

        void Start();

        void Error(String msg);

        void Success(String result);

        void showToast(String msg);

    }

    interface Presenter{
        /**
         * This overload reports to the View; the ones taking an OnDataListener report to that
         * listener instead.
         */
        void getdata(String code, String info, String sNum, String yhnm, String ipdz);

        void getdata(String code, String info, String sNum, String yhnm, String ipdz, OnDataListener listener);

        void getmailtoken(String url, String code, String info, String sNum, String yhnm, String ipdz, OnDataListener listener);

        void getLocationsKey(String geoposition, OnDataListener listener);

        void getWeather(String locationKey, OnDataListener listener);

    }
}
