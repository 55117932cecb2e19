/*
 * Wraps one UpdateRequestModel as the SOAP body, which Simple XML writes as the element
 * Move_Update inside s:Body.
 */
package belviRel.ylxy.http.request.Update;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "s:Body", strict = false)
public class UpdateRequestBody {
    @Element(name="Move_Update", required = false)
    public UpdateRequestModel requestModel;

    public UpdateRequestBody(UpdateRequestModel requestModel) {
        this.requestModel = requestModel;
    }
}
