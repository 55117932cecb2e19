/*
 * Builds the main screen's network requests, sends them through mainModel and routes each outcome
 * back. The getdata and getmailtoken requests wrap five strings in model, body and envelope
 * objects for the ApiUtils store, while getLocationsKey and getWeather build AccuWeather URLs and
 * fetch raw bodies. Each call creates its own HttpRxObserver whose onStart, onError and onSuccess
 * forward to either the attached View or a caller's OnDataListener. It passes that observer to the
 * model with the activity as the LifecycleProvider.
 */
package belviRel.ylxy.View.Main.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import belviRel.ylxy.BasePresenter;
import belviRel.ylxy.View.Main.contract.OnDataListener;
import belviRel.ylxy.View.Main.contract.mainContract;
import belviRel.ylxy.View.Main.model.mainModel;
import belviRel.ylxy.http.Api.ApiUtils;
import belviRel.ylxy.http.exception.ApiException;
import belviRel.ylxy.http.observer.HttpRxObserver;
import belviRel.ylxy.http.request.RequestBody;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.RequestModel;
import belviRel.ylxy.http.request.mail.EMailRequestBody;
import belviRel.ylxy.http.request.mail.EMailRequestEnvelope;
import belviRel.ylxy.http.request.mail.EMailRequestModel;
import belviRel.ylxy.http.response.ResponseEnvelope;
import belviRel.ylxy.http.response.mail.EMailResponseEnvelope;

/**
 * T is the activity type handed to BasePresenter and returned by getActivity(); only the
 * listener-free getdata reports to the View.
 */
public class mainPresenter<T> extends BasePresenter<mainContract.View, T> implements mainContract.Presenter {
    /**
     * Set once in the constructor; every request is subscribed through it.
     */
    private mainContract.Model model;

    public mainPresenter(mainContract.View view, T activity) {
        super(view, activity);
        model = new mainModel();
    }


