/*
 * Holds the update call's result text and its optional xmlns attribute; either one stays null when
 * the reply lacks it.
 */
package belviRel.ylxy.http.response.Update;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Move_UpdateResponse")
public class UpdateResponseModel
{
    @Attribute(name = "xmlns", required = false, empty = "http://tempuri.org/")
    public String nameSpace;
    @Element(name = "Move_UpdateResult", required = false)
    public String result;
}
