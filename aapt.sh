#!/bin/bash
# Unpacks each AAR (classes into target/aar-classes, res and manifest beside it) and links the app's
# resources with Debian's aapt: R.java for com.gallaria.userapp and every AAR package, plus the
# resource APK and test_config.properties that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
res=(); pk=()
mkdir -p $T/aar-classes $T/generated-sources/r
for a in $T/aars/*.aar; do
  d=${a%.aar}; mkdir -p "$d"
  (cd "$d" && unzip -o -q "../$(basename "$a")" classes.jar 'res/*' 'libs/*' AndroidManifest.xml 2>/dev/null || true)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd $T/aar-classes && unzip -o -q "$OLDPWD/$j" -x 'META-INF/*' || true)
  done
done
for d in $T/aars/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); [ -n "$p" ] && pk+=("$p"); fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.gallaria.userapp
P
