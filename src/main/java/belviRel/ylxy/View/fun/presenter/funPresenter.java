/*
 * Builds a RequestModel, RequestBody and RequestEnvelope from five strings, posts the envelope
 * through ApiStore.GetData via the model, and passes the result string to the View. getdata,
 * refresh and loadMore differ only in which View callback gets the result. gettoken fetches a
 * plain URL and hands the body text to a listener. Every View call first checks getView() for
 * null, and the activity is passed to the model as the lifecycle provider.
 */
package belviRel.ylxy.View.fun.presenter;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BasePresenter;
import belviRel.ylxy.View.fun.contract.funContract;
import belviRel.ylxy.View.fun.model.funModel;
import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import belviRel.ylxy.http.response.ResponseEnvelope;

public class funPresenter extends BasePresenter<funContract.View, BaseActivity> implements funContract.Presenter {
    public funPresenter(funContract.View view, BaseActivity activity) {
        super(view, activity);

    }

    /**
     * One model per presenter; it holds no state, so sharing it across the three request kinds is
     * harmless.
     */
    private funContract.Model model = new funModel();

    @Override
    public void getdata(String code, String info, String sNum, String yhnm, String ipdz) {
        // The five strings are nested three levels deep; the same envelope shape is built again in
        // refresh and loadMore.
        RequestModel requestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        HttpRxObserver<Response<ResponseEnvelope>> observer = new HttpRxObserver<Response<ResponseEnvelope>>("getdata") {

            @Override
            protected void onStart(Disposable d) {
                if (getView() != null) {
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // Failures reach the View in a fixed order: End, then Error, then a toast with the
                // same message.
                if (getView() != null) {
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());

                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> response) {
                if (getView() != null) {
                    // The success path never calls End, so the View must stop its own progress
                    // display when it gets the result. The result string is read three levels down
                    // inside the response body.
                    getView().Success(response.body().responseBody.responseModel.result);
                }
            }
        };
        model.postData(ApiUtils.getApiStore().GetData(requestEnvelope), getActivity(), observer);
    }

    @Override
    public void refresh(String code, String info, String sNum, String yhnm, String ipdz) {
        RequestModel requestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        HttpRxObserver<Response<ResponseEnvelope>> observer = new HttpRxObserver<Response<ResponseEnvelope>>("refresh") {

            @Override
            protected void onStart(Disposable d) {
                if (getView() != null) {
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
            protected void onSuccess(Response<ResponseEnvelope> response) {
                if (getView() != null) {
                    // Same request as getdata; only this callback differs, letting the View
                    // replace its list instead of filling it.
                    getView().refreshSuccess(response.body().responseBody.responseModel.result);
                }
            }
        };
        model.postData(ApiUtils.getApiStore().GetData(requestEnvelope), getActivity(), observer);
    }

    @Override
    public void loadMore(String code, String info, String sNum, String yhnm, String ipdz) {
        RequestModel requestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        HttpRxObserver<Response<ResponseEnvelope>> observer = new HttpRxObserver<Response<ResponseEnvelope>>("refresh") {

            @Override
            protected void onStart(Disposable d) {
                if (getView() != null) {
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
            protected void onSuccess(Response<ResponseEnvelope> response) {
                if (getView() != null) {
                    // The result goes to loadMoreSuccess so the View can append rows instead of
                    // replacing them.
                    getView().loadMoreSuccess(response.body().responseBody.responseModel.result);
                }
            }
        };
        model.postData(ApiUtils.getApiStore().GetData(requestEnvelope), getActivity(), observer);
    }

    @Override
    public void gettoken(String url, final OnResultListener onResultListener) {
        HttpRxObserver<Response<ResponseBody>> observer = new HttpRxObserver<Response<ResponseBody>>(
                "gettoken") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                // A failed request gives the listener an empty string, the same value an empty
                // body would give, so callers cannot tell the two apart.
                onResultListener.onResult("");
            }

            @Override
            protected void onSuccess(Response<ResponseBody> response) {

                // The listener is called exactly once: with the body text, or with an empty string
                // if the request fails or reading the body throws.
                try {
                    onResultListener.onResult(response.body().string());
                } catch (IOException e) {
                    onResultListener.onResult("");
                    e.printStackTrace();
                }
            }
        };
        // Uses the lowercase getData endpoint with a raw URL and model.getdata, not the enveloped
        // GetData call.
        model.getdata(ApiUtils.getApiStore().getData(url), getActivity(), observer);
    }
}
