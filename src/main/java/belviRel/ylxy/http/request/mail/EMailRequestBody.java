/*
 * Wraps one EMailRequestModel as the SOAP body, which Simple XML writes as the element Move_Mail
 * inside s:Body.
 */
package belviRel.ylxy.http.request.mail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "s:Body", strict = false)
public class EMailRequestBody {
    @Element(name="Move_Mail", required = false)
    public EMailRequestModel requestModel;

    public EMailRequestBody(EMailRequestModel requestModel) {
        this.requestModel = requestModel;
    }
}
