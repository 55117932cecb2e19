package belviRel.ylxy.View.info.contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.http.observer.HttpRxObserver;

/**
 * Contract for the info screens. View and FilView callbacks receive raw response strings, and
 * Model runs requests built by the presenter.
 */
public interface infoContract {
    interface View {
        void Success(String result);

        void SubmitSuccess(String result);

        void ProcessSuccess(String result);

        void disposeSuccess(String result);

        void disposeFileSuccess(String result);


        void showToast(String msg);

        void Error(String error);

        void Start();

        void End();
    }

    /**
     * Each method subscribes the observer to the given Observable under the provider's lifecycle.
     * The type parameter T takes no part.
     */
    interface Model {
        <T> void getinfo(Observable observable, LifecycleProvider provider, HttpRxObserver observer);

        <T> void checkFile(Observable observable, LifecycleProvider provider, HttpRxObserver observer);

        <T> void getProcess(Observable observable, LifecycleProvider provider, HttpRxObserver observer);

        <T> void disposeInfo(Observable observable, LifecycleProvider provider, HttpRxObserver observer);

        <T> void getpdf(Observable observable, LifecycleProvider provider, HttpRxObserver observer);

        <T> void getFile(Observable observable, LifecycleProvider provider, HttpRxObserver observer);

        <T> void getFileList(Observable observable, LifecycleProvider provider, HttpRxObserver observer);

        <T> void updata(Observable observable, LifecycleProvider provider, HttpRxObserver observer);
    }

    /**
     * Requests go out with the url, the payload, sNum, wsbh and a network address. getlinks and
     * getupdata also take a listener for their result.
     */
    interface Presenter {
        void getInfo(String url, String data, String sNum, String wsbh, String netWorkAddress);

        void checkFile(String url, String data, String sNum, String wsbh, String netWorkAddress);

        void getProcess(String url, String data, String sNum, String wsbh, String netWorkAddress);

        void getdisposeInfo(String url, String data, String sNum, String wsbh, String netWorkAddress);

        void getlinks(String rUL, String jS, String sToken, String deviceId, String netWorkAddress, OnResultListener onResultListener);

        void getupdata(String url, String data, String sNum, String wsbh, String netWorkAddress, OnResultListener onResultListener);
    }

    /**
     * View for the file screens, served by PresenterFile.
     */
    interface FilView {
        void pdfSuccess(String result);

        void fileSuccess(String result);

        void fileListSuccess(String result);

        void showToast(String msg);

        void Error(String error);

        void Start();

        void End();
    }

    interface PresenterFile {
        void getpdf(String url, String data, String sNum, String wsbh, String netWorkAddress);

        /**
         * Unlike its siblings, getFile takes no url. Its first argument is the payload.
         */
        void getFile(String data, String xxxm, String xlh, String wsbh, String netWorkAddress);

        void getFileList(String url, String data, String sNum, String wsbh, String netWorkAddress);
    }
}
