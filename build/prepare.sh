#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aars and target/test-aars by Maven), links all
# resources with Debian's aapt into one table, and compiles the R classes of every package the code
# imports (plus com.telderix.show.R2, ButterKnife's constant copy of com.telderix.show.R).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
S=()
pk=(com.telderix.show com.test.rommatch com.a.base com.a.b com.zentetec.xy com.evvemex.camera com.evvemex.base com.lib.tosdk)
mkdir -p $T/classes $T/test-classes/com/android/tools $T/r
for f in $T/aars/*.aar $T/test-aars/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); d=$T/aar/$n; out=$T/classes
  case "$f" in $T/test-aars/*) out=$T/test-classes ;; esac
  mkdir -p "$d"; unzip -qo "$f" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  if [ "$out" = $T/classes ] && [ -d "$d/res" ]; then
    S+=(-S "$d/res"); pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/r && mkdir -p $T/r
aapt package -f -m --auto-add-overlay -J $T/r -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $T/resources.ap_
sed 's/class R {/class R2 {/' $T/r/com/telderix/show/R.java > $T/r/com/telderix/show/R2.java
javac -nowarn --release 17 -encoding UTF-8 -d $T/classes $(find $T/r -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > $T/test-classes/com/android/tools/test_config.properties
