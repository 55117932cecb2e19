/*
 * Holds the mail call's result text and its optional xmlns attribute; each stays null when the
 * reply lacks it.
 */
package belviRel.ylxy.http.response.mail;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Move_MailResult")
public class EMailResponseModel {
    @Attribute(name = "xmlns", required = false, empty = "http://tempuri.org/")
    public String nameSpace;
    @Element(name = "Move_MailResult", required = false)
    public String result;
}
