#!/usr/bin/env python3
"""Mirrors src/main/java and stubs/ into the folder the compilers read (argument 1), leaving out the
files that build/excluded.txt lists. Files keep their times, so unchanged ones stay unchanged.
It also empties the compilers' output folder (target/classes): both compilers compile every file each
time anyway, and a class left there by an earlier build (of a file now left out, or renamed) would let
code that names it compile here and fail on a clean checkout."""
import os, shutil, sys

top = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
dest = os.path.abspath(sys.argv[1])


def excluded():
    out = {}
    for line in open(os.path.join(top, "build", "excluded.txt")):
        path, _, reason = line.partition("#")
        path = path.strip()
        if path:
            out[path] = reason.strip()
    return out


shutil.rmtree(os.path.join(os.path.dirname(dest), "classes"), ignore_errors=True)
skip = excluded()
missing = [p for p in skip if not os.path.exists(os.path.join(top, "src/main/java", p))]
if missing:
    sys.exit("build/excluded.txt names files that do not exist:\n  " + "\n  ".join(missing))
wanted = {}
for base in ("src/main/java", "stubs"):
    root = os.path.join(top, base)
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith((".kt", ".java")):
                continue
            rel = os.path.relpath(os.path.join(d, f), root)
            if base == "src/main/java" and rel in skip:
                continue
            wanted[rel] = os.path.join(d, f)
for d, _, files in os.walk(dest):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), dest)
        if rel not in wanted:
            os.remove(os.path.join(d, f))
copied = 0
for rel, src in wanted.items():
    out = os.path.join(dest, rel)
    st = os.stat(src)
    if os.path.exists(out):
        o = os.stat(out)
        if o.st_size == st.st_size and int(o.st_mtime) == int(st.st_mtime):
            continue
    os.makedirs(os.path.dirname(out), exist_ok=True)
    shutil.copy2(src, out)
    copied += 1
print(f"sources: {len(wanted)} files to compile ({len(skip)} left out, {copied} copied)")
