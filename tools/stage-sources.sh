#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#  1. Links every path named in build-sources.txt (files or folders under src/main/java; '#' starts a
#     comment) into one staged source root that both kotlinc and javac compile, so that the build holds
#     exactly the listed files.
#  2. Lists the ARouter route roots, provider groups and interceptor groups in the build (arouter-api's own
#     and the staged ones) in <classes>/arouter/register.txt; BaseApplication registers them before
#     ARouter.init, which is what ARouter's Gradle plugin (arouter-register) does at build time.
# usage: stage-sources.sh <basedir> <staged-dir> <classes-dir>
set -euo pipefail
BASE=$1; OUT=$2; CLASSES=$3; SRC=$BASE/src/main/java
rm -rf "$OUT"; mkdir -p "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build-sources.txt" | grep -v '^$' | while read -r p; do
  [ -e "$SRC/$p" ] || { echo "build-sources.txt: no such path: $p" >&2; exit 1; }
  (cd "$SRC" && find "$p" -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r f; do
    mkdir -p "$OUT/$(dirname "$f")"; ln -sf "$SRC/$f" "$OUT/$f"
  done
done

ROUTES=com/alibaba/android/arouter/routes
mkdir -p "$CLASSES/arouter"
{
  echo 'com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi'
  echo 'com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi'
  if [ -d "$OUT/$ROUTES" ]; then
    (cd "$OUT/$ROUTES" && ls) | sed -n 's/^\(ARouter\$\$\(Root\|Providers\|Interceptors\)\$\$.*\)\.java$/com.alibaba.android.arouter.routes.\1/p' | sort
  fi
} > "$CLASSES/arouter/register.txt"
