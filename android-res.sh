#!/usr/bin/env bash
# Run by the pom (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copy-dependencies has put every AAR file into target/aar-files/main and target/aar-files/test.
#   0. unzip each AAR into target/aars/<name>/ (test ones into target/test-aars/<name>/)
#   1. unzip each AAR's classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes)
#   2. aapt: app res + every AAR's res -> R.java for the app and for each AAR package, and a
#      binary resource apk (target/resources.ap_) that Robolectric loads
#   3. write com/android/tools/test_config.properties into target/test-classes
#      (Robolectric 4.18.1 reads only android_merged_manifest, android_resource_apk and
#      android_custom_package from it; assets reach it inside the resource apk, via aapt -A)
# Needs the Debian packages aapt, android-framework-res and unzip.
# Usage: android-res.sh <basedir> <builddir>
set -euo pipefail
shopt -s nullglob

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

unzip_classes() { # <aar dir> <dest>
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/merged-assets"
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"

unpack_aars() { # <dir of .aar files> <dest>
  local f
  rm -rf "$2"; mkdir -p "$2"
  for f in "$1"/*.aar; do
    unzip -qo "$f" -d "$2/$(basename "$f" .aar)"
  done
}
unpack_aars "$OUT/aar-files/main" "$OUT/aars"
unpack_aars "$OUT/aar-files/test" "$OUT/test-aars"

res_args=(-S "$BASE/src/main/res")
packages=()
for aar in "$OUT"/aars/*/; do
  aar=${aar%/}
  unzip_classes "$aar" "$OUT/classes"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  # Every library whose R.txt is not empty reads ids through its own R class.
  if [ -s "$aar/R.txt" ]; then
    packages+=("$(manifest_package "$aar/AndroidManifest.xml")")
  fi
  if [ -d "$aar/assets" ]; then cp -r "$aar/assets/." "$OUT/merged-assets/"; fi
done
for aar in "$OUT"/test-aars/*/; do
  unzip_classes "${aar%/}" "$OUT/test-classes"
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$OUT/merged-assets/"; fi

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
app_package=$(manifest_package "$MANIFEST")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" -A "$OUT/merged-assets" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT/generated-sources/r" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_package
PROPS
