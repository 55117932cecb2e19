/*
 * Turns each of five view requests into a call to the same Mail endpoint and routes the reply back
 * to the view. Every method wraps its five strings in EMailRequestModel, then EMailRequestBody,
 * then EMailRequestEnvelope, and builds an anonymous HttpRxObserver. It then passes
 * ApiUtils.getApiStore().Mail(envelope), the host activity as lifecycle provider, and that
 * observer to mailModel.getdata. The observers share their start and error handling and differ
 * only in the success callback: getpagesizedata feeds pagesizeSuccess, getdata feeds Success,
 * refresh feeds refreshSuccess, loadMore feeds loadMoreSuccess and getfile feeds downloadFile. The
 * view and the activity go to BasePresenter and are read back through getView() and getActivity().
 */
package belviRel.ylxy.View.mail.presenter;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BasePresenter;
import belviRel.ylxy.View.mail.contract.mailContract;
import belviRel.ylxy.View.mail.model.mailModel;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.mail.EMailRequestBody;
import belviRel.ylxy.http.request.mail.EMailRequestEnvelope;
import belviRel.ylxy.http.request.mail.EMailRequestModel;
import belviRel.ylxy.http.response.mail.EMailResponseEnvelope;

/**
 * 邮件代理类 获取数据，交给model层发送请求
 **/

public class mailPresenter extends BasePresenter<mailContract.View, BaseActivity>implements mailContract.Presenter{

    /**
     * Created once in the constructor and reused by every request. mailModel keeps no state, so
     * one instance serves overlapping calls.
     */
    private mailContract.Model model;

    public mailPresenter(mailContract.View mView, BaseActivity mLifecycleProvider) {
        super(mView, mLifecycleProvider);
        model = new mailModel();
    }

