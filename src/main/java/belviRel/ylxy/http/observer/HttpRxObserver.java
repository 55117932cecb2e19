/*
 * A base observer for API streams that tracks each subscription under a tag and reduces every
 * failure to an ApiException with a readable message. Subscribing registers the Disposable with
 * RxActionManagerImpl, and both error and completion remove it. Subclasses implement only onStart,
 * onSuccess and onError(ApiException).
 */
package belviRel.ylxy.http.observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;
import retrofit2.Response;

import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.retrofit.RxActionManagerImpl;

/**
 * 只声明 private 字段：匿名子类里的 getView()/listener 等须解析到外部类
 */
public abstract class HttpRxObserver<T> implements Observer<T> {
    private final String mTag;

    public HttpRxObserver(String tag) {
        mTag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        RxActionManagerImpl.getInstance().add(mTag, d);
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        // A Response with a non-2xx status becomes an HttpException and takes the error path
        // instead of reaching onSuccess.
        if (t instanceof Response && !((Response<?>) t).isSuccessful()) {
            onError(new HttpException((Response<?>) t));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        RxActionManagerImpl.getInstance().remove(mTag);
        // The argument's static type is ApiException, so this call resolves to the abstract
        // overload rather than recursing into onError(Throwable).
        onError(new ApiException(e, errorMessage(e)));
    }

    @Override
    public void onComplete() {
        RxActionManagerImpl.getInstance().remove(mTag);
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        } else if (e instanceof HttpException) {
            return faultString(((HttpException) e).response());
        } else if (e instanceof RuntimeException) {
            return "数据解析错误";
        }
        return e.getMessage();
    }

    /** The server's SOAP fault message, if the error body holds one. */
    private static String faultString(Response<?> response) {
        try {
            // The non-greedy group takes the first faultstring text. Because '.' does not match
            // line breaks, multi-line fault text falls back to 服务器错误, as a missing or unreadable
            // body does.
            Matcher m = Pattern.compile("<faultstring[^>]*>(.*?)</faultstring>").matcher(response.errorBody().string());
            return m.find() ? m.group(1) : "服务器错误";
        } catch (Exception e) {
            return "服务器错误";
        }
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T t);
}
