"""Build step of the app module (generate-sources):
1. copies ../src/main/java, less the files named in ../build-excluded.txt, and the stand-ins of
   ../stubs/libraries into target/src, the source folder that kotlinc and javac compile;
2. links src/main/res and every library's res with Debian's aapt into R (target/generated-sources/r)
   and target/resources.ap_ (with src/main/assets), after rewriting the library res that aapt 1 cannot read;
3. writes com/android/tools/test_config.properties for Robolectric.
Usage: link_resources.py <repo root> <target dir> <android-all jar>"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

root, target, android_all = sys.argv[1:4]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.evnelio.app"
aar_root = os.path.join(root, "android-deps", "target", "aar")


def copy_sources():
    excluded = set()
    with open(os.path.join(root, "build-excluded.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(line)
    out = os.path.join(target, "src")
    shutil.rmtree(out, ignore_errors=True)
    for base, keep in ((os.path.join(root, "src", "main", "java"), lambda rel: rel not in excluded),
                       (os.path.join(root, "stubs", "libraries"), lambda rel: True)):
        for folder, _, files in os.walk(base):
            for name in files:
                if not name.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(folder, name), base)
                if keep(rel):
                    dest = os.path.join(out, rel)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    shutil.copy2(os.path.join(folder, name), dest)


def framework_public():
    """Names of the resources that Debian's framework-res.apk (API 29) has, as type/name."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(name.replace("^attr-private", "attr")
               for name in re.findall(r"spec resource 0x[0-9a-f]+ android:([\w^-]+/\w+):", dump))


