/*
 * Carries the five strings sent as Move_GetDate in the tempuri.org default namespace, wrapped by
 * RequestBody and RequestEnvelope. Unlike the other request models, its fields are private,
 * reached through the getters and setters. Every element is required.
 */
package belviRel.ylxy.http.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Unlike the sibling models, this root leaves strict at its default, and the Order annotation
 * fixes the children as Code, Info, SNum, Yhnm, Ipdz.
 */
@Root(name="Move_GetDate")
@Namespace(reference = "http://tempuri.org/")
@Order(elements = {"Code","Info","SNum","Yhnm","Ipdz"})

public class RequestModel {
    // With required left at true, Simple XML rejects a null value here when writing, so all five
    // fields must be set before serialization.
    @Element(name="Code")
    private String Code;

    @Element(name="Info")
    private String Info;

    @Element(name="SNum")
    private String SNum;

    @Element(name="Yhnm")
    private String yhnm;

    @Element(name="Ipdz")
    private String ipdz;

    // Creates an empty model that is filled in through the setters below, and gives Simple XML a
    // no-argument constructor.
    public RequestModel() {
    }

    public RequestModel(String Code, String Info, String SNum, String yhnm, String ipdz) {
        this.Code = Code;
        this.Info = Info;
        this.SNum = SNum;
        this.yhnm = yhnm;
        this.ipdz = ipdz;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        this.Info = info;
    }

    public String getSNum() {
        return SNum;
    }

    public void setSNum(String SNum) {
        this.SNum = SNum;
    }

    public String getYhnm() {
        return yhnm;
    }

    public void setYhnm(String yhnm) {
        this.yhnm = yhnm;
    }

    public String getIpdz() {
        return ipdz;
    }

    public void setIpdz(String ipdz) {
        this.ipdz = ipdz;
    }
}
