"""Unpacks the AARs that Maven copied to target/deps into target/aar/<group.artifact>/ and merges the
classes of every AAR (classes.jar, libs/*.jar) and every plain jar into target/classes. Each
META-INF/*.kotlin_module is kept under a name of its own, so that kotlinc sees every module's
top-level functions."""
import os, sys, zipfile, io

target = sys.argv[1]
deps = os.path.join(target, "deps")
aar_dir = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)


def merge_jar(data, name):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            path = entry.filename
            if entry.is_dir() or path == "module-info.class" or path.startswith("META-INF/versions/"):
                continue
            if path.startswith("META-INF/") and path.endswith(".kotlin_module"):
                path = "META-INF/" + name + "_" + os.path.basename(path)
            elif path.startswith("META-INF/") and not path.startswith("META-INF/services/"):
                continue
            out = os.path.join(classes, path)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(entry))


for file in sorted(os.listdir(deps)):
    full = os.path.join(deps, file)
    name = file.rsplit(".", 1)[0]
    if file.endswith(".jar"):
        merge_jar(open(full, "rb").read(), name)
    elif file.endswith(".aar"):
        dest = os.path.join(aar_dir, name)
        with zipfile.ZipFile(full) as aar:
            aar.extractall(dest)
        jars = ["classes.jar"] + ["libs/" + j for j in os.listdir(os.path.join(dest, "libs"))] if os.path.isdir(os.path.join(dest, "libs")) else ["classes.jar"]
        for jar in jars:
            if os.path.exists(os.path.join(dest, jar)):
                merge_jar(open(os.path.join(dest, jar), "rb").read(), name + "_" + os.path.basename(jar)[:-4])
