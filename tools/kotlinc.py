#!/usr/bin/env python3
"""Build step (compile, before javac): compiles the Kotlin sources, reading the Java ones beside them.

Runs K2JVMCompiler from kotlin-compiler-embeddable with the parcelize plugin (the plugin is built
for the embeddable compiler; kotlin-maven-plugin's compiler can't load it). Skipped when no source
changed since the last successful run.
"""
import glob, os, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SOURCES = [os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs"),
           os.path.join(T, "generated-sources", "r")]
STAMP = os.path.join(T, "kotlinc.stamp")


def newest():
    n = 0
    for d in SOURCES:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith((".kt", ".java")):
                    n = max(n, os.path.getmtime(os.path.join(root, f)))
    return n


def main():
    if os.path.exists(STAMP) and os.path.getmtime(STAMP) >= newest():
        print("kotlinc: sources unchanged")
        return
    kotlinc = os.path.join(T, "kotlinc")
    compiler = [j for j in glob.glob(os.path.join(kotlinc, "*.jar")) if "parcelize" not in j]
    classpath = [os.path.join(T, "classes")] + open(os.path.join(T, "compile-classpath.txt")).read().strip().split(os.pathsep)
    cmd = ["java", "-Xmx6g", "-Xss8m", "-cp", os.pathsep.join(compiler), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
           "-Xplugin=" + os.path.join(kotlinc, "kotlin-parcelize-compiler.jar"),
           "-jvm-target", "17", "-no-stdlib", "-no-reflect", "-nowarn", "-Xskip-metadata-version-check",
           "-Xno-call-assertions", "-Xno-param-assertions", "-Xno-receiver-assertions", "-Xnullability-annotations=@android.annotation:warn",
           "-module-name", "app", "-classpath", os.pathsep.join(classpath), "-d", os.path.join(T, "classes")]
    cmd += [d for d in SOURCES if os.path.isdir(d)]
    r = subprocess.run(cmd)
    if r.returncode != 0:
        sys.exit(r.returncode)
    open(STAMP, "w").close()


if __name__ == "__main__":
    main()
