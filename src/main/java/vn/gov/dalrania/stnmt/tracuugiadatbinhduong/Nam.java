package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

/**
 * One price year of the year spinner: id is the year the queries filter by, mota the text shown.
 */
public class Nam {
    int id;
    String mota;

    @Override
    public String toString() {
        return mota;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMota(String mota) {
        this.mota = mota;
    }
}
