/*
 * Data holder for a ward, filled field by field through setters from a query row or built by the
 * two-field constructor. getId and toString are its only readers. toString returns the name, so an
 * adapter-backed spinner lists wards by name.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

/**
 * One ward row of tbl_phuongxa; khuvuc is 'DT' (urban) or 'NT' (rural). Spinners show the name.
 */
public class PhuongXa {
    int id;
    int parent;
    String ma_huyen;
    String name;
    String subject;
    String date_added;
    String last_modified;
    int sort;
    int status;
    int hot;
    String lang;
    String khuvuc;

    public PhuongXa() {}

    /**
     * Sets only id and name; every other field, khuvuc included, keeps its Java default of 0 or
     * null.
     */
    public PhuongXa(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives null when the no-argument constructor was used and setName was never called.
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setMa_huyen(String ma_huyen) {
        this.ma_huyen = ma_huyen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setKhuvuc(String khuvuc) {
        this.khuvuc = khuvuc;
    }
}
