/*
 * Presenter for the info screen. Each of its six request methods nests five strings into an
 * envelope, sends it to one of two endpoints (GetData for plain envelopes, Update for update
 * envelopes), and passes the call, the activity cast to LifecycleProvider and an HttpRxObserver to
 * the model's getinfo. getInfo, getProcess and getdisposeInfo report to the view: Start() at
 * start, End() then Error(message) on failure, and Success, ProcessSuccess or disposeSuccess with
 * the result, each only while getView() is non-null. getlinks and getupdata report instead to a
 * caller-supplied OnResultListener.
 */
package belviRel.ylxy.View.info.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import belviRel.ylxy.BasePresenter;
import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.model.infoModel;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import belviRel.ylxy.http.request.Update.UpdateRequestBody;
import belviRel.ylxy.http.request.Update.UpdateRequestEnvelope;
import belviRel.ylxy.http.request.Update.UpdateRequestModel;
import belviRel.ylxy.http.response.ResponseEnvelope;
import belviRel.ylxy.http.response.Update.UpdateResponseEnvelope;

public class infoPresenter<T> extends BasePresenter<infoContract.View,T> implements infoContract.Presenter {

    /**
     * Model that runs every request of this presenter through getinfo; it is set once in the
     * constructor.
     */
    private infoContract.Model im;

    public infoPresenter(infoContract.View view, T activity) {
        super(view,activity);
        im = new infoModel();
    }

