/*
 * Wraps one ByteRequestModel as the SOAP body, which Simple XML writes as the element Move_GetByte
 * inside s:Body.
 */
package belviRel.ylxy.http.request.Byte;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "s:Body", strict = false)
public class ByteRequestBody {
    @Element(name="Move_GetByte", required = false)
    public ByteRequestModel requestModel;

    public ByteRequestBody(ByteRequestModel requestModel) {
        this.requestModel = requestModel;
    }
}
