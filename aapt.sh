#!/bin/bash
# Unpacks each AAR's classes into the class folders and makes R for the app and every AAR package
# with Debian's aapt. $1: the build folder (default target).
set -e
cd "$(dirname "$0")"
T=${1:-target}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(-S src/main/res); pkgs=()
for a in "$T"/aar/*.aar; do [ -f "$a" ] || continue; d=${a%.aar}; [ -d "$d" ] || unzip -qo "$a" -d "$d"; done
for d in "$T"/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for a in "$T"/aar-test/*.aar; do [ -f "$a" ] || continue; unzip -qo "$a" classes.jar -d "$T/aar-test/x" && unzip -qo "$T/aar-test/x/classes.jar" -d "$T/test-classes"; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/telbedor/hmt/Manifest.java"  # src/main/java holds this class
T=$(cd "$T" && pwd)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.telbedor.hmt\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
