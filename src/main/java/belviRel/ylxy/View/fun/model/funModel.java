/*
 * Implements the contract's Model by wrapping each request Observable with
 * HttpRxObservable.getObservable, tied to the given lifecycle provider, and then subscribing the
 * observer. Both methods do exactly the same thing.
 */
package belviRel.ylxy.View.fun.model;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.View.fun.contract.funContract;
import belviRel.ylxy.http.observer.HttpRxObservable;
import belviRel.ylxy.http.observer.HttpRxObserver;

public class funModel implements funContract.Model {
    @Override
    public <T> void postData(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);
    }

    @Override
    public void getdata(Observable observable, LifecycleProvider provider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, provider).subscribe(observer);
    }

}
