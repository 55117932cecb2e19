/*
 * Implements the model by wrapping each observable with HttpRxObservable.getObservable under the
 * given lifecycle provider and subscribing the observer to it. All four methods share that one
 * line, so the request starts when a method is called and results reach the observer's callbacks.
 */
package belviRel.ylxy.View.todo.model;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.View.todo.contract.todoContract;
import belviRel.ylxy.http.observer.HttpRxObservable;
import belviRel.ylxy.http.observer.HttpRxObserver;

/**
 * Holds no state, so one instance can serve every request of a presenter.
 */
public class todoModel implements todoContract.Model {
    @Override
    public <T> void gettodo(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver) {
        HttpRxObservable.getObservable(observable, lifecycleProvider).subscribe(httpRxObserver);
    }

    @Override
    public <T> void refreshtodo(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver) {
        HttpRxObservable.getObservable(observable, lifecycleProvider).subscribe(httpRxObserver);
    }

    @Override
    public <T> void loadmoreodo(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver) {
        HttpRxObservable.getObservable(observable, lifecycleProvider).subscribe(httpRxObserver);

    }

    @Override
    public void getdata(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver) {
        HttpRxObservable.getObservable(observable, lifecycleProvider).subscribe(httpRxObserver);

    }
}
