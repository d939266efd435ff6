# Stand-in for the app's web service (/tracuu2/ws/*.php), computed from a SQLite copy of the app's SQL file.
#
# Usage: python3 ws_server.py SQL_FILE DB_FILE CERT_FILE KEY_FILE
# (Re)creates DB_FILE from SQL_FILE and serves HTTPS on 127.0.0.1:443, one thread per connection.
import json
import os
import sqlite3
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DB = None

# Depth band of each position (PHAM_VI).
BANDS = {1: "Từ 0m đến 50m", 2: "Từ trên 50m đến 100m",
         3: "Từ trên 100m đến 200m", 4: "Trên 200m"}

# Subquery b for a frontage street ('MT'): the street row of that year.
B_STREET = "SELECT * FROM tbl_danhmuc_giaothong WHERE id = :id AND nam = :nam"

# Subquery b for an alley code: the tbl_danhmuc_hem row of the street's district, vung and
# area class with that code and year (its columns named as the street's for the pivot below).
B_ALLEY = """SELECT ma_huyen dvhc_huyen, b.loai_khu_vuc loai_khu_vuc, vung loai_vung,
                    b.he_so_d, b.he_so_kn, b.he_so_kp
             FROM tbl_danhmuc_giaothong a, tbl_danhmuc_hem b
             WHERE a.id = :id
             AND a.dvhc_huyen = b.ma_huyen
             AND a.loai_vung = b.vung
             AND a.loai_khu_vuc = b.loai_khuvuc_duongchinh
             AND b.code = :code
             AND a.nam = :nam
             AND b.nam = :nam"""

# The app's table B1 pivot (TracuuActivity.HienKetQua), the columns the rules use.
PIVOT = """
SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI,
       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END) LUA,
       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END) CLN,
       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT,
       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV,
       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC
FROM (
    SELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA'
                WHEN ma_loai_dat = 'NKH' THEN 'CLN'
                ELSE ma_loai_dat END MA_LOAI_DAT,
           vitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp,
           MAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat
    FROM tbl_giadat a, (%(b)s) b
    WHERE a.ma_dvhc = b.dvhc_huyen
      AND a.khu_vuc = b.loai_khu_vuc
      AND a.nam = :nam
      AND a.ma_vung = b.loai_vung AND a.ma_vung IS NOT NULL
    GROUP BY CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA'
                  WHEN ma_loai_dat = 'NKH' THEN 'CLN'
                  ELSE ma_loai_dat END, vitri
    UNION ALL
    SELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA'
                WHEN ma_loai_dat = 'NKH' THEN 'CLN'
                ELSE ma_loai_dat END MA_LOAI_DAT,
           vitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp,
           MAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat
    FROM tbl_giadat a, (%(b)s) b
    WHERE a.ma_dvhc = b.dvhc_huyen
      AND a.nam = :nam
      AND a.khu_vuc = (CASE WHEN b.loai_vung = 'DT' THEN 1 ELSE b.loai_khu_vuc END)
      AND a.ma_vung IS NULL
    GROUP BY CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA'
                  WHEN ma_loai_dat = 'NKH' THEN 'CLN'
                  ELSE ma_loai_dat END, vitri
) A
GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END
"""


def connect():
    return sqlite3.connect(DB, timeout=10)


def prices(con, street_id, vitri):
    """Returns ({position: {LUA, CLN, DAT_O, TMDV, SXKD}}, he_so_kp), or (None, None) when the
    street (or its alley row for this code) does not exist."""
    row = con.execute("SELECT nam FROM tbl_danhmuc_giaothong WHERE id = ?", (street_id,)).fetchone()
    if row is None:
        return None, None
    b = B_STREET if vitri == "MT" else B_ALLEY
    args = {"id": street_id, "nam": row[0], "code": vitri}
    kp = con.execute("SELECT he_so_kp FROM (%s)" % b, args).fetchone()
    if kp is None:
        return None, None
    table = {}
    for vt, lua, cln, odt, tmdv, skc in con.execute(PIVOT % {"b": b}, args):
        table[int(vt)] = {"LUA": lua or 0, "CLN": cln or 0, "DAT_O": odt or 0,
                          "TMDV": tmdv or 0, "SXKD": skc or 0}
    return table, kp[0] or 0


