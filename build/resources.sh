#!/usr/bin/env bash
# Build step run by the pom in generate-sources: unpacks every AAR, puts its classes on the
# class path, then one aapt call makes the app's R, every library's R and the resource APK that
# Robolectric loads. Argument: the build directory.
set -euo pipefail
out=$1
cd "$(dirname "$0")/.."
mkdir -p "$out/classes" "$out/generated-sources/r"
args=(-S src/main/res)
# the app's assets (fonts) go into the resource APK too
if [ -d src/main/assets ]; then
    args+=(-A src/main/assets)
fi
pkgs=()
for file in "$out"/aar-files/*.aar; do
    dir="$out/aars/$(basename "$file" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$file" -d "$dir"
    fi
done
for aar in "$out"/aars/*/; do
    if [ -f "$aar/classes.jar" ]; then
        unzip -q -o "$aar/classes.jar" -d "$out/classes"
    fi
    if [ -d "$aar/res" ]; then
        args+=(-S "$aar/res")
    fi
    if [ -s "$aar/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$extra" -F "$out/app.ap_"
