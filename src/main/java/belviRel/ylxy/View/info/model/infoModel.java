/*
 * Implements the info Model by wrapping each given Observable with HttpRxObservable.getObservable
 * and the lifecycle provider, then subscribing the supplied observer. All eight methods have the
 * same body, so the chosen method only names the call. The behaviour is set entirely by the
 * Observable and observer the caller builds.
 */
package belviRel.ylxy.View.info.model;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.http.observer.HttpRxObservable;
import belviRel.ylxy.http.observer.HttpRxObserver;

public class infoModel implements infoContract.Model {

    @Override
    public <T> void getinfo(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        // Returns nothing, so results and errors reach the caller only through the observer.
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);
    }

    @Override
    public <T> void checkFile(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);
    }

    @Override
    public <T> void getProcess(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);

    }

    @Override
    public <T> void disposeInfo(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);
    }

    @Override
    public <T> void getpdf(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);
    }

    @Override
    public <T> void getFile(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);
    }

    @Override
    public <T> void getFileList(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);

    }

    @Override
    public <T> void updata(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        // Like the other methods, this relies on the caller to build the request Observable, since
        // nothing here adds headers, parameters or retries.
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);
    }
}
