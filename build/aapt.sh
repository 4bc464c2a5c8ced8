#!/bin/bash
# Generates R (app, SDK and support packages) and the resource package Robolectric reads, with Debian's aapt.
# Run by Maven at generate-sources after the AARs are unpacked into target/aar.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RES="-S src/main/res"
PKGS="com.payumoney.core:com.payumoney.sdkui"
for f in $T/aar-files/*.aar; do
  aar=$T/aar/$(basename "$f" .aar)
  [ -d "$aar" ] || unzip -qo "$f" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    RES="$RES -S $aar/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES $ASSETS \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"
ROOT=$(pwd)
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$ROOT/$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.galnoto.astrologytools.clickastro
PROPS
[ -f $T/maven-cp.txt ] && echo "$ROOT/$T/classes:$(cat $T/maven-cp.txt)" > $T/cp.txt
exit 0
