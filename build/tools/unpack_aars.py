#!/usr/bin/env python3
"""Unzips each AAR that maven-dependency-plugin copied to <target>/aars into <target>/aar/<group.artifact>/
and merges its classes.jar and libs/*.jar into <target>/classes, so that the module's output holds
the AARs' classes for the app's compile and test class paths. The res/ folders stay in <target>/aar
for build/tools/aapt.py."""
import io, os, shutil, sys, zipfile

target = sys.argv[1]
aars, out, classes = (os.path.join(target, d) for d in ("aars", "aar", "classes"))
os.makedirs(classes, exist_ok=True)
stamp = os.path.join(target, "aar.stamp")
names = sorted(f for f in os.listdir(aars) if f.endswith(".aar")) if os.path.isdir(aars) else []
if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
    sys.exit(0)
shutil.rmtree(out, ignore_errors=True)


def merge(jar_bytes):
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.endswith("module-info.class") or name.upper().startswith("META-INF/") and \
                    name.upper().endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")):
                continue
            dest = os.path.join(classes, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(jar.read(entry))


for name in names:
    dest = os.path.join(out, name[:-4])
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        aar.extractall(dest)
        for entry in aar.namelist():
            if entry == "classes.jar" or entry.startswith("libs/") and entry.endswith(".jar"):
                merge(aar.read(entry))
open(stamp, "w").write("\n".join(names))
print(f"unpacked {len(names)} AARs into {classes}")
