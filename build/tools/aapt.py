#!/usr/bin/env python3
"""Makes the R classes and the compiled resources with Debian's aapt (v1).

Argument 1: the app module's target folder. Reads src/main/AndroidManifest.xml, src/main/res and the
res/ folders of the AARs that build/libs-main unpacked. aapt v1 and its API 29 framework can't read some
of what modern AARs hold, so their res/ folders are copied to <target>/aar-res and mended there (see
sanitize()). Writes:
  <target>/generated-sources/r       R.java for the app package and for every library package
  <target>/resources.ap_             the compiled resources
  <target>/test-classes/com/android/tools/test_config.properties   what Robolectric loads them from
"""
import glob, hashlib, os, re, shutil, subprocess, sys

top = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
target = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(top, "src/main/AndroidManifest.xml")
app_res = os.path.join(top, "src/main/res")
libs = sorted(glob.glob(os.path.join(top, "build/libs-main/target/aar/*")))
gen = os.path.join(target, "generated-sources/r")
apk = os.path.join(target, "resources.ap_")
fixed_root = os.path.join(target, "aar-res")


def package_of(man):
    m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
    return m.group(1) if m else None


def stamp_inputs():
    h = hashlib.sha1()
    for root in [app_res] + libs:
        for d, _, files in sorted(os.walk(root)):
            for f in sorted(files):
                p = os.path.join(d, f)
                if root == app_res or "/res/" in p + "/" or f in ("R.txt", "AndroidManifest.xml"):
                    st = os.stat(p)
                    h.update(f"{p}:{st.st_size}:{int(st.st_mtime)}".encode())
    st = os.stat(manifest)
    h.update(f"{manifest}:{st.st_size}:{int(st.st_mtime)}:{open(__file__).read()}".encode())
    return h.hexdigest()


def framework_resources():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+):", out))


STAND_IN = {"color": "@android:color/black", "dimen": "0dp", "drawable": "@android:color/transparent",
            "string": "", "integer": "0", "bool": "false", "style": "@android:style/Theme",
            "anim": "@android:anim/fade_in", "interpolator": "@android:interpolator/linear"}


def sanitize(src, dst, fw, dropped):
    """Copies one AAR res/ folder and mends what aapt v1 rejects: <id> tags, <macro>s, framework
    attributes and resources newer than API 29, redeclared android: attrs, percent dimens and
    @id references that aapt v1 meets before their @+id."""
    shutil.copytree(src, dst)
    files = glob.glob(os.path.join(dst, "**/*.xml"), recursive=True)
    macros = {}
    for p in files:
        s = open(p, encoding="utf-8").read()
        for name, val in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
            macros[name] = val.strip()

    def fw_ok(kind, name):
        return f"{kind}/{name}" in fw

    for p in files:
        s = open(p, encoding="utf-8").read()
        o = s
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item name="\1" type="id"/>', s)
        s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", s, flags=re.S)
        for _ in range(3):
            s = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        # declare-styleable entries for framework attrs that API 29 lacks
        def attr_decl(m):
            name = m.group(1)
            if not fw_ok("attr", name):
                dropped.add(name)
                return ""
            return f'<attr name="android:{name}"/>'
        s = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:([A-Za-z0-9_]+)"(?:\s+format="[^"]*")?\s*/>', attr_decl, s)
        # style items and XML attributes that name such attrs
        s = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                   lambda m: m.group(0) if fw_ok("attr", m.group(1)) else "", s)
        s = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                   lambda m: m.group(0) if fw_ok("attr", m.group(1)) or ":" in m.group(1) else "", s)
        # references to framework resources newer than API 29
        s = re.sub(r'\?android:attr/([A-Za-z0-9_]+)',
                   lambda m: m.group(0) if fw_ok("attr", m.group(1)) else "?android:attr/colorForeground", s)
        s = re.sub(r'@android:([a-z]+)/([A-Za-z0-9_.]+)',
                   lambda m: m.group(0) if fw_ok(m.group(1), m.group(2)) else STAND_IN.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'"@id/([A-Za-z0-9_]+)"', r'"@+id/\1"', s)
        # a declare-styleable may name one android: attr twice once formats are gone
        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split("\n"):
                a = re.search(r'<attr name="(android:[^"]+)"/>', line)
                if a and a.group(1) in seen:
                    continue
                if a:
                    seen.add(a.group(1))
                out.append(line)
            return "\n".join(out)
        s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
        if s != o:
            open(p, "w", encoding="utf-8").write(s)


def fix_r(dropped):
    """Library bytecode reads R.styleable.X_android_lStar and the like; give each dropped attr's
    styleable field the index of its plain-named twin, so the field exists."""
    if not dropped:
        return
    for path in glob.glob(os.path.join(gen, "**/R.java"), recursive=True):
        s = open(path, encoding="utf-8").read()
        fields = dict(re.findall(r"public static final int (\w+) = (\d+);", s))
        extra = []
        for name in re.findall(r"public static final int\[\] (\w+) = ", s):
            for attr in dropped:
                want = f"{name}_android_{attr}"
                if want not in fields:
                    twin = fields.get(f"{name}_{attr}")
                    if twin is not None:
                        extra.append(f"        public static final int {want} = {twin};")
        if extra:
            s = re.sub(r"(public static final class styleable \{)", "\\1\n" + "\n".join(extra), s, count=1)
            open(path, "w", encoding="utf-8").write(s)


def main():
    stamp = os.path.join(target, "aapt.stamp")
    key = stamp_inputs()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(apk):
        write_config()
        return
    fw = framework_resources()
    shutil.rmtree(fixed_root, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs, packages, dropped = [], [], set()
    for lib in libs:
        man = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(man):
            continue
        pkg = package_of(man)
        res = os.path.join(lib, "res")
        rtxt = os.path.join(lib, "R.txt")
        if os.path.isdir(res) and any(os.scandir(res)):
            dst = os.path.join(fixed_root, os.path.basename(lib))
            sanitize(res, dst, fw, dropped)
            res_dirs.append(dst)
        if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(pkg)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(top, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(f"aapt failed ({r.returncode})")
    fix_r(dropped)
    write_config()
    open(stamp, "w").write(key)
    print(f"aapt: R for {len(set(packages)) + 1} packages, {len(res_dirs)} library res folders")


def write_config():
    cfg = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    open(cfg, "w").write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                         f"android_custom_package={package_of(manifest)}\n")


if __name__ == "__main__":
    main()
