#!/usr/bin/env python3
"""Resolves the Android dependency graph the way Gradle does (highest version wins) and writes it flat.

Maven's own resolver takes the nearest version, trips over the exact ranges in androidx POMs and looks
for jars where the POMs name AARs without a type. This script reads build/deps.txt (the direct
dependencies and the version pins), walks the POMs from Maven Central, and writes every node once,
typed by its own packaging and with all its transitive dependencies excluded, into
build/libs-main/pom.xml (what the app compiles against) and build/libs-test/pom.xml (test only).
Run it after changing build/deps.txt and commit both poms; the build itself never runs it.
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
CACHE = os.path.expanduser("~/.cache/deps-resolve")
NS = ""


def fetch(g, a, v, ext="pom"):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try:
            data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
        except Exception as e:
            raise LookupError(f"{g}:{a}:{v} ({ext}): {e}")
        open(local, "wb").write(data)
    return open(local, "rb").read()


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            cls.cache[key] = Pom(g, a, v)
        return cls.cache[key]

    def __init__(self, g, a, v):
        raw = fetch(g, a, v).decode("utf-8", "replace")
        root = ET.fromstring(raw.encode())
        for el in root.iter():
            el.tag = el.tag.split("}", 1)[-1]
        self.packaging = text(root, "packaging") or "jar"
        self.props = {}
        self.managed = {}
        par = root.find(NS + "parent")
        if par is not None:
            p = Pom.get(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
            self.props.update(p.props)
            self.managed.update(p.managed)
        g = text(root, "groupId") or (text(par, "groupId") if par is not None else g)
        v = text(root, "version") or (text(par, "version") if par is not None else v)
        self.props.update({"project.groupId": g, "project.version": v, "pom.version": v, "version": v,
                           "project.parent.version": text(par, "version") if par is not None else v})
        pr = root.find(NS + "properties")
        if pr is not None:
            for p in pr:
                self.props[p.tag.replace(NS, "")] = (p.text or "").strip()
        dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                dg, da, dv = (self.sub(text(d, t)) for t in ("groupId", "artifactId", "version"))
                if text(d, "scope") == "import" and text(d, "type") == "pom":
                    self.managed.update(Pom.get(dg, da, dv).managed)
                elif dv:
                    self.managed[(dg, da)] = dv
        self.deps = []
        ds = root.find(f"{NS}dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                scope = text(d, "scope") or "compile"
                if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                    continue
                dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
                dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
                ex = {(text(e, "groupId"), text(e, "artifactId")) for e in d.findall(f"{NS}exclusions/{NS}exclusion")}
                self.deps.append((dg, da, dv, ex))

    def sub(self, s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": -4, "beta": -3, "rc": -2, "snapshot": -5}.get(re.sub(r"\d+", "", p.lower()), 1)
            num = int(re.sub(r"\D", "", p) or 0)
            out.append((rank, num, p))
    while out and out[-1] == (2, 0, ""):
        out.pop()
    return out


def from_range(v):
    m = re.match(r"^[\[(]([^,\])]*)(?:,([^\])]*))?[\])]$", v or "")
    if not m:
        return v
    lo, hi = m.group(1), m.group(2)
    return lo or hi


def load_spec():
    roots, pins = {"main": [], "test": []}, {}
    for line in open(os.path.join(ROOT, "deps.txt")):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        kind, coord = line.split()
        g, a, v = coord.split(":")[:3]
        if kind == "pin":
            pins[(g, a)] = v
        else:
            roots[kind].append((g, a, v))
    return roots, pins


def resolve(roots, pins):
    chosen, edges, seen, missing = {}, {}, set(), {}
    work = [(g, a, v, frozenset()) for g, a, v in roots]
    while work:
        g, a, v, ex = work.pop()
        v = pins.get((g, a)) or from_range(v)
        if v is None:
            continue
        cur = chosen.get((g, a))
        if cur is None or vkey(v) > vkey(cur):
            chosen[(g, a)] = v
        if ((g, a, v, ex)) in seen:
            continue
        seen.add((g, a, v, ex))
        try:
            pom = Pom.get(g, a, v)
        except LookupError as e:
            missing[(g, a, v)] = str(e)
            continue
        kids = []
        for dg, da, dv, dex in pom.deps:
            if (dg, da) in ex or (dg, "*") in ex or ("*", "*") in ex:
                continue
            kids.append((dg, da))
            work.append((dg, da, dv, frozenset(ex | dex)))
        edges.setdefault((g, a), set()).update(kids)
    bad = [m for (g, a, v), m in missing.items() if chosen.get((g, a)) == v]
    if bad:
        raise SystemExit("not served (pin a served version in build/deps.txt):\n  " + "\n  ".join(bad))
    return chosen, edges


def closure(starts, edges, chosen):
    out, stack = set(), list(starts)
    while stack:
        ga = stack.pop()
        if ga in out or ga not in chosen:
            continue
        out.add(ga)
        stack.extend(edges.get(ga, ()))
    return out


def kind_of(g, a, v):
    p = Pom.get(g, a, v).packaging
    if p in ("aar",):
        return "aar"
    if p in ("pom",):
        return None
    return "jar"


def write_pom(module, desc, entries):
    deps = []
    for g, a, v, t in sorted(entries):
        scope = "provided" if t == "aar" else "compile"
        deps.append(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>
      <type>{t}</type>
      <scope>{scope}</scope>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
    pom = f"""<?xml version="1.0" encoding="UTF-8"?>
