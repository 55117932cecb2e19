/*
 * Subscribes the presenter's request Observables: each method passes the Observable and lifecycle
 * provider to HttpRxObservable.getObservable and subscribes the given observer to what it returns,
 * so getdata and getmail behave identically.
 */
package belviRel.ylxy.View.Main.model;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.View.Main.contract.mainContract;
import belviRel.ylxy.http.observer.HttpRxObservable;
import belviRel.ylxy.http.observer.HttpRxObserver;

public class mainModel implements mainContract.Model {



    @Override
    public <T> void getdata(Observable observable, LifecycleProvider activity, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, activity)
                .subscribe(observer);
    }
    @Override
    public <T> void getmail(Observable observable, LifecycleProvider activity, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, activity)
                .subscribe(observer);
    }


}
