/*
 * Three callbacks: start receives an RxJava Disposable, and Error and Success each receive one
 * string.
 */
package belviRel.ylxy.View.mail.Interface;

import io.reactivex.disposables.Disposable;

/**
 * 邮件回调
 **/

public interface OnEmailListener {
    void Error(String error);

    void Success(String result);

    void start(Disposable d);
}
