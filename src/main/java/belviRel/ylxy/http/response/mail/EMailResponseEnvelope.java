/*
 * Root type for reading a mail reply: the s prefix binds to the SOAP envelope namespace, and a
 * missing Body leaves the field null.
 */
package belviRel.ylxy.http.response.mail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(prefix = "s", reference = "http://schemas.xmlsoap.org/soap/envelope/")
})
@Root(name = "s:Envelope")
public class EMailResponseEnvelope {
    @Element(name = "Body", required = false)
    public EMailResponseBody responseBody;
}
