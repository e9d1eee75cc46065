#!/usr/bin/env python3
"""Makes the app's raw star data files from two served packages.

Usage: python3 tools/make_star_data.py CACHE_DIR OUT_RES_DIR

Sources, fetched once by name and kept (only the files used) in CACHE_DIR:
- npm d3-celestial 0.7.35 (BSD-3-Clause): stars, star names, Chinese names, constellation lines.
- Debian stellarium-data 0.22.2-1 (GPL-2+): HD/HR cross ids, spectral types, parallaxes,
  constellation boundaries (B1875 spans).

Writes OUT_RES_DIR/raw/{stardata, starids, starnamesbayer, starnameslatin, starnameschinese,
stardetails, constellationdata} in the formats MainActivity.loadStarData and StarChartUtils read,
and prints the ConstellationCatalog.lineIndices pairs that walk constellationdata with -p.
"""
import json
import math
import os
import struct
import subprocess
import sys
import tarfile

STAR_COUNT = 15399
D3_VERSION = "0.7.35"
D3_FILES = ["stars.8.json", "starnames.json", "starnames.cn.json", "constellations.lines.json"]
STELLARIUM_VERSION = "0.22.2-1"
STELLARIUM_FILES = ["stars/default/cross-id.dat", "stars/default/stars_0_0v0_8.cat",
                    "stars/default/stars_1_0v0_8.cat", "stars/default/stars_2_0v0_8.cat",
                    "stars/default/stars_hip_sp_0v0_4.cat", "data/constellations_spans.dat"]
# IAU order, alphabetical by Latin name; the index is the app's constellation index.
CONSTELLATIONS = (
    "And Ant Aps Aqr Aql Ara Ari Aur Boo Cae Cam Cnc CVn CMa CMi Cap Car Cas Cen Cep Cet Cha Cir Col "
    "Com CrA CrB Crv Crt Cru Cyg Del Dor Dra Equ Eri For Gem Gru Her Hor Hya Hyi Ind Lac Leo LMi Lep "
    "Lib Lup Lyn Lyr Men Mic Mon Mus Nor Oct Oph Ori Pav Peg Per Phe Pic Psc PsA Pup Pyx Ret Sge Sgr "
    "Sco Scl Sct Ser Sex Tau Tel Tri TrA Tuc UMa UMi Vel Vir Vol Vul").split()
GREEK = dict(zip("αβγδεζηθικλμνξοπρστυφχψω",
                 "alf bet gam del eps zet eta tet iot kap lam mu nu xi omi pi rho sig tau ups phi chi "
                 "psi ome".split()))
LIGHT_YEARS_PER_PARSEC = 3.261563777


def fetch(cache):
    """Fetches both packages unless their files are already cached; returns the two folders."""
    d3 = os.path.join(cache, "d3-celestial-" + D3_VERSION)
    if not all(os.path.exists(os.path.join(d3, f)) for f in D3_FILES):
        os.makedirs(d3, exist_ok=True)
        subprocess.run(["npm", "pack", "--silent", "d3-celestial@" + D3_VERSION], cwd=cache,
                       check=True, stdout=subprocess.DEVNULL)
        tgz = os.path.join(cache, "d3-celestial-%s.tgz" % D3_VERSION)
        with tarfile.open(tgz) as tar:
            for name in D3_FILES:
                with open(os.path.join(d3, name), "wb") as out:
                    out.write(tar.extractfile("package/data/" + name).read())
        os.remove(tgz)

    st = os.path.join(cache, "stellarium-data-" + STELLARIUM_VERSION)
    if not all(os.path.exists(os.path.join(st, f)) for f in STELLARIUM_FILES):
        before = set(os.listdir(cache))
        if subprocess.run(["apt-get", "download", "stellarium-data=" + STELLARIUM_VERSION],
                          cwd=cache, stdout=sys.stderr).returncode != 0:
            # That exact version is gone from the archive: take the one apt offers.
            subprocess.run(["apt-get", "download", "stellarium-data"], cwd=cache, check=True, stdout=sys.stderr)
        deb = os.path.join(cache, [f for f in set(os.listdir(cache)) - before if f.endswith(".deb")][0])
        wanted = {"./usr/share/stellarium/" + f: f for f in STELLARIUM_FILES}
        dpkg = subprocess.Popen(["dpkg-deb", "--fsys-tarfile", deb], stdout=subprocess.PIPE)
        with tarfile.open(fileobj=dpkg.stdout, mode="r|") as tar:
            for member in tar:
                if member.name in wanted:
                    path = os.path.join(st, wanted[member.name])
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as out:
                        out.write(tar.extractfile(member).read())
        dpkg.wait()
        os.remove(deb)
    return d3, st


