/*
 * Maps the Move_GetDateResponse element, taking its xmlns attribute and the text of
 * Move_GetDateResult.
 */
package belviRel.ylxy.http.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Move_GetDateResponse")
public class ResponseModel {
    /**
     * When nameSpace is null, Simple XML uses the empty value for this attribute.
     */
    @Attribute(name = "xmlns", required = false, empty = "http://tempuri.org/")
    public String nameSpace;

    @Element(name = "Move_GetDateResult", required = false)
    public String result;
}
