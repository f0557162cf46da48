#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied into
# target/aars, puts their classes into target/classes, and has aapt make the R classes and the
# resource APK (target/resources.ap_) that Robolectric loads.
set -euo pipefail
t=target
mkdir -p $t/classes $t/aar $t/test-libs $t/generated-sources/r
res=(-S src/main/res)
pkgs=com.renvonix.sdk
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -q -o "$aar" -d "$d"
  if [[ $d == *androidx.test.* ]]; then cp "$d/classes.jar" "$t/test-libs/${d##*.}.jar"; continue; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [[ -f $jar ]] && unzip -q -o "$jar" -d $t/classes; done
  [[ -d $d/res ]] && res+=(-S "$d/res")
  if [[ -s $d/R.txt ]]; then pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2); fi
done
rm -rf $t/aars
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_
