/*
 * Maps a SOAP Body for update replies; unknown children are skipped, and a missing response
 * element leaves the model null.
 */
package belviRel.ylxy.http.response.Update;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class UpdateResponseBody
{
    @Element(name = "Move_UpdateResponse", required = false)
    public UpdateResponseModel responseModel;
}
