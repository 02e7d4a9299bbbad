#!/usr/bin/env python3
"""Build step for the Android side, run by Maven (antrun) in generate-sources.

Unpacks each AAR that Maven resolved (target/aars-main.txt, target/aars-test.txt): its classes.jar
and libs/*.jar go into target/classes (test-only AARs into target/test-classes), its res into
target/aar/NAME/res, rewritten for aapt 1. Then aapt generates R for the app and every library
package with resources, and the resource package that Robolectric loads, and the test config
points Robolectric at it. Usage: android.py TARGET_DIR FRAMEWORK_RES_APK
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
APP_PACKAGE = "com.xiaojilu.rijiben"


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def extract_jar(jar, out):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith("/") or entry.upper().startswith("META-INF/") and \
                    entry.upper().endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")):
                continue
            z.extract(entry, out)


def rewrite_values(res_dir, r_txt):
    """aapt 1 reads AGP's values: plain <item type="id">, no format on android: attrs, all ids declared."""
    declared = set()
    for folder in os.listdir(res_dir):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res_dir, folder)):
            path = os.path.join(res_dir, folder, name)
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
            declared.update(re.findall(r'<item type="id" name="([^"]+)"', text))
            open(path, "w", encoding="utf-8").write(text)
    ids = []
    if os.path.exists(r_txt):
        ids = [line.split()[2] for line in open(r_txt) if line.startswith("int id ")]
    missing = [i for i in ids if i not in declared]
    if missing:
        os.makedirs(os.path.join(res_dir, "values"), exist_ok=True)
        with open(os.path.join(res_dir, "values", "aapt_ids.xml"), "w") as f:
            f.write("<resources>\n")
            f.writelines('<item type="id" name="%s"/>\n' % i for i in missing)
            f.write("</resources>\n")


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-len(".aar")]
    out = os.path.join(target, "aar", name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            extract_jar(jar, classes_dir)
    res = os.path.join(out, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        return None
    rewrite_values(res, os.path.join(out, "R.txt"))
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    return name, res, package


main_aars = read_list("aars-main.txt")
test_aars = [a for a in read_list("aars-test.txt") if a not in main_aars]
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
libraries = [lib for lib in (unpack(a, classes) for a in main_aars) if lib]
for aar in test_aars:
    unpack(aar, test_classes)

# Higher-level libraries first: the widget libraries, then AndroidX in Maven's order.
libraries.sort(key=lambda lib: lib[2].startswith("androidx."))

r_dir = os.path.join(target, "generated-sources", "r")
os.makedirs(r_dir, exist_ok=True)
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
ap = os.path.join(target, "resources.ap_")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
           "-S", os.path.join(base, "src", "main", "res")]
for _, res, _ in libraries:
    command += ["-S", res]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    command += ["-A", assets]
packages = sorted({lib[2] for lib in libraries} - {APP_PACKAGE})
command += ["--extra-packages", ":".join(packages), "-J", r_dir, "-F", ap]
subprocess.run(command, check=True)

config_dir = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_resource_apk=%s\n" % ap)
    f.write("android_custom_package=%s\n" % APP_PACKAGE)
