/*
 * Holds the five string fields sent as the Move_GetByte call, in the tempuri.org default
 * namespace, nested under ByteRequestBody and ByteRequestEnvelope.
 */
package belviRel.ylxy.http.request.Byte;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Order annotation fixes the written child sequence as Code, Info, SNum, Yhnm, Ipdz, whatever
 * the field order.
 */
@Root(name = "Move_GetByte", strict = false)
@Namespace(reference = "http://tempuri.org/")
@Order(elements = {
        "Code",
        "Info",
        "SNum",
        "Yhnm",
        "Ipdz",
})
public class ByteRequestModel {
    // The empty-string defaults are always replaced by the constructor, so a null argument leaves
    // that field null, and because the element is not required it is dropped.
    @Element(name="Code", required = false)
    public String Code = "";

    @Element(name="Info", required = false)
    public String Info = "";

    @Element(name="SNum", required = false)
    public String SNum = "";

    @Element(name="Yhnm", required = false)
    public String yhnm = "";

    @Element(name="Ipdz", required = false)
    public String ipdz = "";

    public ByteRequestModel(String code, String info, String SNum, String yhnm, String ipdz) {
        Code = code;
        Info = info;
        this.SNum = SNum;
        this.yhnm = yhnm;
        this.ipdz = ipdz;
    }
}
