/*
 * Reads the SOAP Body of a byte reply and exposes its Move_GetByteResponse child.
 */
package belviRel.ylxy.http.response.Byte;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class ByteResponseBody {
    @Element(name = "Move_GetByteResponse", required = false)
    public ByteResponseModel responseModel;
}
