#!/bin/bash
# Generates R.java (app + every AAR package) and a binary resources.ap_ with Debian's aapt (v1),
# then writes Robolectric's com/android/tools/test_config.properties.
# usage: aapt-r.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
# unpack each AAR copied by dependency:copy-dependencies, and put its classes on the classpath (target/classes)
rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); mkdir -p "$T/aar/$n"; unzip -q -o "$f" -d "$T/aar/$n"
  for j in "$T/aar/$n/classes.jar" "$T/aar/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
done
rm -rf "$T/aar-files"   # copy-dependencies never deletes, so a version change would leave the old AAR behind
GEN=$T/generated-sources/r; STAGE=$T/aar-res; CFG=$T/generated-test-resources/robolectric/com/android/tools
rm -rf "$GEN" "$STAGE"; mkdir -p "$GEN" "$STAGE" "$CFG" "$BASE/src/main/assets"
res_args=(-S "$BASE/src/main/res"); extra=()
for d in "$T"/aar/*/; do
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # a package needs an R class when its R.txt lists anything
    if [ -n "$p" ] && [ -s "$d/R.txt" ] && [ "$p" != "$PKG" ]; then extra+=("$p"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$STAGE/$name"
    # framework-res.apk from Debian is API 29 and has no android:lStar (API 31). Deleting the attr
    # breaks androidx.core at run time (NoSuchFieldError R.styleable.ColorStateListItem_android_lStar),
    # so swap it for a local attr whose styleable field gets that same name; XML never sets it.
    { grep -rlE 'android:lStar' "$STAGE/$name" || true; } | xargs -r sed -i -E 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g; /android:lStar/d'
    # aapt v1 does not know the aapt2 short form <id name="x"/>
    find "$STAGE/$name" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$STAGE/$name")
  fi
done
extra_arg=()
if [ ${#extra[@]} -gt 0 ]; then extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -A "$BASE/src/main/assets" -I "$FRAMEWORK" -F "$T/resources.ap_" "${extra_arg[@]}"
cat > "$CFG/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$STAGE
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $PKG + ${#extra[@]} library packages"
