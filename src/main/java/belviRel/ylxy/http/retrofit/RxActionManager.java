/*
 * Contract for registering, forgetting and cancelling Rx disposables by tag.
 */
package belviRel.ylxy.http.retrofit;

import io.reactivex.disposables.Disposable;

public interface RxActionManager<T> {
    void add(T tag, Disposable disposable);

    void remove(T tag);

    void cancel(T tag);
}
