/*
 * Drives the to-do list: each list method wraps its five strings in a RequestModel, RequestBody
 * and RequestEnvelope, builds an observer bound to the view, and passes the GetData observable to
 * the model with the activity as lifecycle provider. The three list methods differ only in
 * observer tag and in which view success method receives the result string. gettoken follows the
 * same path with getData(url) but sends the raw response text to a listener and leaves the view
 * untouched.
 */
package belviRel.ylxy.View.todo.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import belviRel.ylxy.BasePresenter;
import belviRel.ylxy.View.info.contract.OnResultListener;
import belviRel.ylxy.View.todo.contract.todoContract;
import belviRel.ylxy.View.todo.model.todoModel;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import belviRel.ylxy.http.response.ResponseEnvelope;

public class todoPresenter<T> extends BasePresenter<todoContract.View,T> implements todoContract.Presenter {

    /**
     * Created in the constructor and never replaced; every request goes through it.
     */
    private todoContract.Model model;
    public todoPresenter(todoContract.View view, T t) {
        super(view, t);
        model=new todoModel();
    }

    @Override
    public void gettodo(String code, String info, String sNum,String yhnm,String ipdz) {
        // The request nests model inside body inside envelope; the reply is read back through the
        // mirror path body().responseBody.responseModel.result.
        RequestModel requestModel=new RequestModel(code,info,sNum,yhnm,ipdz);
        RequestBody requestBody=new RequestBody(requestModel);
        RequestEnvelope requestEnvelope=new RequestEnvelope(requestBody);
        HttpRxObserver<Response<ResponseEnvelope>> observer=new HttpRxObserver<Response<ResponseEnvelope>>("gettodo") {
            @Override
            protected void onStart(Disposable d) {
                // The view may be gone by the time a callback fires, so each callback checks
                // getView() before touching it.
                if (getView()!=null){
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // The error path sends End, then Error, then showToast with the same message; the
                // success path sends no End from here, so the view must close its own loading
                // state on Success.
                if (getView()!=null){
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> response) {
                if (getView()!=null){
                    getView().Success(response.body().responseBody.responseModel.result);
                }
            }
        };
        // getActivity() is cast to LifecycleProvider, so the host activity must implement it or
        // this line throws ClassCastException.
        model.gettodo(ApiUtils.getApiStore().GetData(requestEnvelope),(LifecycleProvider) getActivity(),observer);
    }

    @Override
    public void refreshtodo(String code, String info, String sNum, String yhnm, String ipdz) {
        RequestModel requestModel=new RequestModel(code,info,sNum,yhnm,ipdz);
        RequestBody requestBody=new RequestBody(requestModel);
        RequestEnvelope requestEnvelope=new RequestEnvelope(requestBody);
        HttpRxObserver<Response<ResponseEnvelope>> observer=new HttpRxObserver<Response<ResponseEnvelope>>("refreshtodo") {
            @Override
            protected void onStart(Disposable d) {
                if (getView()!=null){
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                if (getView()!=null){
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> response) {
                if (getView()!=null){
                    // Same flow as gettodo; only the view method that receives the result differs.
                    getView().refreshSuccess(response.body().responseBody.responseModel.result);
                }
            }
        };
        model.refreshtodo(ApiUtils.getApiStore().GetData(requestEnvelope),(LifecycleProvider) getActivity(),observer);
    }

    @Override
    public void loadmoreodo(String code, String info, String sNum, String yhnm, String ipdz) {
        RequestModel requestModel=new RequestModel(code,info,sNum,yhnm,ipdz);
        RequestBody requestBody=new RequestBody(requestModel);
        RequestEnvelope requestEnvelope=new RequestEnvelope(requestBody);
        HttpRxObserver<Response<ResponseEnvelope>> observer=new HttpRxObserver<Response<ResponseEnvelope>>("refreshtodo") {
            @Override
            protected void onStart(Disposable d) {
                if (getView()!=null){
                    getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                if (getView()!=null){
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> response) {
                if (getView()!=null){
                    // The result goes to loadMoreSuccess instead of refreshSuccess.
                    getView().loadMoreSuccess(response.body().responseBody.responseModel.result);
                }
            }
        };
        model.loadmoreodo(ApiUtils.getApiStore().GetData(requestEnvelope),(LifecycleProvider) getActivity(),observer);

    }

    @Override
    public void gettoken(String url, OnResultListener onResultListener) {
        // onStart and onError do nothing, so a failed request never calls the listener and the
        // view sees no loading or error state.
        HttpRxObserver<Response<ResponseBody>> observer=new HttpRxObserver<Response<ResponseBody>>("gettoken") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {

            }

            @Override
            protected void onSuccess(Response<ResponseBody> response) {
                try {

                    // string() reads the whole body into one String.
                    onResultListener.onResult(response.body().string());
                } catch (IOException e) {
                    // If reading the body fails, the listener is still called once, with an empty
                    // string.
                    onResultListener.onResult("");
                    e.printStackTrace();
                }

            }
        };
        // This uses getData(url), a different API method from the GetData call used for the
        // list requests.
        model.getdata(ApiUtils.getApiStore().getData(url),(LifecycleProvider) getActivity(),observer);

    }
}
