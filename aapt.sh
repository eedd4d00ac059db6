#!/usr/bin/env bash
# Called by the build (pom.xml) with: AAR_DIR CLASSES TEST_CLASSES TARGET.
# Unpacks each AAR's classes onto the class path (androidx.test's beside the tests), compiles
# src/main/res with each AAR's res/ into R.java (for the app and every AAR package) and
# resources.ap_, and writes the file through which Robolectric finds them.
set -e
aars=$1 classes=$2 testclasses=$3 target=$4
res=() pkgs=()
mkdir -p "$classes" "$testclasses/com/android/tools" "$target/generated-sources/r"
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unzip -q -o "$aar" -d "$d"
  case $(basename "$aar") in androidx.test.*) out=$testclasses ;; *) out=$classes ;; esac
  [ ! -f "$d/classes.jar" ] || unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*'
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" com.sytaro.aleksei.africananimals \
  > "$testclasses/com/android/tools/test_config.properties"
