#!/usr/bin/env python3
"""Finds which first-commit files compile and writes the rest into the pom's compiler excludes.

Usage (from the project root; it runs `mvn generate-sources` itself, so that R is current):
  python3 .ci/excludes.py            every part
  python3 .ci/excludes.py B C        only these parts' groups; the other groups stay as they are
  python3 .ci/excludes.py --log F B  also writes each round's javac errors to F (round 1: what is missing)

It runs javac over src/main/java, stubs/ and R, drops the files that fail, and runs again until
what is left compiles; then each part's group in the pom lists its files that were dropped.
Pieces named A.2.java are left out until they are merged into A.java. Classes made from Kotlin
files are taken from target/classes, so run `mvn compile` first when a .kt file changed.
"""
import glob, os, re, shutil, subprocess, sys, tempfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from parts import PARTS, part_of

ROOT = "src/main/java"
POM = "pom.xml"
PIECE = re.compile(r"\.\d+\.java$")
ERR = re.compile(r"^(/[^:]+\.java):\d+: error:", re.M)


def classpath():
    out = "target/cp.txt"
    # generate-sources first: R must be made from the resources as they are now
    subprocess.run(["mvn", "-q", "generate-sources", "dependency:build-classpath", "-Dmdep.outputFile=" + out, "-Dmdep.includeScope=compile"], check=True)
    # Libraries only: the AARs' classes.jar, never target/classes, where classes of files that no
    # longer compile may stand from an earlier build. The one exception is what kotlinc made of
    # the .kt files (run `mvn compile` first): javac can't compile those itself.
    jars = [os.path.join("target/aar", d, "classes.jar") for d in sorted(os.listdir("target/aar"))
            if not d.startswith("androidx.test") and os.path.isfile(os.path.join("target/aar", d, "classes.jar"))]
    kotlin = "target/kotlin-only"
    shutil.rmtree(kotlin, ignore_errors=True)
    for kt in (f for f in sources(ROOT, ".kt")):
        pkg = re.search(r"^package\s+([\w.]+)", open(kt).read(), re.M).group(1).replace(".", "/")
        name = os.path.basename(kt)[:-3]
        for c in glob.glob(os.path.join("target/classes", pkg, name + "*.class")):
            os.makedirs(os.path.join(kotlin, pkg), exist_ok=True)
            shutil.copy(c, os.path.join(kotlin, pkg))
    return os.pathsep.join([open(out).read().strip()] + jars + [kotlin])


def sources(d, ending=".java"):
    for r, _, fs in os.walk(d):
        for f in fs:
            if f.endswith(ending):
                yield os.path.join(r, f)


def read_groups(pom):
    groups = {p: [] for p, _ in PARTS}
    for m in re.finditer(r"<!-- part (\w) -->(.*?)(?=<!-- part |</excludes>)", pom, re.S):
        groups[m.group(1)] = re.findall(r"<exclude>([^<]+)</exclude>", m.group(2))
    return groups


def write_groups(pom, groups):
    head, rest = pom.split("<excludes>", 1)
    _, tail = rest.split("</excludes>", 1)
    body = ["", "                        <!-- Files not in the build yet, grouped by part (see PLAN.md)."
            " A part comes in by taking its lines out. -->",
            "                        <!-- pieces such as A.2.java, until merged into A.java -->",
            "                        <exclude>**/*.?.java</exclude>"]
    for p, _ in PARTS:
        body.append("                        <!-- part %s -->" % p)
        body += ["                        <exclude>%s</exclude>" % f for f in sorted(groups[p])]
    return head + "<excludes>" + "\n".join(body) + "\n                    </excludes>" + tail


def javac(cp, files):
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as lst:
        lst.write("\n".join(os.path.abspath(f) for f in files))
        lst.flush()
        r = subprocess.run(["javac", "-J-Xmx5g", "-J-Xss8m", "-encoding", "UTF-8", "-source", "17", "-target", "17",
                            "-nowarn", "-Xlint:none", "-proc:none", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                            "-implicit:none", "-cp", cp, "-d", out, "@" + lst.name],
                           capture_output=True, text=True)
        os.unlink(lst.name)
        return {os.path.relpath(f) for f in ERR.findall(r.stdout + r.stderr)}, r.stdout + r.stderr


def main():
    args = sys.argv[1:]
    logfile = None
    if args[:1] == ["--log"]:
        logfile, args = args[1], args[2:]
    parts = set(args) or {p for p, _ in PARTS}
    pom = open(POM).read()
    groups = read_groups(pom)
    fixed = {f for p, fs in groups.items() if p not in parts for f in fs}
    cp = classpath()
    own = [os.path.relpath(f, ROOT) for f in sources(ROOT) if not PIECE.search(f)]
    keep = {f for f in own if f not in fixed}
    extra = list(sources("stubs")) + list(sources("target/generated-sources/r"))
    rounds = 0
    while True:
        rounds += 1
        bad, log = javac(cp, [os.path.join(ROOT, f) for f in sorted(keep)] + extra)
        if logfile:
            open(logfile, "w" if rounds == 1 else "a").write("### round %d\n%s" % (rounds, log))
        outside = [f for f in bad if not f.startswith(ROOT + "/")]
        if outside:
            sys.stderr.write(log[-20000:])
            sys.exit("errors outside src/main/java: " + " ".join(sorted(outside)[:20]))
        bad = {os.path.relpath(f, ROOT) for f in bad}
        print("round %d: %d files compile, %d fail" % (rounds, len(keep) - len(bad), len(bad)), flush=True)
        if not bad:
            break
        keep -= bad
    before = {f for fs in groups.values() for f in fs}
    dropped = sorted(f for f in own if f not in keep and f not in before and f not in fixed)
    if dropped:
        print("now left out, though in the build before (check these):\n  " + "\n  ".join(dropped))
    for p in parts:
        groups[p] = sorted(f for f in own if f not in keep and part_of(f) == p)
    open(POM, "w").write(write_groups(pom, groups))
    print("in the build: %d of %d files" % (len(keep), len(own)))


if __name__ == "__main__":
    main()
