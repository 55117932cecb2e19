/*
 * Reads the SOAP Body of a date reply and exposes its Move_GetDateResponse child.
 */
package belviRel.ylxy.http.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class ResponseBody {
    @Element(name = "Move_GetDateResponse", required = false)
    public ResponseModel responseModel;
}
