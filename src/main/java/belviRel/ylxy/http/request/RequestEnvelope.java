/*
 * Top of the Move_GetDate request: Simple XML writes it as s:Envelope, with the s prefix bound to
 * the SOAP envelope namespace, around one RequestBody.
 */
package belviRel.ylxy.http.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The root is strict by default, unlike the body and model roots, which set strict to false.
 */
@Root(name = "s:Envelope")
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
})
public class RequestEnvelope {
    @Element(name = "s:Body", required = false)
    public RequestBody body;

    public RequestEnvelope(RequestBody body) {
        this.body = body;
    }
}