    @Override
    public void getInfo(String code, String info, String sNum, String yhnm, String ipdz) {
        // Plain model, body and envelope. getProcess, getdisposeInfo and getlinks build the
        // identical chain, so all four call the same GetData endpoint and differ only in how they
        // handle the reply.
        RequestModel requestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        HttpRxObserver<Response<ResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<ResponseEnvelope>>("getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // With a null view the callback is skipped, so a reply that arrives after the view
                // is gone goes nowhere.
                if(getView()!=null){
                    getView().Start();

                }
            }

            @Override
            protected void onError(ApiException e) {
                if(getView()!=null){

                    // End() is called before Error(), so the view hears that the request has
                    // finished before it gets the message text from e.getMsg().
                    getView().End();
                    getView().Error(e.getMsg());

                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> o) {
                if(getView()!=null)
                {
                    // o.body() is the ResponseEnvelope, so the value passed to Success comes from
                    // body, then responseBody, then responseModel, then result.
                    getView().Success(o.body().responseBody.responseModel.result);
                }
            }
        };
        // The activity is cast to LifecycleProvider here; a T that does not implement it throws
        // ClassCastException before the model receives the observer.
        im.getinfo(ApiUtils.getApiStore().GetData(requestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);

    }

    @Override
    public void checkFile(String code, String info, String sNum, String yhnm, String ipdz) {
        // Uses the Update model, body and envelope trio with the same five arguments, and posts it
        // to Update instead of GetData.
        UpdateRequestModel updateRequestModel = new UpdateRequestModel(code, info, sNum, yhnm, ipdz);
        UpdateRequestBody updateRequestBody = new UpdateRequestBody(updateRequestModel);
        UpdateRequestEnvelope updateRequestEnvelope = new UpdateRequestEnvelope(updateRequestBody);
        HttpRxObserver<Response<ResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<ResponseEnvelope>>("getInfo") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {

            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> o) {

            }
        };
        im.getinfo(ApiUtils.getApiStore().Update(updateRequestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);


    }

    @Override
    public void getProcess(String code, String info, String sNum, String yhnm, String ipdz) {
        // Same request chain as getInfo. The two methods differ only in calling ProcessSuccess
        // instead of Success.
        RequestModel processRequestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody processRequestBody = new RequestBody(processRequestModel);
        RequestEnvelope processRequestEnvelope = new RequestEnvelope(processRequestBody);
        HttpRxObserver<Response<ResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<ResponseEnvelope>>("getProcess") {
            @Override
            protected void onStart(Disposable d) {
                if(getView()!=null){
                    getView().Start();

                }
            }

            @Override
            protected void onError(ApiException e) {
                if(getView()!=null){
                    getView().End();
                    getView().Error(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> o) {
                if(getView()!=null)
                {
                    getView().ProcessSuccess(o.body().responseBody.responseModel.result);
                }
            }
        };
        im.getinfo(ApiUtils.getApiStore().GetData(processRequestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);
    }

    /**
     * 获取处置结果
     * */
    @Override
    public void getdisposeInfo(String code, String info, String sNum, String yhnm, String ipdz) {
        // Also posts to GetData; the result goes to disposeSuccess.
        RequestModel disposeRequestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody disposeRequestBody = new RequestBody(disposeRequestModel);
        RequestEnvelope disposeRequestEnvelope = new RequestEnvelope(disposeRequestBody);
        HttpRxObserver<Response<ResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<ResponseEnvelope>>("getdisposeInfo") {
            @Override
            protected void onStart(Disposable d) {
                if(getView()!=null){
                    getView().Start();

                }
            }

            @Override
            protected void onError(ApiException e) {
                if(getView()!=null){
                    getView().End();
                    getView().Error(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> o) {
                if(getView()!=null)
                {
                    // Same result path as getInfo, delivered through disposeSuccess.
                    getView().disposeSuccess(o.body().responseBody.responseModel.result);
                }
            }
        };
        im.getinfo(ApiUtils.getApiStore().GetData(disposeRequestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);
    }

    /**
     * 获取链接
     * */
    @Override
    public void getlinks(String code, String info, String sNum, String yhnm, String ipdz,final OnResultListener lisener) {
        // This method reports to lisener rather than the view, so it never calls Start(), End() or
        // Error() on the view.
        RequestModel linksRequestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody linksRequestBody = new RequestBody(linksRequestModel);
        RequestEnvelope linksRequestEnvelope = new RequestEnvelope(linksRequestBody);
        HttpRxObserver<Response<ResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<ResponseEnvelope>>("getlinks") {
            @Override
            protected void onStart(Disposable d) {
                // lisener is dereferenced here and in onSuccess with no null check, so callers
                // must pass a non-null listener.
                lisener.onStart();
            }

            @Override
            protected void onError(ApiException e) {

            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> o) {
                // The listener gets the same responseBody.responseModel.result value that getInfo
                // hands to the view.
                lisener.onResult(o.body().responseBody.responseModel.result);
            }
        };
        im.getinfo(ApiUtils.getApiStore().GetData(linksRequestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);
    }

    @Override
    public void getupdata(String code, String info, String sNum, String yhnm, String ipdz, final OnResultListener lisener) {
        // Builds the same Update envelope as checkFile; this method also reads the reply and
        // passes it to the listener.
        UpdateRequestModel updateRequestModel = new UpdateRequestModel(code, info, sNum, yhnm, ipdz);
        UpdateRequestBody updateRequestBody = new UpdateRequestBody(updateRequestModel);
        UpdateRequestEnvelope updateRequestEnvelope = new UpdateRequestEnvelope(updateRequestBody);
        // The reply is typed as UpdateResponseEnvelope, whose result lies under updateResponseBody
        // instead of responseBody.
        HttpRxObserver<Response<UpdateResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<UpdateResponseEnvelope>>("getupdata") {
            @Override
            protected void onStart(Disposable d) {
                lisener.onStart();
            }

            @Override
            protected void onError(ApiException e) {

            }

            @Override
            protected void onSuccess(Response<UpdateResponseEnvelope> o) {
                // Trace: o.body() gives the UpdateResponseEnvelope, then updateResponseBody, then
                // responseModel, then result, and that value goes to lisener.onResult.
                lisener.onResult(o.body().updateResponseBody.responseModel.result);
            }
        };
        // Posts to Update, the same endpoint checkFile uses, with the activity again cast to
        // LifecycleProvider.
        im.getinfo(ApiUtils.getApiStore().Update(updateRequestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);
    }
}
