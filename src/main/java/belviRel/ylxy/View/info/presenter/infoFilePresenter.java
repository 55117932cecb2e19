/*
 * Presenter for the file screen. Each of its three request methods nests five strings into a
 * request envelope, gets a call from ApiUtils.getApiStore(), and passes that call, the activity
 * cast to LifecycleProvider and an HttpRxObserver to the model's getinfo. getpdf and getFile post
 * the same byte envelope to getByte and differ only in the view method that receives the result
 * (pdfSuccess or fileSuccess). getFileList posts to GetData and calls fileListSuccess. Each
 * observer reports start through Start(), and failure through End() then Error(message), but only
 * when getView() is non-null.
 */
package belviRel.ylxy.View.info.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import belviRel.ylxy.BasePresenter;
import belviRel.ylxy.View.info.contract.infoContract;
import belviRel.ylxy.View.info.model.infoModel;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.Byte.ByteRequestBody;
import belviRel.ylxy.http.request.Byte.ByteRequestEnvelope;
import belviRel.ylxy.http.request.Byte.ByteRequestModel;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import belviRel.ylxy.http.response.Byte.ByteResponseEnvelope;
import belviRel.ylxy.http.response.ResponseEnvelope;

public class infoFilePresenter<T> extends BasePresenter<infoContract.FilView,T> implements infoContract.PresenterFile {

    /**
     * Model that runs every request from this presenter through getinfo; it is assigned once in
     * the constructor and not changed afterwards.
     */
    private infoContract.Model im;

    public infoFilePresenter(infoContract.FilView view, T activity) {
        super(view, activity);
        im = new infoModel();
    }

    /*
    * 获取附件byte数字流
    * */
    @Override
    public void getpdf(String code, String info, String sNum, String yhnm, String ipdz) {
        // Nests the five arguments as model inside body inside envelope; getByte takes only the
        // outer envelope.
        ByteRequestModel byteRequestModel = new ByteRequestModel(code, info, sNum, yhnm, ipdz);
        ByteRequestBody byteRequestBody = new ByteRequestBody(byteRequestModel);
        ByteRequestEnvelope byteRequestEnvelope = new ByteRequestEnvelope(byteRequestBody);
        HttpRxObserver<Response<ByteResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<ByteResponseEnvelope>>("getpdf") {
            @Override
            protected void onStart(Disposable d) {
                // When getView() returns null the callback does nothing, so a reply that arrives
                // with no view attached is dropped.
                if(getView()!=null){
                    getView().Start();

                }
            }

            @Override
            protected void onError(ApiException e) {
                if(getView()!=null){
                    // End() comes before Error(), so the view learns the request is over before it
                    // gets the text from e.getMsg().
                    getView().End();
                    getView().Error(e.getMsg());

                }
            }

            @Override
            protected void onSuccess(Response<ByteResponseEnvelope> o) {
                if(getView()!=null)
                {
                    // The bytes are read four levels down: body(), then responseBody,
                    // responseModel and result.
                    getView().pdfSuccess(o.body().responseBody.responseModel.result);
                }
            }
        };
        // getActivity() is cast to LifecycleProvider for the model; if T does not implement it,
        // the cast throws ClassCastException here and the observer is never passed on.
        im.getinfo(ApiUtils.getApiStore().getByte(byteRequestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);
    }

    /*
     * 获取附件byte数字流
     * */
    @Override
    public void getFile(String code, String info, String sNum, String yhnm, String ipdz) {
        // Builds the same byte envelope as getpdf from the same five arguments.
        ByteRequestModel byteRequestModel = new ByteRequestModel(code, info, sNum, yhnm, ipdz);
        ByteRequestBody byteRequestBody = new ByteRequestBody(byteRequestModel);
        ByteRequestEnvelope byteRequestEnvelope = new ByteRequestEnvelope(byteRequestBody);
        HttpRxObserver<Response<ByteResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<ByteResponseEnvelope>>("getFile") {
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
            protected void onSuccess(Response<ByteResponseEnvelope> o) {
                if(getView()!=null)
                {
                    // This is the only difference from getpdf: the same result field goes to
                    // fileSuccess instead of pdfSuccess.
                    getView().fileSuccess(o.body().responseBody.responseModel.result);
                }
            }
        };
        im.getinfo(ApiUtils.getApiStore().getByte(byteRequestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);
    }

    @Override
    public void getFileList(String code, String info, String sNum, String yhnm, String ipdz) {
        // Unlike getpdf and getFile, this uses the plain RequestModel envelope and the GetData
        // endpoint. The reply is a ResponseEnvelope, not the byte one.
        RequestModel requestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        HttpRxObserver<Response<ResponseEnvelope>> mHttpRxObserver = new HttpRxObserver<Response<ResponseEnvelope>>("getFileList") {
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
                    // The result path has the same shape as in the byte replies:
                    // responseBody.responseModel.result.
                    getView().fileListSuccess(o.body().responseBody.responseModel.result);
                }
            }
        };
        im.getinfo(ApiUtils.getApiStore().GetData(requestEnvelope),(LifecycleProvider)getActivity(),mHttpRxObserver);
    }
}
