/*
 * Keeps one shared registry of RxJava disposables keyed by a caller-chosen tag, so a request can
 * be cancelled later. A caller adds a disposable when it subscribes. cancel disposes it and drops
 * it, while remove only drops it. getInstance creates the single instance lazily.
 */
package belviRel.ylxy.http.retrofit;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import io.reactivex.disposables.Disposable;

public class RxActionManagerImpl implements RxActionManager<Object> {
    /**
     * Holds one disposable per tag; putting a tag that is already present replaces the earlier
     * entry without disposing it.
     */
    private ArrayMap<Object, Disposable> mMaps = new ArrayMap<>();

    private static volatile RxActionManagerImpl mInstance;

    /**
     * Double-checked locking: volatile makes the finished instance visible to other threads.
     */
    public static RxActionManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (RxActionManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new RxActionManagerImpl();
                }
            }
        }
        return mInstance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RxActionManagerImpl() {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void add(Object tag, Disposable disposable) {
        mMaps.put(tag, disposable);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void remove(Object tag) {
        if (!mMaps.isEmpty()) {
            mMaps.remove(tag);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void cancel(Object tag) {
        if (mMaps.isEmpty()) {
            return;
        }
        if (mMaps.get(tag) == null) {
            return;
        }
        // Only a live subscription is disposed, but the entry is removed either way.
        if (!mMaps.get(tag).isDisposed()) {
            mMaps.get(tag).dispose();
        }
        mMaps.remove(tag);
    }

    public boolean isDisposed(Object tag) {
        // An unknown tag counts as disposed, so this returns true after cancel or remove.
        if (mMaps.isEmpty() || mMaps.get(tag) == null) {
            return true;
        }
        return mMaps.get(tag).isDisposed();
    }

}