<!-- Generated by build/tools/resolve.py from build/deps.txt: do not edit by hand. -->
<!-- {desc} -->
<project xmlns="http://maven.apache.org/POM/4.0.0" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
  <modelVersion>4.0.0</modelVersion>
  <parent>
    <groupId>norletor.lannenix</groupId>
    <artifactId>petjokes-parent</artifactId>
    <version>1.0</version>
    <relativePath>../../pom.xml</relativePath>
  </parent>
  <artifactId>{module}</artifactId>
  <packaging>jar</packaging>
  <dependencies>
{chr(10).join(deps)}
  </dependencies>
  <build>
    <plugins>
      <plugin>
        <groupId>org.apache.maven.plugins</groupId>
        <artifactId>maven-dependency-plugin</artifactId>
        <executions>
          <execution>
            <id>copy-aars</id>
            <phase>generate-resources</phase>
            <goals><goal>copy-dependencies</goal></goals>
            <configuration>
              <includeTypes>aar</includeTypes>
              <prependGroupId>true</prependGroupId>
              <stripVersion>true</stripVersion>
              <outputDirectory>${{project.build.directory}}/aars</outputDirectory>
            </configuration>
          </execution>
        </executions>
      </plugin>
      <plugin>
        <groupId>org.codehaus.mojo</groupId>
        <artifactId>exec-maven-plugin</artifactId>
        <executions>
          <execution>
            <id>unpack-aars</id>
            <phase>process-resources</phase>
            <goals><goal>exec</goal></goals>
            <configuration>
              <executable>python3</executable>
              <arguments>
                <argument>${{project.basedir}}/../tools/unpack_aars.py</argument>
                <argument>${{project.build.directory}}</argument>
              </arguments>
            </configuration>
          </execution>
        </executions>
      </plugin>
    </plugins>
  </build>
</project>
"""
    path = os.path.join(ROOT, module, "pom.xml")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(pom)


def main():
    roots, pins = load_spec()
    chosen, edges = resolve(roots["main"] + roots["test"], pins)
    main_set = closure([(g, a) for g, a, _ in roots["main"]], edges, chosen)
    test_set = closure([(g, a) for g, a, _ in roots["test"]], edges, chosen) - main_set
    for module, gas, desc in (("libs-main", main_set, "what the app compiles and runs against"),
                              ("libs-test", test_set, "what only the tests add")):
        entries = []
        for g, a in gas:
            t = kind_of(g, a, chosen[(g, a)])
            if t:
                entries.append((g, a, chosen[(g, a)], t))
        write_pom(module, desc, entries)
        print(f"{module}: {len(entries)} artifacts ({sum(1 for e in entries if e[3] == 'aar')} AARs)")


if __name__ == "__main__":
    main()
