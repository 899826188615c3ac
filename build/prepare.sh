#!/bin/bash
# prepare.sh TARGET: unpacks each AAR that Maven copied to TARGET/aar-files, puts its classes on the
# class path (TARGET/classes) and has Debian's aapt make R.java and the resource APK (gen-r.sh).
set -euo pipefail
T=$1; HERE=$(cd "$(dirname "$0")" && pwd); ROOT=$(dirname "$HERE")
mkdir -p "$T/aars" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  fi
done
bash "$HERE/gen-r.sh" "$ROOT/src/main/AndroidManifest.xml" "$ROOT/src/main/res" "$T/aars" \
  "$T/generated-sources/r" "$T/res.ap_" "com.torrera.nightmare.FastPublicOpinion:com.example.date_time_lib"
