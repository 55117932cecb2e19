/*
 * Carries the five strings sent as Move_Mail in the tempuri.org default namespace, wrapped by
 * EMailRequestBody and EMailRequestEnvelope. Its fields are private and reached through getters
 * and setters. Every element is optional.
 */
package belviRel.ylxy.http.request.mail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This root is strict by default, and the Order annotation fixes the written children as Code,
 * Info, SNum, Yhnm, Ipdz.
 */
@Root(name="Move_Mail")
@Namespace(reference = "http://tempuri.org/")
@Order(elements = {"Code","Info","SNum","Yhnm","Ipdz"})

public class EMailRequestModel {
    // All five elements set required to false, so a field left null, for example after the
    // no-argument constructor, is left out of the XML rather than failing serialization.
    @Element(name="Code", required = false)
    private String Code;

    @Element(name="Info", required = false)
    private String Info;

    @Element(name="SNum", required = false)
    private String SNum;

    @Element(name="Yhnm", required = false)
    private String yhnm;

    @Element(name="Ipdz", required = false)
    private String ipdz;

    // Leaves every field null until the setters fill them, and gives Simple XML a no-argument
    // constructor.
    public EMailRequestModel() {
    }

    // Takes the fields in the same order as the written elements.
    public EMailRequestModel(String Code, String Info, String SNum, String yhnm, String ipdz) {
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
