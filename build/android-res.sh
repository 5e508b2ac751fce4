#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#  - unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}, and puts its classes
#    into target/classes (main AARs) or target/test-classes (test-scope AARs),
#  - links app res + every AAR's res/ with Debian's aapt against API-29 framework-res.apk,
#    writing R.java for the app package and for every AAR package (--extra-packages)
#    and the binary resource APK that Robolectric loads (test_config.properties).
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

GEN=$TARGET/generated-sources/r
mkdir -p "$GEN" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/tmp"   # target/tmp: java.io.tmpdir of the test JVM

extract_classes() { # $1 = aar dir, $2 = destination
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$dest"
  done
  rm -f "$dest/module-info.class" "$dest/META-INF/MANIFEST.MF"
}

# maven-dependency-plugin copied the .aar files; unzip each into a folder of its own
shopt -s nullglob
for f in "$TARGET"/aar/main/*.aar "$TARGET"/aar/test/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt 1 does not know AAPT2's <id name="x"/> shorthand: rewrite it as <item type="id" name="x"/>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
done

res_args=(); pkgs=()
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASEDIR/src/main/AndroidManifest.xml" | head -1)
for d in "$TARGET"/aar/main/*/; do
  d=${d%/}
  extract_classes "$d" "$TARGET/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # AAR code references <its package>.R only if it has resources (R.txt non-empty)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
for d in "$TARGET"/aar/test/*/; do extract_classes "${d%/}" "$TARGET/test-classes"; done

extra=$(printf '%s\n' "${pkgs[@]}" com.syrivan.skitudelibrary | sort -u | paste -sd: -)
asset_args=(); [ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  "${asset_args[@]}" \
  -J "$GEN" -F "$TARGET/resources.ap_" \
  --extra-packages "$extra"
