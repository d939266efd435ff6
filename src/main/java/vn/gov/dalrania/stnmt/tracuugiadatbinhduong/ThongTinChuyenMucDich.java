/*
 * Groups three string fields and one int field, sonam, in a mutable holder with no checks.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

public class ThongTinChuyenMucDich {
    String chieudaithuadat;
    String chuyentu;
    String chuyenden;
    /**
     * This is an int, defaulting to 0 when the no-argument constructor is used, while KetQuaTraCuu
     * keeps a field of the same name as a String.
     */
    int sonam;

    public ThongTinChuyenMucDich(){}

    public ThongTinChuyenMucDich(String chieudaithuadat, String chuyentu, String chuyenden, int sonam) {
        this.chieudaithuadat = chieudaithuadat;
        this.chuyentu = chuyentu;
        this.chuyenden = chuyenden;
        this.sonam = sonam;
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

    public int getSonam() {
        return sonam;
    }

    public void setSonam(int sonam) {
        this.sonam = sonam;
    }
}
