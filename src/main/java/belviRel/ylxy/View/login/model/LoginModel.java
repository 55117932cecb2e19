/*
 * Sends a login request by passing the given observable and lifecycle provider to
 * HttpRxObservable.getObservable and subscribing the given observer, which then receives the
 * results.
 */
package belviRel.ylxy.View.login.model;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.View.login.contract.LoginContract;
import belviRel.ylxy.http.observer.HttpRxObservable;
import belviRel.ylxy.http.observer.HttpRxObserver;

public class LoginModel implements LoginContract.Model{
    @Override
    public <T> void postLogin(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver httpRxObserver) {
        HttpRxObservable.getObservable(observable,lifecycleProvider).subscribe(httpRxObserver);
    }
}
