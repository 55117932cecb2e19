/*
 * Holds no state. getdata passes the request Observable and the lifecycle provider to
 * HttpRxObservable.getObservable, then subscribes the given observer to what it returns, so the
 * observer's callbacks carry the outcome.
 */
package belviRel.ylxy.View.mail.model;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import belviRel.ylxy.View.mail.contract.mailContract;
import belviRel.ylxy.http.observer.HttpRxObservable;
import belviRel.ylxy.http.observer.HttpRxObserver;

/**
 * 邮件数据model
 **/

public class mailModel implements mailContract.Model {
    @Override
    public void getdata(Observable observable, LifecycleProvider lifecycleProvider, HttpRxObserver observer) {
        HttpRxObservable.getObservable(observable, lifecycleProvider).subscribe(observer);
    }
}
