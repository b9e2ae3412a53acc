#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources phase): stage.sh <project.basedir> <project.build.directory>
# Copies src/main/java into target/staged-java, less the first-commit files listed in
# tools/not-compiling.txt (one path a line, relative to src/main/java): those are kept out of
# both kotlinc and javac until they compile. When the list is empty it goes, and so does this step.
set -euo pipefail
BASE=$(cd "${1:?project.basedir}" && pwd)
T=${2:?project.build.directory}
OUT=$T/staged-java
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
LIST=$BASE/tools/not-compiling.txt
n=0
if [ -f "$LIST" ]; then
  while IFS= read -r f; do
    [ -z "$f" ] && continue
    case "$f" in \#*) continue ;; esac
    rm -f "$OUT/$f"; n=$((n + 1))
  done < "$LIST"
fi
echo "staged src/main/java less $n files of tools/not-compiling.txt"
