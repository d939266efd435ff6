/*
 * Data holder for a district, filled by setters or by the three-field constructor. Its readers are
 * toString, which gives the name shown in spinners, and getMa_huyen, which gives the district
 * code. Every field is an int or a String, so default Java serialization carries the whole object
 * as an intent extra without extra code.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import java.io.Serializable;

/**
 * One district row of tbl_quanhuyen. Spinners show it through toString, which gives the name.
 * Serializable so that QuanhuyenActivity can receive it in its intent.
 */
public class QuanHuyen implements Serializable {
    int id;
    int parent;
    String name;
    String subject;
    String date_added;
    String last_modified;
    int sort;
    int status;
    int hot;
    String lang;
    String ma_huyen;

    public QuanHuyen() {}

    /**
     * Sets the three fields the admin screen needs; the rest stay 0 or null, as in the tests'
     * QuanHuyen(2, name, "721").
     */
    public QuanHuyen(int id, String name, String ma_huyen) {
        this.id = id;
        this.name = name;
        this.ma_huyen = ma_huyen;
    }

    @Override
    public String toString() {
        // Gives null for an object built with the no-argument constructor until setName is called.
        return name;
    }

    /**
     * The code is kept as a String, so a value such as "721B" is accepted as well as digits.
     */
    public String getMa_huyen() {
        return ma_huyen;
    }

    public void setMa_huyen(String ma_huyen) {
        this.ma_huyen = ma_huyen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent(int parent) {
        this.parent = parent;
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
}
