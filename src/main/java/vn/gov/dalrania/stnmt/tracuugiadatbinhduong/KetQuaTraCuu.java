/*
 * Carries one lookup result row in mutable fields: an int id, a road name, from and to values, a
 * position, a year, and extra strings for length, source, target and a count. Three constructors
 * fill growing sets of these fields. The rest keep Java defaults, null or 0 for the ints, until
 * their setters run.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

public class KetQuaTraCuu {
    int id;
    String ten_duong;
    String tu;
    String den;
    /**
     * This is a String here, while ThongTinChuyenMucDich holds a field of the same name as an int,
     * so copying between the two needs a conversion.
     */
    String sonam;
    String chieudaithuadat;
    String chuyentu;
    String chuyenden;
    int nam;
    String vitri;
    public KetQuaTraCuu(){}

    public KetQuaTraCuu(int id, String ten_duong, String tu, String den) {
        this.id = id;
        this.ten_duong = ten_duong;
        this.tu = tu;
        this.den = den;
    }

    /**
     * Prints only id, ten_duong, tu and den; vitri, nam and the other fields never appear. Two
     * rows that differ only in those fields therefore log identically.
     */
    @Override
    public String toString() {
        return "id=" + id +
                ", ten_duong='" + ten_duong + '\'' +
                ", tu='" + tu + '\'' +
                ", den='" + den + '\'' ;
    }

    public KetQuaTraCuu(int id, String ten_duong, String tu, String den, String vitri) {
        this.id = id;
        this.ten_duong = ten_duong;
        this.tu = tu;
        this.den = den;
        this.vitri=vitri;
    }
    /**
     * This is the widest constructor, yet chieudaithuadat, chuyentu, chuyenden and sonam are still
     * left null and must be set afterwards.
     */
    public KetQuaTraCuu(int id, String ten_duong, String tu, String den, String vitri,int nam) {
        this.id = id;
        this.ten_duong = ten_duong;
        this.tu = tu;
        this.den = den;
        this.vitri=vitri;
        this.nam=nam;
    }

    public String getChieudaithuadat() {
        return chieudaithuadat;
    }

    public void setChieudaithuadat(String chieudaithuadat) {
        this.chieudaithuadat = chieudaithuadat;
    }

    public String getChuyentu() {
        return chuyentu;
    }

    public void setChuyentu(String chuyentu) {
        this.chuyentu = chuyentu;
    }

    public String getChuyenden() {
        return chuyenden;
    }

    public void setChuyenden(String chuyenden) {
        this.chuyenden = chuyenden;
    }

    public String getSonam() {
        return sonam;
    }

    public void setSonam(String sonam) {
        this.sonam = sonam;
    }

    public int getNam() {
        return nam;
    }

    public void setNam(int nam) {
        this.nam = nam;
    }

    public String getVitri() {
        return vitri;
    }

    public void setVitri(String vitri) {
        this.vitri = vitri;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTen_duong() {
        return ten_duong;
    }

    public void setTen_duong(String ten_duong) {
        this.ten_duong = ten_duong;
    }

    public String getTu() {
        return tu;
    }

    public void setTu(String tu) {
        this.tu = tu;
    }

    public String getDen() {
        return den;
    }

    public void setDen(String den) {
        this.den = den;
    }
}
