package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

/**
 * Holds one source option of a purpose change (LUA, CLN, SXKD, TMDV); the spinner shows its name.
 */
public class ChuyenMucDichTu {

        String id;
        String Name;

        @Override
        public String toString() {
            return Name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.Name = name;
        }
}
