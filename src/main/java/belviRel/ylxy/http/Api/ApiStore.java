/*
 * Declares the Retrofit calls to the server's Service.svc endpoint. Four calls POST an XML
 * envelope as text/xml and return the reply envelope wrapped in a Response. The wrapper lets
 * callers see the HTTP status, and HttpRxObserver turns a failed status into an error. getData
 * differs from GetData only in case: it GETs any URL and returns the raw body.
 */
package belviRel.ylxy.http.Api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import belviRel.ylxy.http.request.Byte.ByteRequestEnvelope;
import belviRel.ylxy.http.request.RequestEnvelope;
import belviRel.ylxy.http.request.Update.UpdateRequestEnvelope;
import belviRel.ylxy.http.request.mail.EMailRequestEnvelope;
import belviRel.ylxy.http.response.Byte.ByteResponseEnvelope;
import belviRel.ylxy.http.response.ResponseEnvelope;
import belviRel.ylxy.http.response.Update.UpdateResponseEnvelope;
import belviRel.ylxy.http.response.mail.EMailResponseEnvelope;

public interface ApiStore {
    String SERVICE_PATH = "Service.svc";

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST(SERVICE_PATH)
    Observable<Response<ResponseEnvelope>> GetData(@Body RequestEnvelope envelope);

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST(SERVICE_PATH)
    Observable<Response<EMailResponseEnvelope>> Mail(@Body EMailRequestEnvelope envelope);

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST(SERVICE_PATH)
    Observable<Response<ByteResponseEnvelope>> getByte(@Body ByteRequestEnvelope envelope);

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST(SERVICE_PATH)
    Observable<Response<UpdateResponseEnvelope>> Update(@Body UpdateRequestEnvelope envelope);

    @GET
    Observable<Response<ResponseBody>> getData(@Url String url);
}