    /**
     * Nests the five strings as RequestModel inside RequestBody inside RequestEnvelope and posts
     * it with GetData, reporting to the attached View rather than a listener.
     */
    @Override
    public void getdata(String code, String info, String sNum, String yhnm, String ipdz) {
        RequestModel requestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        HttpRxObserver observer = new HttpRxObserver<Response<ResponseEnvelope>>("getdata") {
            @Override
            protected void onStart(Disposable d) {
                // Each callback checks getView() for null first, so a reply that arrives after the
                // View is detached is dropped.
                if (getView() != null) {
                    getView().Start();
                }
            }


            @Override
            protected void onError(ApiException e) {
                if (getView() != null) {
                    // End comes before Error and showToast, so the View leaves its loading state,
                    // then gets the message both as Error and as a toast.
                    getView().End();
                    getView().Error(e.getMsg());
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> responseEnvelope) {
                if (getView() != null) {
                    // The result string sits three levels into the parsed envelope: responseBody,
                    // then responseModel, then result.
                    getView().Success(responseEnvelope.body().responseBody.responseModel.result);
                }
            }
        };
        // The activity is cast to LifecycleProvider, so T must implement it.
        this.model.getdata(ApiUtils.getApiStore().GetData(requestEnvelope), (LifecycleProvider) getActivity(), observer);
    }

    /**
     * Same request as the overload above, but every outcome goes to listener instead: startLogin
     * on subscribe, Error with the message, Success with the result string.
     */
    @Override
    public void getdata(String code, String info, String sNum, String yhnm, String ipdz, OnDataListener listener) {
        RequestModel requestModel = new RequestModel(code, info, sNum, yhnm, ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        HttpRxObserver observer = new HttpRxObserver<Response<ResponseEnvelope>>("getdata") {
            @Override
            protected void onStart(Disposable d) {
                // listener is called without a null check, so callers must pass one.
                listener.startLogin();
            }

            @Override
            protected void onError(ApiException e) {
                listener.Error(e.getMsg());
            }

            @Override
            protected void onSuccess(Response<ResponseEnvelope> responseEnvelope) {
                listener.Success(responseEnvelope.body().responseBody.responseModel.result);
            }
        };
        this.model.getdata(ApiUtils.getApiStore().GetData(requestEnvelope), (LifecycleProvider) getActivity(), observer);
    }
    /**
     * Mirrors the listener getdata but uses the EMail request types, the store's Mail call and an
     * EMailResponseEnvelope reply.
     */
    @Override
    public void getmailtoken(String url, String code, String info, String sNum, String yhnm, String ipdz, OnDataListener listener) {
        // Arguments are used by position, so the caller's order must match code, info, sNum,
        // yhnm, ipdz.
        EMailRequestModel requestModel = new EMailRequestModel(code, info, sNum, yhnm, ipdz);
        EMailRequestBody requestBody = new EMailRequestBody(requestModel);
        EMailRequestEnvelope requestEnvelope = new EMailRequestEnvelope(requestBody);
        HttpRxObserver observer = new HttpRxObserver<Response<EMailResponseEnvelope>>("getdata") {
            @Override
            protected void onStart(Disposable d) {
                listener.startLogin();
            }

            @Override
            protected void onError(ApiException e) {
                listener.Error(e.getMsg());
            }

            @Override
            protected void onSuccess(Response<EMailResponseEnvelope> responseEnvelope) {
                listener.Success(responseEnvelope.body().responseBody.responseModel.result);
            }
        };
        // mainModel.getmail subscribes exactly as getdata does; only the store call differs.
        this.model.getmail(ApiUtils.getApiStore().Mail(requestEnvelope), (LifecycleProvider) getActivity(), observer);
    }



    /**
     * Fetches the AccuWeather location for a geoposition and hands the reply body to the listener
     * as unparsed text.
     */
    @Override
    public void getLocationsKey(String geoposition, OnDataListener onDataListener) {
        // ResponseBody here is okhttp3's raw body, not the app's RequestBody, so the reply is read
        // as a string rather than mapped to a model.
        HttpRxObserver observer = new HttpRxObserver<Response<ResponseBody>>("getLocationsKey") {
            @Override
            protected void onStart(Disposable d) {
                onDataListener.startLogin();
            }

            @Override
            protected void onError(ApiException e) {
                onDataListener.Error(e.getMsg());
            }

            @Override
            protected void onSuccess(Response<ResponseBody> responseBodyResponse) {
                try {
                    // string() reads the whole body once; on IOException the trace is printed and
                    // the listener gets Error.
                    onDataListener.Success(responseBodyResponse.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onDataListener.Error(e.getMessage());
                }
            }
        };
        String apiKey = "YOUR_ACCUWEATHER_API_KEY";

        // geoposition is concatenated into q unchanged, so the caller must pass it already
        // URL-safe.
        String url = "https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=" + geoposition + "&apikey=" + apiKey + "&details=true&language=zh-CN";
        // The lowercase getData takes a whole URL and its observer expects Response<ResponseBody>,
        // unlike GetData, which takes a RequestEnvelope.
        model.getdata(ApiUtils.getApiStore().getData(url), (LifecycleProvider) getActivity(), observer);
    }

    /**
     * Fetches current conditions for a location key, with the same callback order and raw-text
     * result as getLocationsKey.
     */
    @Override
    public void getWeather(String locationKey, OnDataListener onDataListener) {
        HttpRxObserver observer = new HttpRxObserver<Response<ResponseBody>>("getWeather") {
            @Override
            protected void onStart(Disposable d) {
                onDataListener.startLogin();
            }

            @Override
            protected void onError(ApiException e) {
                onDataListener.Error(e.getMsg());
            }

            @Override
            protected void onSuccess(Response<ResponseBody> responseBodyResponse) {
                try {
                    onDataListener.Success(responseBodyResponse.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onDataListener.Error(e.getMessage());
                }
            }
        };
        String apiKey = "YOUR_ACCUWEATHER_API_KEY";
        // locationKey fills the path through %1s, which pads an empty key to one space. apiKey is
        // part of the format string, so a % in it would be read as a format specifier.
        String url = String.format("https://api.accuweather.com/currentconditions/v1/%1s.json?apikey=" + apiKey + "&language=zh-CN&details=true", locationKey);
        // With locationKey "12345" the request goes to currentconditions/v1/12345.json, followed
        // by apikey, language=zh-CN and details=true.
        model.getdata(ApiUtils.getApiStore().getData(url), (LifecycleProvider) getActivity(), observer);
    }


}
