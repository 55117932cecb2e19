/*
 * Carries the cause together with a user-facing message; getMsg() returns that message.
 */
package belviRel.ylxy.http.exception;

public class ApiException extends Exception {

    public ApiException(Throwable cause, String msg) {
        super(msg, cause);
    }

    public String getMsg() {
        return getMessage();
    }
}
