#!/usr/bin/env bash
# Compiles the whole of src/main/java (with stubs/ and R), ignoring tools/not-compiling.txt, and
# prints the compile errors per file, so that what is left to do can be seen.
#   tools/compile-report.sh [--write-list] [build-dir]
# build-dir (default target-report) is a Maven build directory of its own; the script runs
# `mvn generate-sources` into it first (AAR classes, R.java). It then repeats kotlinc and javac,
# each time leaving out the files that failed, until what is left compiles. The errors of every
# file left out are written to <build-dir>/report/errors.txt, a count per file is printed.
# --write-list rewrites tools/not-compiling.txt with the files left out.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
WRITE=0
if [ "${1:-}" = "--write-list" ]; then WRITE=1; shift; fi
B=$(mkdir -p "${1:-target-report}" && cd "${1:-target-report}" && pwd)
R=$B/report
rm -rf "$R"; mkdir -p "$R"

mvn -B -ntp -q -DbuildDir="$B" -Dkotlin.compiler.daemon=false generate-sources >"$R/mvn.log" 2>&1 || { cat "$R/mvn.log"; exit 1; }
mvn -B -ntp -q -DbuildDir="$B" dependency:build-classpath -Dmdep.outputFile="$R/cp.txt" -Dmdep.includeScope=compile >>"$R/mvn.log" 2>&1
ALL=$(find ~/.m2/repository/org/robolectric/android-all -name "android-all-15-robolectric-14663667-2.jar" | head -1)
CP=$(tr ':' '\n' <"$R/cp.txt" | grep '\.jar$' | tr '\n' ':')$B/classes:$ALL
KV=2.2.21
mvn -B -ntp -q dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:$KV >>"$R/mvn.log" 2>&1 || true
KCP=""
for a in kotlin-compiler-embeddable kotlin-stdlib kotlin-script-runtime kotlin-reflect kotlin-daemon-embeddable; do
  KCP=$KCP:$(find ~/.m2/repository/org/jetbrains/kotlin/$a -name "$a-*.jar" | sort -V | tail -1)
done
KCP=$KCP:$(find ~/.m2/repository/org/jetbrains/intellij/deps/trove4j -name '*.jar' | sort | tail -1)
KCP=$KCP:$(find ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm -name '*.jar' | sort | tail -1)
KCP=$KCP:$(find ~/.m2/repository/org/jetbrains/annotations -name '*.jar' | sort | tail -1)

# the set of files tried: every source of src/main/java
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) >"$R/set.txt"
: >"$R/out.txt"
GEN=$B/generated-sources/aapt
round=0
while :; do
  round=$((round + 1))
  rm -rf "$R/k" "$R/j"; mkdir -p "$R/k" "$R/j"
  sed 's|^|src/main/java/|' "$R/set.txt" >"$R/srcs.txt"
  find stubs "$GEN" -type f \( -name '*.java' -o -name '*.kt' \) >>"$R/srcs.txt"
  # kotlinc: Kotlin files compiled, Java files read as sources
  if grep -q '\.kt$' "$R/srcs.txt"; then
    java -Xss8m -Xmx3g -cp "${KCP#:}" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect \
      -jvm-target 17 -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d "$R/k" \
      @"$R/srcs.txt" >"$R/k.log" 2>&1 || true
  else : >"$R/k.log"; fi
  bad=$(grep -oE '^[^ :]+\.kt:[0-9]+:[0-9]+: error' "$R/k.log" | cut -d: -f1 | sort -u || true)
  if [ -z "$bad" ] && grep -qE '(^| )error: ' "$R/k.log"; then cat "$R/k.log" | head -20; echo "kotlinc failed without a file"; exit 1; fi
  if [ -z "$bad" ]; then
    grep '\.java$' "$R/srcs.txt" >"$R/jsrcs.txt" || true
    javac -nowarn -proc:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 --release 17 \
      -cp "$R/k:$CP" -d "$R/j" @"$R/jsrcs.txt" >"$R/j.log" 2>&1 || true
    bad=$(grep -oE '^[^ :]+\.java:[0-9]+: error' "$R/j.log" | cut -d: -f1 | sort -u || true)
    log=$R/j.log
  else
    log=$R/k.log
  fi
  # keep the errors of each file left out
  python3 - "$log" "$BASE" >>"$R/out.txt" <<'EOF'
import sys, re
log, base = sys.argv[1], sys.argv[2]
cur = None
for line in open(log, errors='replace'):
    m = re.match(r'^([^ :]+\.kt):(\d+):(\d+): error: (.*)', line)
    j = re.match(r'^([^ :]+\.java):(\d+): error: (.*)', line)
    if m:
        print(m.group(1).replace(base + '/', '') + ':' + m.group(2) + ': ' + m.group(4).rstrip())
    elif j:
        print(j.group(1).replace(base + '/', '') + ':' + j.group(2) + ': ' + j.group(3).rstrip())
EOF
  [ -z "$bad" ] && break
  n0=$(wc -l <"$R/set.txt")
  stubbad=$(echo "$bad" | grep -v "^$BASE/src/main/java/\|^src/main/java/" || true)
  if [ -n "$stubbad" ]; then echo "errors outside src/main/java (stubs/ or generated):"; grep -F "$(echo "$stubbad" | sed "s|^$BASE/||" | head -5)" "$R/out.txt" | head -30; exit 1; fi
  echo "$bad" | sed "s|^$BASE/||; s|^src/main/java/||" | sort -u >"$R/bad.txt"
  comm -23 "$R/set.txt" "$R/bad.txt" >"$R/set2.txt"; mv "$R/set2.txt" "$R/set.txt"
  echo "round $round: $(wc -l <"$R/bad.txt") files left out ($n0 -> $(wc -l <"$R/set.txt"))"
done
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) | comm -23 - "$R/set.txt" >"$R/left-out.txt"
sort -t: -k1,1 -s "$R/out.txt" | awk -F: '!seen[$0]++' | grep -F -f <(sed 's|^|src/main/java/|' "$R/left-out.txt") >"$R/errors.txt" || true
echo "== compiles: $(wc -l <"$R/set.txt") files; left out: $(wc -l <"$R/left-out.txt") (errors per file, $R/errors.txt)"
cut -d: -f1 "$R/errors.txt" | sort | uniq -c | sort -rn | sed 's|src/main/java/||' | head -400
if [ $WRITE = 1 ]; then
  { echo "# First-commit files that don't compile yet, kept out of kotlinc and javac by tools/stage.sh."
    echo "# Paths relative to src/main/java. The list only shrinks; when it is empty it goes."
    cat "$R/left-out.txt"; } >tools/not-compiling.txt
  echo "tools/not-compiling.txt: $(wc -l <"$R/left-out.txt") files"
fi