    @Override
    public void getpagesizedata(String code, String info, String sNum, String yhnm, String ipdz) {
        // The three wrappers nest the same five arguments, and only the outer envelope is handed
        // to Mail(). Each call builds fresh objects, so concurrent calls share nothing.
        EMailRequestModel requestModel = new EMailRequestModel(code,info, sNum, yhnm, ipdz);
        EMailRequestBody emailRequestBody = new EMailRequestBody(requestModel);
        EMailRequestEnvelope requestEnvelope = new EMailRequestEnvelope(emailRequestBody);

        // Each call builds its own observer, so two overlapping requests report to the view
        // separately.
        HttpRxObserver<Response<EMailResponseEnvelope>> pagesize = new HttpRxObserver<Response<EMailResponseEnvelope>>("getpagesizedata") {
            @Override
            protected void onStart(Disposable d) {
                // Every getView() use is guarded because getView() can return null by the time a
                // reply arrives; in that case the callback does nothing.
                if(getView() !=null){
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // End() runs first, then Error() and showToast() receive the same
                // ApiException.getMsg() text. On success only the matching result callback runs;
                // End() is sent on this error path alone.
                if (getView() != null) {
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<EMailResponseEnvelope> responseEnvelope) {
                if (getView() != null) {
                    // Unwraps body().responseBody.responseModel.result and passes that one string
                    // on unchanged; any parsing is left to the view.
                    getView().pagesizeSuccess(responseEnvelope.body().responseBody.responseModel.result);
                }
            }
        };

        // The request goes out only through the model, and getActivity() supplies the
        // LifecycleProvider that HttpRxObservable receives.
        model.getdata(ApiUtils.getApiStore().Mail(requestEnvelope),getActivity(),pagesize);
    }

    @Override
    public void getdata(String code, String info, String sNum, String yhnm, String ipdz) {
        EMailRequestModel requestModel = new EMailRequestModel(code,info, sNum, yhnm, ipdz);
        EMailRequestBody emailRequestBody = new EMailRequestBody(requestModel);
        EMailRequestEnvelope requestEnvelope = new EMailRequestEnvelope(emailRequestBody);

        HttpRxObserver<Response<EMailResponseEnvelope>> observer = new HttpRxObserver<Response<EMailResponseEnvelope>>("getdata"){
            @Override
            protected void onStart(Disposable d) {
                if(getView() !=null){
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                if (getView() != null) {
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<EMailResponseEnvelope> responseEnvelope) {
                if (getView() != null) {
                    // Same unwrapping as above, sent to Success. EMailBodyFragment and
                    // EMailFileFragment both parse this string as a JSON object.
                    getView().Success(responseEnvelope.body().responseBody.responseModel.result);
                }
            }
        };

        model.getdata(ApiUtils.getApiStore().Mail(requestEnvelope),getActivity(),observer);
    }

    @Override
    public void refresh(String code, String info, String sNum, String yhnm, String ipdz) {
        EMailRequestModel requestModel = new EMailRequestModel(code,info, sNum, yhnm, ipdz);
        EMailRequestBody emailRequestBody = new EMailRequestBody(requestModel);
        EMailRequestEnvelope requestEnvelope = new EMailRequestEnvelope(emailRequestBody);

        HttpRxObserver<Response<EMailResponseEnvelope>> refresh = new HttpRxObserver<Response<EMailResponseEnvelope>>("refresh"){
            @Override
            protected void onStart(Disposable d) {
                if(getView() !=null){
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                if (getView() != null) {
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<EMailResponseEnvelope> responseEnvelope) {
                if (getView() != null) {
                    // The result goes to refreshSuccess, which keeps a refresh reply apart from a
                    // getdata or loadMore reply in the view.
                    getView().refreshSuccess(responseEnvelope.body().responseBody.responseModel.result);
                }
            }
        };

        model.getdata(ApiUtils.getApiStore().Mail(requestEnvelope),getActivity(),refresh);
    }

    @Override
    public void loadMore(String code, String info, String sNum, String yhnm, String ipdz) {
        EMailRequestModel requestModel = new EMailRequestModel(code,info, sNum, yhnm, ipdz);
        EMailRequestBody emailRequestBody = new EMailRequestBody(requestModel);
        EMailRequestEnvelope requestEnvelope = new EMailRequestEnvelope(emailRequestBody);

        HttpRxObserver<Response<EMailResponseEnvelope>> loadMore = new HttpRxObserver<Response<EMailResponseEnvelope>>("loadMore"){
            @Override
            protected void onStart(Disposable d) {
                if(getView() !=null){
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                if (getView() != null) {
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<EMailResponseEnvelope> responseEnvelope) {
                if (getView() != null) {
                    // The result goes to loadMoreSuccess. Nothing here tracks position; the
                    // caller's arguments alone decide what is fetched.
                    getView().loadMoreSuccess(responseEnvelope.body().responseBody.responseModel.result);
                }
            }
        };

        model.getdata(ApiUtils.getApiStore().Mail(requestEnvelope),getActivity(),loadMore);
    }

    @Override
    public void getfile(String code, String info, String sNum, String yhnm, String ipdz) {
        EMailRequestModel requestModel = new EMailRequestModel(code,info, sNum, yhnm, ipdz);
        EMailRequestBody emailRequestBody = new EMailRequestBody(requestModel);
        EMailRequestEnvelope requestEnvelope = new EMailRequestEnvelope(emailRequestBody);

        HttpRxObserver<Response<EMailResponseEnvelope>> observer = new HttpRxObserver<Response<EMailResponseEnvelope>>("loadMore"){
            @Override
            protected void onStart(Disposable d) {
                if(getView() !=null){
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                if (getView() != null) {
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<EMailResponseEnvelope> responseEnvelope) {
                if (getView() != null) {
                    // The result string goes to downloadFile. EMailFileFragment treats it as
                    // Base64 file content and treats null as no data.
                    getView().downloadFile(responseEnvelope.body().responseBody.responseModel.result);
                }
            }
        };

        model.getdata(ApiUtils.getApiStore().Mail(requestEnvelope),getActivity(),observer);
    }
}
