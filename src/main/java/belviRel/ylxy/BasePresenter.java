/*
 * Presenter base that holds its view and host object, set once in the constructor, for subclasses
 * to read.
 */
package belviRel.ylxy;

public abstract class BasePresenter<V, T> {

    private V view;
    private T activity;

    public BasePresenter(V view, T activity) {
        this.view = view;
        this.activity = activity;
    }

    public V getView() {
        return view;
    }

    public T getActivity() {
        return activity;
    }
}
