#!/usr/bin/env python3
"""Build step run by Maven (generate-sources).

Links every source file that is not in pending.txt into target/build-src, unpacks each AAR that
Maven copied (classes.jar onto the class path in target/classes, res/ and its package to aapt),
then lets Debian's aapt2 make R and the resource package that Robolectric loads.
Usage: build/prepare.py TARGET_DIR FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
root = os.getcwd()
src = os.path.join(root, "src/main/java")

pending = set()
for line in open("pending.txt"):
    line = line.split("#", 1)[0].strip()
    if line:
        pending.add(line)
build_src = os.path.join(target, "build-src")
shutil.rmtree(build_src, ignore_errors=True)
files = []
for d, _, names in os.walk(src):
    for n in names:
        rel = os.path.relpath(os.path.join(d, n), src)
        if n.endswith((".kt", ".java")) and rel not in pending:
            files.append(rel)
            os.makedirs(os.path.join(build_src, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(src, rel), os.path.join(build_src, rel))



def library_values(data):
    """Library values in the forms that Debian's aapt2 reads: no android:lStar (this
    framework-res lacks it), no <macro> (spelled out where used)."""
    return b"\n".join(line for line in data.split(b"\n")
                       if b"android:lStar" not in line and b"<macro " not in line)


classes = os.path.join(target, "classes")
res_lib = os.path.join(target, "res-lib")
shutil.rmtree(res_lib, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
packages, res_dirs = set(), []
aar_dir = os.path.join(target, "aar")
for name in sorted(n for n in os.listdir(aar_dir) if n.endswith(".aar")):
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        entries = aar.namelist()
        if "classes.jar" in entries:
            with aar.open("classes.jar") as jar, zipfile.ZipFile(jar) as inner:
                for e in inner.namelist():
                    if not e.endswith("/") and not re.match(r"META-INF/.*\.(SF|RSA|DSA)$", e):
                        inner.extract(e, classes)
        if "AndroidManifest.xml" in entries:
            m = re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml"))
            if m:
                packages.add(m.group(1).decode())
        # resources for platforms newer than this framework-res (API 29) are left out
        res = [e for e in entries if e.startswith("res/") and not e.endswith("/")
               and int((re.search(r"-v(\d+)/", e) or [0, 0])[1]) <= 29]
        macros = {}
        for e in res:
            if "/values" in e:
                macros.update(re.findall(rb'<macro name="([^"]+)">([^<]*)</macro>', aar.read(e)))
        if res:
            dest = os.path.join(res_lib, name[:-4])
            for e in res:
                data = aar.read(e)
                if e.endswith(".xml"):  # macros spelled out
                    data = re.sub(rb"@macro/([\w.]+)", lambda m: macros[m.group(1)], data)
                if e.endswith(".xml") and "/values" in e:
                    data = library_values(data)
                elif e.endswith(".xml"):  # no lStar
                    data = re.sub(rb'\s*android:lStar="[^"]*"', b"", data)
                path = os.path.join(dest, e)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                open(path, "wb").write(data)
            res_dirs.append(os.path.join(dest, "res"))

# project packages whose files use R without importing one
for rel in files:
    text = open(os.path.join(src, rel), encoding="utf-8", errors="replace").read()
    if re.search(r"(?<![\w.])R\.[a-z]", text) and not re.search(r"^import [\w.]+\.R$", text, re.M):
        m = re.search(r"^package\s+([\w.]+)", text, re.M)
        if m:
            packages.add(m.group(1))
packages.discard("com.h43.jalrarix")

gen = os.path.join(target, "generated-sources/r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
# aapt2: each res dir compiled to a zip of flat files, then linked as overlays in order (the
# libraries, then the app's own res, whose values win). The <public> pins in res/values/public*.xml
# hold as they stand, except those of attrs: a public attr makes aapt2 move every other attr to a
# type of its own (^attr-private), so the attr pins go to aapt2 as stable ids instead, and the
# app's res is compiled from a copy without them.
app_res = os.path.join(target, "res-app")
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree("src/main/res", app_res)
stable = []
for n in os.listdir(os.path.join(app_res, "values")):
    if n.startswith("public") and n.endswith(".xml"):
        path = os.path.join(app_res, "values", n)
        text = open(path, encoding="utf-8").read()
        attr_pin = r'<public\s+type="attr"\s+name="([^"]+)"\s+id="(0x[0-9a-fA-F]+)"\s*/>'
        stable += [f"com.h43.jalrarix:attr/{a} = {i}" for a, i in re.findall(attr_pin, text)]
        open(path, "w", encoding="utf-8").write(re.sub(attr_pin, "", text))
# The code reads the app's styleables by index in the order aapt 1 gave them: each attr named in the
# app's values (own or a library's), in order of first appearance. aapt2 sorts a styleable by attr
# id and gives ids by name, so these attrs get stable ids in that order, below the libraries' others.
pinned = {int(i, 16) for i in re.findall(r"= (0x\w+)", "\n".join(stable))}
named = {line.split("/")[1].split(" ")[0] for line in stable}
next_id = 0x7f040000
for d in sorted(os.listdir(app_res)):
    if d == "values" or d.startswith("values-"):
        for n in sorted(os.listdir(os.path.join(app_res, d))):
            text = open(os.path.join(app_res, d, n), encoding="utf-8").read()
            for a in re.findall(r'<attr\s+name="([\w.]+)"', text):
                if a not in named:
                    named.add(a)
                    while next_id in pinned:
                        next_id += 1
                    stable.append(f"com.h43.jalrarix:attr/{a} = 0x{next_id:08x}")
                    next_id += 1
stable_ids = os.path.join(target, "stable-ids.txt")
open(stable_ids, "w").write("".join(line + "\n" for line in stable))
flat = os.path.join(target, "res-flat")
shutil.rmtree(flat, ignore_errors=True)
os.makedirs(flat)
overlays = []
for i, d in enumerate(res_dirs + [app_res]):
    out = os.path.join(flat, f"{i:03d}.zip")
    subprocess.run(["aapt2", "compile", "--dir", d, "-o", out], check=True)
    overlays += ["-R", out]
cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "--stable-ids", stable_ids,
       "--manifest", "src/main/AndroidManifest.xml", *overlays,
       "-I", framework, "--java", gen, "-o", os.path.join(target, "resources.ap_")]
if packages:
    cmd += ["--extra-packages", ":".join(sorted(packages))]
subprocess.run(cmd, check=True)
# android:lStar was left out above; core reads its slot, so it takes that of app:lStar
for d, _, names in os.walk(gen):
    if "R.java" in names:
        path = os.path.join(d, "R.java")
        text = open(path, encoding="utf-8").read()
        m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            open(path, "w", encoding="utf-8").write(text.replace(
                m.group(0), m.group(0) + "\n        public static final int "
                f"ColorStateListItem_android_lStar = {m.group(1)};"))

config = os.path.join(target, "test-config/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={root}/src/main/AndroidManifest.xml\n"
            f"android_merged_assets={root}/src/main/assets\n"
            f"android_resource_apk={target}/resources.ap_\n"
            "android_custom_package=com.h43.jalrarix\n")

# SQLCipher's native library is built for Android devices only; the app loads it by name before
# its database opens (the stand-in in stubs/java/net/zetetic does the work over the framework's
# SQLite). An empty library of that name, built for this machine, lets System.loadLibrary pass.
native = os.path.join(target, "native")
os.makedirs(native, exist_ok=True)
subprocess.run(["gcc", "-shared", "-x", "c", "/dev/null", "-o", os.path.join(native, "libsqlcipher.so")], check=True)
# TensorFlow Lite's JNI library also ships for Android devices only: stubs/native/tensorflowlite_jni.c
# stands in for the runtime calls that a scan's photo metadata makes (see its top).
jdk = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac") or shutil.which("java"))))
subprocess.run(["gcc", "-shared", "-fPIC", "-I", os.path.join(jdk, "include"), "-I", os.path.join(jdk, "include", "linux"),
                os.path.join(root, "stubs", "native", "tensorflowlite_jni.c"),
                "-o", os.path.join(native, "libtensorflowlite_jni.so")], check=True)
