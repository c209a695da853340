#!/usr/bin/env python3
"""Puts the files that do not compile on build/excluded.txt's not-yet list, until the rest compiles.

  python3 build/tools/triage.py           compile; each file with an error joins the not-yet list; repeat
  python3 build/tools/triage.py --retry   first take every file off the not-yet list, then as above
  python3 build/tools/triage.py --retry F...   take only the files F (paths under src/main/java) off it
  python3 build/tools/triage.py --check [P...]  compile everything but the kept-out files, print the errors
                                                 of the files under the path prefixes P, and leave the list
                                                 as it was (screens and destinations name each other, so
                                                 they only come in together; this shows each file's own
                                                 errors meanwhile)

Each round runs `mvn -o compile` (offline: run one online build first). A file with an error in
stubs/ or in a file on no list stops it: that is for a person to mend."""
import os, re, subprocess, sys

top = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
LIST = os.path.join(top, "build", "excluded.txt")
HEAD = "# Not compiling yet (build/tools/triage.py keeps this part; a file leaves it as soon as it compiles)"
ERR = re.compile(r"^\[ERROR\] (\S+?/target/src-main/(\S+?\.(?:kt|java)))(?::\[(\d+),\d+\]|: \((\d+), \d+\)) (.*)$", re.M)


def read():
    kept, notyet = [], {}
    for line in open(LIST):
        if line.startswith(HEAD):
            break
        kept.append(line)
    else:
        return kept, notyet
    for line in open(LIST).read().split(HEAD, 1)[1].splitlines():
        path, _, reason = line.partition("#")
        if path.strip():
            notyet[path.strip()] = reason.strip()
    return kept, notyet


def write(kept, notyet):
    while kept and not kept[-1].strip():
        kept.pop()
    with open(LIST, "w") as f:
        f.writelines(kept)
        if notyet:
            f.write("\n" + HEAD + "\n")
            for p in sorted(notyet):
                f.write(f"{p}  # {notyet[p]}\n")


def compile_once():
    r = subprocess.run(["mvn", "-B", "-o", "compile"], cwd=top, capture_output=True, text=True)
    out = r.stdout + r.stderr
    errors = {}
    for m in ERR.finditer(out):
        msg = re.sub(r"\s+", " ", m.group(5)).strip()
        errors.setdefault(m.group(2), []).append(msg)
    return r.returncode == 0, errors, out


def check(prefixes):
    kept, notyet = read()
    original = open(LIST).read()
    try:
        write(kept, {})
        ok, errors, out = compile_once()
    finally:
        open(LIST, "w").write(original)
    if ok:
        print("everything compiles: run --retry to empty the not-yet list")
        return
    if not errors:
        print(out[-6000:])
        sys.exit("the build failed with no file to blame (see above)")
    shown = 0
    for p in sorted(errors):
        if prefixes and not p.startswith(tuple(prefixes)):
            continue
        shown += 1
        print(p)
        for m in dict.fromkeys(errors[p]):
            print("    " + m[:300])
    print(f"{shown} file(s) with errors shown, {len(errors)} in all")


def main():
    if sys.argv[1:2] == ["--check"]:
        return check(sys.argv[2:])
    kept, notyet = read()
    before = dict(notyet)
    args = sys.argv[1:]
    if args and args[0] == "--retry":
        names = args[1:] or list(notyet)
        for n in names:
            notyet.pop(n, None)
        write(kept, notyet)
    kept_paths = {l.partition("#")[0].strip() for l in kept}
    rounds = 0
    while True:
        rounds += 1
        ok, errors, out = compile_once()
        if ok:
            print(f"compiles after {rounds} round(s); {len(notyet)} file(s) not compiling yet")
            return
        if not errors:
            print(out[-6000:])
            sys.exit("the build failed with no file to blame (see above)")
        blocked = [p for p in errors if not os.path.exists(os.path.join(top, "src/main/java", p)) or p in kept_paths]
        if blocked:
            for p in blocked:
                print(f"{p}: " + "\n    ".join(errors[p][:10]))
            sys.exit("errors in files that can't be put on the list (stubs/ or kept out)")
        for p, msgs in errors.items():
            firsts = []
            for m in msgs:
                m = m[:110]
                if m not in firsts:
                    firsts.append(m)
            # a file that was on the list keeps its line, so that branches merge cleanly
            notyet[p] = before.get(p) or "not compiling yet: " + "; ".join(firsts[:2])
        write(kept, notyet)
        print(f"round {rounds}: {len(errors)} more file(s) on the not-yet list ({len(notyet)} in all)")


if __name__ == "__main__":
    main()
