/*
 * Holds one entry's fields as Gson reads them from JSON, with keys set by the SerializedName
 * annotations rather than the Java field names. It has plain get/set pairs, and toString renders
 * all seven fields on one line.
 */
package com.dranevia.bean;

import com.google.gson.annotations.SerializedName;

public class SwitchSchoolBean {
    @SerializedName("fqdn")
    private String fqdn;
    @SerializedName("h5")
    private String h5;
    /**
     * Gson fills webIco from the JSON key "logo" and companyName from "site_name", so renaming
     * these fields keeps the wire format, but editing the annotation strings changes it.
     */
    @SerializedName("logo")
    private String webIco;
    @SerializedName("pc")
    private  String pc;
    /**
     * partner_id maps to a boxed Integer, so a missing key leaves id null rather than 0.
     */
    @SerializedName("partner_id")
    private Integer id;
    @SerializedName("show_pc")
    private String showPc;
    @SerializedName("site_name")
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public String getFqdn() {
        return fqdn;
    }

    public String getH5() {
        return h5;
    }

    public Integer getId() {
        return id;
    }

    public String getPc() {
        return pc;
    }

    public String getShowPc() {
        return showPc;
    }

    public String getWebIco() {
        return webIco;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public void setShowPc(String showPc) {
        this.showPc = showPc;
    }

    public void setWebIco(String webIco) {
        this.webIco = webIco;
    }

    @Override
    public String toString() {
        // A null field prints as the text null, e.g. a missing logo gives webIco='null'.
        return "SwitchSchoolBean{" +
                "id=" + id +
                ", webIco='" + webIco + '\'' +
                ", fqdn='" + fqdn + '\'' +
                ", companyName='" + companyName + '\'' +
                ", pc='" + pc + '\'' +
                ", h5='" + h5 + '\'' +
                ", showPc='" + showPc + '\'' +
                '}';
    }
}
