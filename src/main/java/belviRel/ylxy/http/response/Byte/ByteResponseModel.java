/*
 * Maps the Move_GetByteResponse element, taking its xmlns attribute and the text of
 * Move_GetByteResult.
 */
package belviRel.ylxy.http.response.Byte;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Move_GetByteResponse")
public class ByteResponseModel {
    /**
     * When nameSpace is null, Simple XML uses the empty value for this attribute.
     */
    @Attribute(name = "xmlns", required = false, empty = "http://tempuri.org/")
    public String nameSpace;

    @Element(name = "Move_GetByteResult", required = false)
    public String result;
}
