#!/usr/bin/env python3
"""Build step (generate-sources): puts the AAR libraries on the class path and makes R.

1. Unzips each AAR that maven-dependency-plugin copied to target/aars into target/aar/<name>/,
   and its classes.jar and libs/*.jar into target/classes.
2. Copies each AAR's res/ to target/aar-res/<name>/ with the fixes Debian's aapt (API 29) needs.
3. Runs aapt over src/main/res plus the libraries' res: target/resources.ap_ for Robolectric and
   R.java for com.cymerio.android and the packages whose code reads their own R.
4. Writes each library's R from its R.txt, with the values of the app's R.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AARS, UNPACKED, RES_COPY = os.path.join(T, "aars"), os.path.join(T, "aar"), os.path.join(T, "aar-res")
CLASSES, GEN = os.path.join(T, "classes"), os.path.join(T, "generated-sources", "r")
GEN_NEW = os.path.join(T, "generated-sources", "r-new")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.cymerio.android"
# Packages of the first commit that read R under their own name.
OWN_PACKAGES = ["ro.calmero.auth", "com.cymerio.scrollingpagerindicator", "com.alretro.android"]
# AARs taken for their classes only: the old support library's resources are older copies of
# androidx.core's (same names, other attribute formats), which aapt refuses beside them.
CLASSES_ONLY = ["com.android.support.support-compat"]


def unpack_aars():
    libs = []
    for f in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        if not f.endswith(".aar"):
            continue
        name = f[:-4]
        dest = os.path.join(UNPACKED, name)
        src = os.path.join(AARS, f)
        stamp = os.path.join(dest, ".stamp")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(src):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(dest)
            open(stamp, "w").close()
        jars = [os.path.join(dest, "classes.jar")]
        libdir = os.path.join(dest, "libs")
        if os.path.isdir(libdir):
            jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith("/") or member.startswith("META-INF/versions/"):
                            continue
                        out = os.path.join(CLASSES, member)
                        if not os.path.exists(out):
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            with open(out, "wb") as o:
                                o.write(z.read(member))
        package = None
        man = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            package = m.group(1) if m else None
        libs.append((name, dest, package))
    return libs


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_res(libs):
    """Copies library res dirs with the fixes aapt 10 needs; returns [(name, res_dir)]."""
    macros = {}
    for name, dest, _ in libs:
        res = os.path.join(dest, "res")
        if os.path.isdir(res):
            for root, _, files in os.walk(res):
                for f in files:
                    if f.endswith(".xml"):
                        for m in MACRO.finditer(open(os.path.join(root, f), encoding="utf-8").read()):
                            macros[m.group(1)] = m.group(2).strip()
    out = []
    for name, dest, _ in libs:
        res = os.path.join(dest, "res")
        if not os.path.isdir(res) or name in CLASSES_ONLY:
            continue
        copy = os.path.join(RES_COPY, name)
        stamp = os.path.join(copy, ".stamp")
        out.append((name, copy))
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(dest, ".stamp")):
            continue
        shutil.rmtree(copy, ignore_errors=True)
        os.makedirs(copy)
        for d in os.listdir(res):
            if re.search(r"-v(3[1-9]|[4-9]\d)\b", d):
                continue  # attributes newer than framework-res API 29
            src_dir = os.path.join(res, d)
            dst_dir = os.path.join(copy, d)
            os.makedirs(dst_dir, exist_ok=True)
            for f in os.listdir(src_dir):
                src = os.path.join(src_dir, f)
                if not f.endswith(".xml"):
                    shutil.copy(src, dst_dir)
                    continue
                text = open(src, encoding="utf-8").read()
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = MACRO.sub("", text)
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                if d.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                with open(os.path.join(dst_dir, f), "w", encoding="utf-8") as o:
                    o.write(text)
        open(stamp, "w").close()
    return out


def run_aapt(res_dirs, packages):
    os.makedirs(GEN_NEW, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", GEN_NEW, "-F", os.path.join(T, "resources.ap_"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(OWN_PACKAGES)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        noise = ("skipping file", "nothing matches overlay")
        sys.stderr.write("".join(l for l in (r.stdout + r.stderr).splitlines(True) if not any(n in l for n in noise)))
        sys.exit("aapt failed")


def library_r(libs):
    """R classes of the libraries: the names in each R.txt, the values of the app's R."""
    app_r = open(os.path.join(GEN_NEW, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    values = {}
    for cls in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", app_r, re.S):
        kind = cls.group(1)
        for f in re.finditer(r"public static final (int\[\]|int) (\w+)\s*=\s*(\{[^}]*\}|[^;]+);", cls.group(2)):
            values[(kind, f.group(2))] = (f.group(1), f.group(3).strip())
    done = set([APP_PACKAGE] + OWN_PACKAGES)
    for name, dest, package in libs:
        rtxt = os.path.join(dest, "R.txt")
        if not package or package in done or not os.path.exists(rtxt):
            continue
        done.add(package)
        kinds = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split()
            if len(parts) >= 3:
                kinds.setdefault(parts[1], []).append(parts[2])
        body = ["package %s;" % package, "", "public final class R {"]
        for kind, names in sorted(kinds.items()):
            body.append("    public static final class %s {" % kind)
            for n in names:
                if (kind, n) in values:
                    t, v = values[(kind, n)]
                    body.append("        public static final %s %s = %s;" % (t, n, v))
            body.append("    }")
        body.append("}")
        path = os.path.join(GEN_NEW, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as o:
            o.write("\n".join(body) + "\n")


def publish():
    """Moves the new R sources into place, leaving unchanged files alone so that the Kotlin step
    can skip when nothing changed."""
    for root, _, files in os.walk(GEN_NEW):
        for f in files:
            src = os.path.join(root, f)
            dst = os.path.join(GEN, os.path.relpath(src, GEN_NEW))
            if os.path.exists(dst) and open(dst, "rb").read() == open(src, "rb").read():
                continue
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy(src, dst)
    shutil.rmtree(GEN_NEW)


def main():
    os.makedirs(CLASSES, exist_ok=True)
    libs = unpack_aars()
    res_dirs = fix_res(libs)
    run_aapt(res_dirs, [p for _, _, p in libs if p])
    library_r(libs)
    publish()


if __name__ == "__main__":
    main()
