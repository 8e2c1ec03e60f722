#!/usr/bin/env bash
# Run by Maven (generate-sources): copies the compiled sources, unpacks the AARs, makes R with aapt.
set -euo pipefail
T=target
# 1. src/main/java less the first-commit files that stay out of the build (README: "Left out of the build")
python3 - <<'PY'
import os, shutil
src, dst = 'src/main/java', 'target/src-java'
out = {l.split('#')[0].strip() for l in open('build/excluded-sources.txt')} - {''}
shutil.rmtree(dst, ignore_errors=True)
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel not in out:
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
PY
# 2. each AAR: classes.jar into target/classes, res/ for aapt
mkdir -p $T/classes $T/aar-res
pkgs=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      # aapt 1 reads neither <id name=".."/> nor android:lStar (API 31)
      grep -rl . "$dir/res" --include='*.xml' | xargs -r sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' -e '/android:lStar/d' -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' || true
      rm -rf "$dir"/res/*-v3[1-9]*   # the framework-res given to aapt is API 29
      # aapt 1 wants forward id references declared (@+id)
      find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
    fi
    touch "$dir/.done"
  fi
  pkg=$(python3 -c "import re,sys;print(re.search(r'package=\"([^\"]+)\"',open(sys.argv[1]).read()).group(1))" "$dir/AndroidManifest.xml")
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && { pkgs+=("$pkg"); resdirs+=(-S "$dir/res"); }
done
# 3. R for the app and each library package
mkdir -p $T/generated-sources/r $T/robolectric-config/com/android/tools
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/robolectric-config/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.sollaren.autoclicker
P