def cost(p, kp, source, target, years):
    """Price of changing source -> target at one position (p: that position's prices)."""
    if target == "DAT_O_THM":
        value = p["DAT_O"]
    elif target == "DAT_O_VHM":
        value = p["DAT_O"] * kp
    else:  # TMDV or SXKD, held for `years`
        value = p[target] * years / 70.0
    return round(max(0.0, value - p[source]), 1)


def rows(qs, columns):
    """The four position rows; columns maps a key to (source, target, years)."""
    con = connect()
    try:
        table, kp = prices(con, int(qs["id"]), qs["vitri"])
    finally:
        con.close()
    if table is None:
        return []
    empty = {"LUA": 0, "CLN": 0, "DAT_O": 0, "TMDV": 0, "SXKD": 0}
    out = []
    for i in (1, 2, 3, 4):
        p = table.get(i, empty)
        r = {"THU_TU": i, "PHAM_VI": BANDS[i]}
        for key, (src, tgt, years) in columns.items():
            r[key] = cost(p, kp, src, tgt, years)
        out.append(r)
    return out


def display(qs):
    cols = {}
    for src in ("LUA", "CLN"):
        cols[src + "_DAT_O_THM"] = (src, "DAT_O_THM", 70)
        cols[src + "_DAT_O_VHM"] = (src, "DAT_O_VHM", 70)
        cols[src + "_TMDV70"] = (src, "TMDV", 70)
        cols[src + "_SXKD70"] = (src, "SXKD", 70)
    return {"tbl_temp34": rows(qs, cols)}


def displaytable5(qs):
    n = float(qs["sonam"])
    pairs = [("CLN", "TMDV"), ("CLN", "SXKD"), ("SXKD", "DAT_O_THM"), ("SXKD", "DAT_O_VHM"),
             ("TMDV", "DAT_O_THM"), ("TMDV", "DAT_O_VHM"), ("SXKD", "TMDV")]
    return {"tbl_temp5": rows(qs, {"B3_%s_%s" % (s, t): (s, t, n) for s, t in pairs})}


def chuyenmucdich(qs):
    n = float(qs["sonam"])
    cols = {"%s_%s" % (s, t): (s, t, n)
            for s in ("LUA", "CLN", "SXKD", "TMDV")
            for t in ("DAT_O_THM", "DAT_O_VHM", "TMDV", "SXKD") if s != t}
    return {"tbl_chuyenmucdich": rows(qs, cols)}


def write(sql, args):
    con = connect()
    try:
        cur = con.execute(sql, args)
        con.commit()
        return {"success": 1 if cur.rowcount > 0 else 0}
    finally:
        con.close()


def create(form):
    return write("INSERT INTO tbl_quanhuyen (name, ma_huyen) VALUES (?, ?)",
                 (form.get("name"), form.get("ma_huyen")))


def update(form):
    return write("UPDATE tbl_quanhuyen SET ma_huyen = ? WHERE name = ?",
                 (form.get("ma_huyen"), form.get("name")))


def delete(form):
    return write("DELETE FROM tbl_quanhuyen WHERE name = ?", (form.get("name"),))


GETS = {"/tracuu2/ws/display.php": display,
        "/tracuu2/ws/displaytable5.php": displaytable5,
        "/tracuu2/ws/chuyenmucdich.php": chuyenmucdich}
POSTS = {"/tracuu2/ws/create.php": create,
         "/tracuu2/ws/update.php": update,
         "/tracuu2/ws/delete.php": delete}


def single(query):
    return {k: v[0] for k, v in parse_qs(query, keep_blank_values=True, encoding="utf-8").items()}


class Handler(BaseHTTPRequestHandler):
    def answer(self, action, params):
        if action is None:
            self.send_error(404)
            return
        body = json.dumps(action(params), ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        self.answer(GETS.get(url.path), single(url.query))

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        form = single(self.rfile.read(length).decode("ascii", "replace"))
        self.answer(POSTS.get(urlsplit(self.path).path), form)


def main():
    global DB
    sql_file, DB, cert, key = sys.argv[1:5]
    if os.path.exists(DB):
        os.remove(DB)
    con = sqlite3.connect(DB)
    with open(sql_file, encoding="utf-8") as f:
        con.executescript(f.read())
    con.commit()
    con.close()

    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    httpd = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    # The handshake runs in each connection's own thread, on its first read.
    httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True, do_handshake_on_connect=False)
    print("serving https://127.0.0.1:443", flush=True)
    httpd.serve_forever()


if __name__ == "__main__":
    main()
