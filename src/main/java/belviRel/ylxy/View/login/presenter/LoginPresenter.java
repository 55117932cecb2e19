/*
 * Builds a login request from five strings and hands it to the model, together with an observer
 * that sends the network outcome back to the view. login nests the arguments as RequestModel
 * inside RequestBody inside RequestEnvelope, then passes the API call, the host activity and the
 * observer to model.postLogin. Each observer callback checks getView() first, so no view method
 * runs while it returns null.
 */
package belviRel.ylxy.View.login.presenter;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BasePresenter;
import belviRel.ylxy.View.login.contract.LoginContract;
import belviRel.ylxy.View.login.model.LoginModel;
import belviRel.ylxy.View.login.view.LoginActivity;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import belviRel.ylxy.http.response.ResponseEnvelope;

public class LoginPresenter extends BasePresenter<LoginContract.View,BaseActivity> implements LoginContract.Presenter {

    /**
     * Set once in the constructor; login depends on it being non-null.
     */
    private LoginContract.Model model;
    public LoginPresenter(LoginContract.View view, LoginActivity activity) {
        super(view, activity);
        model=new LoginModel();
    }

    @Override
    public void login( String code, String info, String sNum, String yhnm, String ipdz) {
        // The arguments go into RequestModel in the order received.
        RequestModel requestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        HttpRxObserver observer = new HttpRxObserver<Response<ResponseEnvelope>>("login") {
            @Override
            protected void onStart(Disposable d) {
                if (getView()!=null){
                  getView().Start();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // On failure the view is told three times: End, then Error and a toast, both with
                // the same message text.
                if (getView() != null) {
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> response) {
                if (getView() != null) {
                    // Unwraps the body down to responseModel.result and hands only that string to
                    // the view, which parses it as JSON.
                    getView().Success(response.body().responseBody.responseModel.result);
                }
            }
        };
        // The observer's callbacks fire only through whatever postLogin does with this call.
        model.postLogin(ApiUtils.getApiStore().GetData(requestEnvelope),getActivity(),observer);

    }
}