def build_shim(shim_dir):
    """A resource package named android holding the public resources of API 30-35 that
    framework-res.apk lacks, with their real ids read from android.R in android-all."""
    apk = os.path.join(shim_dir, "shim.apk")
    if os.path.exists(apk):
        return apk
    have = framework_public()
    entries = []
    with zipfile.ZipFile(android_all) as jar:
        types = sorted(n[len("android/R$"):-len(".class")] for n in jar.namelist()
                       if n.startswith("android/R$") and n.endswith(".class"))
    for rtype in types:
        if rtype == "styleable":
            continue
        out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$" + rtype],
                             capture_output=True, text=True).stdout
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            if rtype + "/" + name not in have:
                entries.append((rtype, name, int(value)))
    res = os.path.join(shim_dir, "res", "values")
    os.makedirs(res, exist_ok=True)
    defs, public = [], []
    for rtype, name, value in entries:
        public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, value))
        if rtype == "attr":
            defs.append('  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' % name)
        elif rtype == "style":
            defs.append('  <style name="%s"/>' % name)
        elif rtype == "string":
            defs.append('  <string name="%s">%s</string>' % (name, name))
        elif rtype == "id":
            defs.append('  <item type="id" name="%s"/>' % name)
        elif rtype in ("dimen",):
            defs.append('  <dimen name="%s">0dp</dimen>' % name)
        elif rtype in ("color",):
            defs.append('  <color name="%s">#000000</color>' % name)
        elif rtype in ("integer",):
            defs.append('  <integer name="%s">0</integer>' % name)
        elif rtype in ("bool",):
            defs.append('  <bool name="%s">false</bool>' % name)
        else:
            public.pop()
    with open(os.path.join(res, "values.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % "\n".join(defs))
    with open(os.path.join(res, "public.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % "\n".join(public))
    with open(os.path.join(shim_dir, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(shim_dir, "AndroidManifest.xml"),
                    "-S", os.path.join(shim_dir, "res"), "-I", FRAMEWORK, "-F", apk], check=True)
    return apk


MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
PCT_DIMEN = re.compile(r'<dimen name="([^"]+)">([^<]*%)</dimen>')
PLUS_ID = re.compile(r'@\+id/(\w+)')
DECLARED_ID = re.compile(r'<item[^>]*type="id"[^>]*name="(\w+)"|<item[^>]*name="(\w+)"[^>]*type="id"')


def rewrite_library(src_res, dest_res):
    """Copies a library's res folder, rewritten into what aapt 1 reads."""
    files = []
    for folder, _, names in os.walk(src_res):
        for name in names:
            files.append(os.path.join(folder, name))
    texts = {}
    macros = {}
    for path in files:
        if path.endswith(".xml"):
            text = open(path, encoding="utf-8").read()
            texts[path] = text
            for name, value in MACRO.findall(text):
                macros[name] = value.strip()
    plus_ids, declared = set(), set()
    for path in files:
        rel = os.path.relpath(path, src_res)
        dest = os.path.join(dest_res, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        if path not in texts:
            shutil.copy2(path, dest)
            continue
        text = texts[path]
        text = MACRO.sub("", text)
        for _ in range(3):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
        text = PCT_DIMEN.sub(r'<item type="dimen" name="\1">\2</item>', text)
        if "<declare-styleable" in text:
            text = re.sub(r'<attr\b[^>]*name="android:\w+"[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
        plus_ids.update(PLUS_ID.findall(text))
        for a, b in DECLARED_ID.findall(text):
            declared.add(a or b)
        with open(dest, "w", encoding="utf-8") as f:
            f.write(text)
    ids = sorted(plus_ids - declared)
    if ids:
        os.makedirs(os.path.join(dest_res, "values"), exist_ok=True)
        with open(os.path.join(dest_res, "values", "generated_ids.xml"), "w") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                    % "\n".join('  <item type="id" name="%s"/>' % i for i in ids))


def tree_hash(paths):
    digest = hashlib.sha1()
    for base in paths:
        for folder, _, names in sorted(os.walk(base)):
            for name in sorted(names):
                path = os.path.join(folder, name)
                digest.update(path.encode())
                digest.update(open(path, "rb").read())
    return digest.hexdigest()


def link():
    app_res = os.path.join(root, "src", "main", "res")
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    gen = os.path.join(target, "generated-sources", "r")
    stamp = os.path.join(target, "resources.stamp")
    digest = tree_hash([app_res, aar_root]) + hashlib.sha1(open(manifest, "rb").read()).hexdigest() \
        + hashlib.sha1(open(__file__, "rb").read()).hexdigest()
    apk = os.path.join(target, "resources.ap_")
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk):
        return
    shim = build_shim(os.path.join(target, "shim"))
    libres = os.path.join(target, "libres")
    shutil.rmtree(libres, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", manifest, "-S", app_res]
    packages = []
    for lib in sorted(os.listdir(aar_root)):
        res = os.path.join(aar_root, lib, "res")
        rtxt = os.path.join(aar_root, lib, "R.txt")
        lib_manifest = os.path.join(aar_root, lib, "AndroidManifest.xml")
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(libres, lib)
            rewrite_library(res, dest)
            args += ["-S", dest]
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(lib_manifest):
            package = re.search(r'package="([^"]+)"', open(lib_manifest, encoding="utf-8").read())
            if package and package.group(1) not in packages and package.group(1) != APP_PACKAGE:
                packages.append(package.group(1))
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        args += ["-A", assets]
    args += ["-I", FRAMEWORK, "-I", shim, "-J", gen, "--extra-packages", ":".join(packages),
             "-F", apk, "--output-text-symbols", target]
    result = subprocess.run(args, capture_output=True, text=True)
    errors = [l for l in result.stderr.splitlines() if "warning" not in l.lower() and "entry index" not in l
              and "Package not found" not in l]
    if result.returncode != 0:
        sys.stderr.write("\n".join(errors) + "\n")
        sys.exit("aapt failed")
    with open(stamp, "w") as f:
        f.write(digest)


def test_config():
    folder = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(target, "resources.ap_")))
        f.write("android_merged_manifest=%s\n" % os.path.abspath(os.path.join(root, "src", "main", "AndroidManifest.xml")))
        f.write("android_merged_assets=%s\n" % os.path.abspath(os.path.join(root, "src", "main", "assets")))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


copy_sources()
link()
test_config()
