/*
 * Top of the update request: Simple XML writes it as s:Envelope, declaring the s prefix for the
 * SOAP envelope namespace, around one UpdateRequestBody and its model.
 */
package belviRel.ylxy.http.request.Update;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "s:Envelope")
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
})
public class UpdateRequestEnvelope {
    @Element(name = "s:Body", required = false)
    public UpdateRequestBody body;

    public UpdateRequestEnvelope(UpdateRequestBody body) {
        this.body = body;
    }
}
