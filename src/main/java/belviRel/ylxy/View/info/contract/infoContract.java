/*
 * Defines the MVP contract for the info screens. View receives the main info result and the
 * submit, process and dispose results. Model subscribes a prepared Rx request to an observer under
 * a lifecycle. Presenter starts those requests. FilView and PresenterFile form a separate pair for
 * PDF, single-file and file-list requests, so a file screen can be wired without the full info
 * View.
 */
package belviRel.ylxy.View.info.contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.http.observer.HttpRxObserver;

public interface infoContract {
    /**
     * Each request kind has its own success callback, while toasts, errors and the start and end
     * of loading share one set.
     */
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
     * Each method takes a ready-made Observable, the LifecycleProvider that bounds the
     * subscription, and the observer that gets the result. The type parameter T appears in no
     * parameter or return type.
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
     * Requests go out with the request code, the JSON payload, sNum, the user's NBBM and the IP
     * address. getlinks and getupdata also take a listener for their result.
     */
    interface Presenter {
        void getInfo(String code, String info, String sNum, String yhnm, String ipdz);

        void checkFile(String code, String info, String sNum, String yhnm, String ipdz);

        void getProcess(String code, String info, String sNum, String yhnm, String ipdz);

        void getdisposeInfo(String code, String info, String sNum, String yhnm, String ipdz);

        void getlinks(String code, String info, String sNum, String yhnm, String ipdz, OnResultListener onResultListener);

        void getupdata(String code, String info, String sNum, String yhnm, String ipdz, OnResultListener onResultListener);
    }

    /**
     * Results for getpdf, getFile and getFileList come back through pdfSuccess, fileSuccess and
     * fileListSuccess, each as a raw string.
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

    /**
     * Takes the same five request arguments as Presenter but has no listener variants.
     */
    interface PresenterFile {
        void getpdf(String code, String info, String sNum, String yhnm, String ipdz);

        void getFile(String code, String info, String sNum, String yhnm, String ipdz);

        void getFileList(String code, String info, String sNum, String yhnm, String ipdz);
    }
}