def unit_vector(ra, dec):
    ra, dec = math.radians(ra), math.radians(dec)
    return (math.cos(dec) * math.cos(ra), math.cos(dec) * math.sin(ra), math.sin(dec))


def colour_class(bv):
    """B-V to the class colorForSpec tints: 17 blue-white, 36 white, 55 orange-red."""
    return float(min(55, max(17, round(25 + 18 * bv))))


def star_size(mag):
    """Grows 5 a magnitude, so zoom + (visibleMagnitude - 7) * 5 + size > 2 shows V < visibleMagnitude."""
    return 2 + 5 * (7 - mag)


def read_stellarium_stars(st):
    """HIP -> (parallax in mas, spectral type) of its main component in the Hipparcos catalogues."""
    folder = os.path.join(st, "stars/default")
    with open(os.path.join(folder, "stars_hip_sp_0v0_4.cat"), encoding="utf-8") as f:
        types = f.read().split("\n")
    stars = {}
    for level in range(3):
        with open(os.path.join(folder, "stars_%d_0v0_8.cat" % level), "rb") as f:
            data = f.read()
        magic, kind, _, _, level_in_file = struct.unpack_from("<5i", data)
        assert magic == 0x835f040a - (1 << 32) and kind == 0, "unexpected star catalogue format"
        start = 32 + 4 * 20 * 4 ** level_in_file
        for hip_comp, _, _, _, _, sp, _, _, plx in struct.iter_unpack("<I2iBBH3i", data[start:]):
            entry = (hip_comp >> 24, plx / 100.0, types[sp] if sp < len(types) else "")
            stars[hip_comp & 0xffffff] = min(entry, stars.get(hip_comp & 0xffffff, entry))
    return {hip: entry[1:] for hip, entry in stars.items()}


def read_cross_ids(st):
    """HIP -> [HD, HR], the first number given for each."""
    ids = {}
    with open(os.path.join(st, "stars/default/cross-id.dat")) as f:
        for line in f:
            if line.startswith("#"):
                continue
            cols = line.rstrip("\n").split("\t") + [""] * 5
            row = ids.setdefault(int(cols[0]), [0, 0])
            for i, col in ((0, cols[3]), (1, cols[4])):
                if row[i] == 0 and col.strip():
                    row[i] = int(col)
    return ids


def precession_to_b1875():
    """IAU 1976 precession matrix from J2000 to B1875.0."""
    t = (2405889.258550475 - 2451545.0) / 36525.0
    arcsec = math.pi / 180 / 3600
    zeta = (2306.2181 * t + 0.30188 * t * t + 0.017998 * t ** 3) * arcsec
    z = (2306.2181 * t + 1.09468 * t * t + 0.018203 * t ** 3) * arcsec
    theta = (2004.3109 * t - 0.42665 * t * t - 0.041833 * t ** 3) * arcsec
    cz, sz, cZ, sZ, ct, st = math.cos(zeta), math.sin(zeta), math.cos(z), math.sin(z), math.cos(theta), math.sin(theta)
    return ((cz * ct * cZ - sz * sZ, -sz * ct * cZ - cz * sZ, -st * cZ),
            (cz * ct * sZ + sz * cZ, -sz * ct * sZ + cz * cZ, -st * sZ),
            (cz * st, -sz * st, ct))


def read_spans(st):
    """Rows (RA from, RA to in hours, lowest Dec in degrees, abbreviation), northernmost first."""
    def hours(text):
        h, m, s = (float(v) for v in text.split(":"))
        return h + m / 60 + s / 3600

    spans = []
    with open(os.path.join(st, "data/constellations_spans.dat")) as f:
        for line in f:
            cols = line.split()
            if len(cols) == 4:
                d, m = cols[2].split(":")
                dec = float(d) + math.copysign(float(m) / 60, float(d + "1"))
                spans.append((hours(cols[0]), hours(cols[1]), dec, cols[3]))
    return spans


