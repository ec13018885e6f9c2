#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run once per build in generate-sources:
#  1. unpack the classes of every AAR into target/classes (test-only AARs into target/test-classes);
#  2. compile the AARs' and the app's resources with aapt2 and link them with the manifest into
#     target/resources.ap_ (read by Robolectric), writing com.vellara.driver.R and each AAR's R;
#  3. lay out target/src-main: the sources of src/main/java less the files in build/excluded.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=${AAPT2:-aapt2}
FRAMEWORK=$T/framework/android-all-14.jar
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x

# 1. AAR classes (skipped when the set of AARs is unchanged).
aars_stamp=$(ls $T/aars $T/aars-all | md5sum | cut -d' ' -f1)
if [ "$(cat $T/aar-x/.stamp 2>/dev/null)" != "$aars_stamp" ]; then
  rm -rf $T/aar-x && mkdir -p $T/aar-x
  for f in $T/aars-all/*.aar; do
    n=$(basename "$f" .aar)
    dest=$T/classes
    [ -e "$T/aars/$n.aar" ] || dest=$T/test-classes
    mkdir -p $T/aar-x/$n
    unzip -qo "$f" -d $T/aar-x/$n
    for j in $T/aar-x/$n/classes.jar $T/aar-x/$n/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qqo "$j" -x 'module-info.class' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$dest" 2>/dev/null || [ $? = 11 ]
      fi
    done
    [ "$dest" = "$T/classes" ] || rm -rf $T/aar-x/$n/res   # test-only AARs bring no resources
  done
  python3 build/fix-aar-res.py $T/aar-x
  echo "$aars_stamp" > $T/aar-x/.stamp
  rm -f $T/res-stamp
fi

# 2. Resources (skipped when neither the AARs nor src/main/res nor the id tables changed).
res_stamp=$( (cat $T/aar-x/.stamp; find src/main/res src/main/AndroidManifest.xml src/main/java/app/res src/main/java/permission/ui/PermissionStringIds.java build/*.py -type f -exec md5sum {} + | sort) | md5sum | cut -d' ' -f1)
if [ "$(cat $T/res-stamp 2>/dev/null)" != "$res_stamp" ]; then
  rm -rf $T/res-flat $T/generated-res $T/generated-sources/r && mkdir -p $T/res-flat $T/generated-res/values $T/generated-sources/r
  libs=()
  for d in $T/aar-x/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      n=$(basename "$d")
      $AAPT2 compile --dir "$d/res" -o $T/res-flat/$n.zip
      libs+=("$T/res-flat/$n.zip")
    fi
  done
  rm -f $T/resources.ap_
  python3 build/check-res.py src/main/res
  python3 build/gen-public.py src/main/java/app/res src/main/res $T/generated-res/values/public.xml
  $AAPT2 compile --dir src/main/res -o $T/res-flat/app.zip
  $AAPT2 compile $T/generated-res/values/public.xml -o $T/res-flat/
  $AAPT2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    --min-sdk-version 24 --target-sdk-version 34 --version-code 32 --version-name 2.0.13 \
    --custom-package com.vellara.driver --java $T/generated-sources/r \
    --output-text-symbols $T/R.txt -o $T/resources.ap_ \
    "${libs[@]}" -R $T/res-flat/app.zip -R $T/res-flat/values_public.arsc.flat 2>&1 | grep -v "Unknown chunk type" || true
  [ -f $T/resources.ap_ ] || { echo "aapt2 link failed" >&2; exit 1; }
  python3 build/gen-lib-r.py $T/R.txt $T/aar-x $T/generated-sources/r
  echo "$res_stamp" > $T/res-stamp
fi

# 3. Sources in the build.
rm -rf $T/src-main
cp -rs "$PWD/src/main/java" $T/src-main
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | while read -r p; do
  [ -z "$p" ] || rm -rf "$T/src-main/$p"
done
