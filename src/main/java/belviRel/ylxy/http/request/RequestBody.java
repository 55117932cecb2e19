/*
 * Wraps one RequestModel as the SOAP body, which Simple XML writes as the element Move_GetDate
 * inside s:Body.
 */
package belviRel.ylxy.http.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "s:Body", strict = false)
public class RequestBody {
    @Element(name="Move_GetDate", required = false)
    public RequestModel requestModel;

    public RequestBody(RequestModel requestModel) {
        this.requestModel = requestModel;
    }
}
