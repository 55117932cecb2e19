/*
 * Prepares API streams so that UI code can subscribe to them.
 */
package belviRel.ylxy.http.observer;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpRxObservable {

    /**
     * io线程请求，主线程回调；provider 不为空时绑定其生命周期
     */
    public static <T> Observable<T> getObservable(Observable<T> apiObservable, LifecycleProvider<?> provider) {
        Observable<T> observable = apiObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (provider != null) {
            // With a provider, the stream is cut off once the provider's lifecycle reaches the end
            // event matching the subscription point; with null, it runs to its own end.
            observable = observable.compose(provider.<T>bindToLifecycle());
        }
        return observable;
    }
}
