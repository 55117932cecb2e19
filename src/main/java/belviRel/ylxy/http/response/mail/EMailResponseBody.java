/*
 * Maps a SOAP Body for mail replies; unknown children are skipped, and a missing response leaves
 * the model null.
 */
package belviRel.ylxy.http.response.mail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class EMailResponseBody {
    @Element(name = "Move_MailResponse", required = false)
    public EMailResponseModel responseModel;
}
