/*
 * Root of a parsed Move_GetDate reply: the envelope holds a Body, which holds a ResponseModel
 * whose result field carries the returned string.
 */
package belviRel.ylxy.http.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "s:Envelope")
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
})
public class ResponseEnvelope {
    // The name Body has no prefix, and because it is not required, responseBody is null when no
    // Body element is present.
    @Element(name = "Body", required = false)
    public ResponseBody responseBody;
}
