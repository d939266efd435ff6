package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

/**
 * One parcel position of tbl_vitri_thuadat for a year: code "MT" is the frontage, the other codes
 * are alley kinds. Spinners show the name.
 */
public class ViTriThuaDat {
    int id;
    String code;
    String name;
    int nam;

    public ViTriThuaDat() {}

    public ViTriThuaDat(int id, String code, String name, int nam) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.nam = nam;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNam() {
        return nam;
    }

    public void setNam(int nam) {
        this.nam = nam;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