def constellation_of(vector, matrix, spans):
    x, y, z = (sum(m * v for m, v in zip(row, vector)) for row in matrix)
    ra = math.degrees(math.atan2(y, x)) / 15 % 24
    dec = math.degrees(math.asin(max(-1.0, min(1.0, z))))
    for ra_from, ra_to, dec_low, abbreviation in spans:
        if dec >= dec_low and ra_from <= ra < ra_to:
            return abbreviation
    return spans[-1][3]


def main(cache, out_res):
    os.makedirs(cache, exist_ok=True)
    d3, st = fetch(cache)

    def load(name):
        with open(os.path.join(d3, name), encoding="utf-8") as f:
            return json.load(f)

    features = load("stars.8.json")["features"]
    ranked = sorted((f for f in features if "mag" in f["properties"]), key=lambda f: f["properties"]["mag"])
    chosen = ranked[:STAR_COUNT]
    star_names = load("starnames.json")
    chinese_names = load("starnames.cn.json")
    hipparcos = read_stellarium_stars(st)
    cross_ids = read_cross_ids(st)
    matrix = precession_to_b1875()
    spans = read_spans(st)

    def vertex(feature):
        props = feature["properties"]
        bv = float(props["bv"]) if props.get("bv") not in (None, "") else 0.65
        return unit_vector(*feature["geometry"]["coordinates"]) + (colour_class(bv), star_size(props["mag"]))

    star_data, star_ids = [], []
    bayer, latin, chinese, details = [], [], [], []
    for feature in chosen:
        hip, props = feature["id"], feature["properties"]
        v = vertex(feature)
        star_data.extend(v)
        hd, hr = cross_ids.get(hip, (0, 0))
        star_ids.extend((hip, hd, hr))
        names = star_names.get(str(hip), {})
        letter = names.get("bayer", "")
        if letter[:1] in GREEK and names.get("c") in CONSTELLATIONS:
            bayer += [str(hip), GREEK[letter[0]] + ("-" + letter[1:] if letter[1:] else ""), names["c"]]
        if names.get("name"):
            latin += [str(hip), names["name"]]
        zh = chinese_names.get(str(hip), {}).get("name") or names.get("zh")
        if zh:
            chinese += [str(hip), zh]
        plx, spectral = hipparcos.get(hip, (0.0, ""))
        distance = "%.1f" % (1000 / plx * LIGHT_YEARS_PER_PARSEC) if plx > 0 else "999999"
        details += [str(hip), distance, "%.2f" % props["mag"],
                    "%.2f" % float(props["bv"]) if props.get("bv") not in (None, "") else "",
                    spectral, constellation_of(v[:3], matrix, spans)]

    # Constellation line strips, each vertex the matching star's values, in constellation order.
    by_position = {tuple(f["geometry"]["coordinates"]): f for f in features}
    groups = {}
    for line_feature in load("constellations.lines.json")["features"]:
        groups.setdefault(line_feature["id"], []).extend(line_feature["geometry"]["coordinates"])
    assert sorted(groups) == sorted(CONSTELLATIONS), "constellation lines do not cover the 88"
    line_data, line_indices = [], []
    for index, abbreviation in enumerate(CONSTELLATIONS):
        for strip in groups[abbreviation]:
            for point in strip:
                line_data.extend(vertex(by_position[tuple(point)]))
            line_indices += [index, len(strip)]

    raw = os.path.join(out_res, "raw")
    os.makedirs(raw, exist_ok=True)
    outputs = {
        "stardata": struct.pack("<%df" % len(star_data), *star_data),
        "starids": struct.pack("<%di" % len(star_ids), *star_ids),
        "starnamesbayer": bayer, "starnameslatin": latin, "starnameschinese": chinese,
        "stardetails": details,
        "constellationdata": struct.pack("<%df" % len(line_data), *line_data),
    }
    for name, content in outputs.items():
        if isinstance(content, list):
            content = "".join(line + "\n" for line in content).encode("utf-8")
        with open(os.path.join(raw, name), "wb") as out:
            out.write(content)
    return line_indices


if __name__ == "__main__":
    args = [a for a in sys.argv[1:] if a != "-p"]
    if len(args) != 2:
        sys.exit("usage: make_star_data.py [-p] CACHE_DIR OUT_RES_DIR")
    pairs = main(os.path.expanduser(args[0]), args[1])
    if "-p" in sys.argv[1:]:
        print(", ".join(str(n) for n in pairs))
